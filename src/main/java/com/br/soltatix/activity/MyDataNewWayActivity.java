/*
 * Runs the identity-verification screen, where the user scans the front and back of an ID card
 * with camera activities, reviews or edits the recognized name, number and validity, and then
 * submits them. Scan results arrive mainly as IDCardInfoBean events on the main thread. These fill
 * the fields, store the local image paths and set the two scanned flags that next() checks.
 * Submission is a chain of steps: next() validates and builds the progress dialog, then the front
 * image is uploaded on a worker thread. Its successful response stores the URL and starts the back
 * upload, whose success calls postInfo() to send every field plus both URLs, and a successful post
 * opens the bank-info screen.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.IDCardInfoBean;
import com.br.soltatix.bean.entity.LoginData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.PictureUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDataNewWayActivity extends MvpActivity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate; nothing in this class resets it.
     */
    public static Activity activity;
    public Activity mContext;
    private ImageView img_left;
    private ImageView idcard_iv_zhengmian, idcard_iv_fanmian, idcard_iv_fanmian_retake, idcard_iv_zhengmian_retake;
    private EditText name_et, ids_et, activity_edit_validity;
    private TextView text_title, text_bank, text_tel, text_protocal;
    private TextView address_et, bank_depost_et;
    private TextView change_info, change_info2, smrz_vedio_url;
    private LoginData loginData;
    private TextView tv_idcard_iv_fanmian_is_ok, tv_idcard_iv_zhengmian_ok;
    private DialogUtil finishDialogUtil;
    private ProgressDialog pbDialog;
    /**
     * Local path of the front scan image, written only by onEvent and read by next() for the first
     * upload; stays empty until a front event arrives.
     */
    private String frontPath = "";
    /**
     * Local path of the back scan image, written only by onEvent and read when the front upload
     * succeeds and the second upload starts.
     */
    private String backPath = "";
    /**
     * These flags gate next(); only onEvent sets them, so results delivered through
     * onActivityResult alone do not unlock submission.
     */
    private boolean frontnoNull = false;//正面是否已扫描
    private boolean front2noNull = false;//反面是否已扫描
    private DialogUtil loadDialogUtil;
    /**
     * Uploaded image URLs keyed by upload position as a string, "0" for the front and "1" for the
     * back; postInfo reads both keys.
     */
    private HashMap<String, String> urls = new HashMap<>();
    /**
     * Lives inside the upload dialog, so it exists only after finishDialog() has inflated it; the
     * front upload's success handler rewrites its progress text.
     */
    private TextView hint_content_tv;


    //扫描得到的身份证姓名、有效期和号码
    private String scan_name = "";
    /**
     * These keep the recognized values apart from the editable fields, so postInfo can send both
     * the scanned values and whatever the user finally left in the fields.
     */
    private String scan_card_validity = "";
    private String scan_card_no = "";

    private RxPermissions rxPermission;

    /**
     * Result code handed to the caller when the user chooses to quit from the permission dialog.
     */
    public static final int PERMISSION_DENIEG = 1;

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * initBar dereferences these injected toolbar views, so the binding must have happened before
     * it runs.
     */
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_my_new_way_data);
           //接收来自扫码界面发送过来的数据了
           EventBus.getDefault().register(this);
           activity = this;
           pbDialog = new ProgressDialog(this);
           pbDialog.setMessage("加载中请稍候...");
           mContext = this;
           rxPermission = new RxPermissions(this);
           // Both steps need the layout set above: initBar styles the bound toolbar views and
           // initView looks up and wires the form views.
           initBar();
           initView();//初始化界面
    }
    //初始化标题栏
    private void initBar() {
        //处理标题栏
        setSupportActionBar(toolbar);
        //将左边布局的背景换成返回箭头
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        //返回箭头的左边距
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)toolbarLeft.getLayoutParams();
        // LayoutParams margins are in pixels, so this gap is 30 px rather than a
        // density-independent size.
        layoutParams.leftMargin=30;
        toolbarLeft.setLayoutParams(layoutParams);
        //中间标题文字
        toolbarTitle.setText("实名认证");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        //设置toolbar的颜色
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }
    //ButterKnife注解点击事件
    @OnClick({R.id.toolbar_left})
    public void onViewClicked() {
        finish();
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity makes its network requests directly.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to this destroyed instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // Closes the screen only when the event's flag is true; a false flag leaves it open.
        if (event.getMsg()) finish();
    }

    void initView() {
        change_info = (TextView) findViewById(R.id.change_info);
        change_info2 = (TextView) findViewById(R.id.change_info2);
        tv_idcard_iv_zhengmian_ok = (TextView) findViewById(R.id.tv_idcard_iv_zhengmian_ok);
        tv_idcard_iv_fanmian_is_ok = (TextView) findViewById(R.id.tv_idcard_iv_fanmian_is_ok);
        idcard_iv_zhengmian = (ImageView) findViewById(R.id.idcard_iv_zhengmian);
        idcard_iv_fanmian = (ImageView) findViewById(R.id.idcard_iv_fanmian);
        idcard_iv_fanmian_retake = (ImageView) findViewById(R.id.idcard_iv_fanmian_retake);
        idcard_iv_zhengmian_retake = (ImageView) findViewById(R.id.idcard_iv_zhengmian_retake);
        activity_edit_validity = (EditText) findViewById(R.id.activity_edit_validity);
        name_et = (EditText) findViewById(R.id.activity_edit_name);
        ids_et = (EditText) findViewById(R.id.activity_edit_idcard_zm);
        Button nextBtn = (Button) findViewById(R.id.next_btn_ok);
        smrz_vedio_url = (TextView) findViewById(R.id.smrz_vedio_url);
        //上面添加下划线
        smrz_vedio_url.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        smrz_vedio_url.getPaint().setAntiAlias(true);

        smrz_vedio_url.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        idcard_iv_zhengmian.setOnClickListener(this);
        idcard_iv_fanmian.setOnClickListener(this);
        idcard_iv_fanmian_retake.setOnClickListener(this);
        idcard_iv_zhengmian_retake.setOnClickListener(this);
        change_info.setOnClickListener(this);
        change_info2.setOnClickListener(this);
        // All three fields start read-only so their values come from the scans; change_info and
        // change_info2 unlock them later.
        setEditTextEditable(name_et,false);
        setEditTextEditable(ids_et,false);
        setEditTextEditable(activity_edit_validity,false);

    }
    //控制文本是否可以编辑和重新进入编辑状态
    private void setEditTextEditable(EditText editView,boolean flag) {
        // Editing is toggled only through focusability in touch mode; setText still works either
        // way, which is how scan results fill these fields.
        if(flag){
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
        }else{
            editView.setFocusableInTouchMode(false);
            editView.clearFocus();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlocks name and number together, and the cursor is moved to the end of the name so
            // typing appends to the scanned text.
            case R.id.change_info:
                setEditTextEditable(name_et,true);
                setEditTextEditable(ids_et,true);
                Editable etext = name_et.getText();
                name_et.setFocusable(true);
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.change_info2:
                // Unlocks only the validity field, with the cursor placed at its end.
                setEditTextEditable(activity_edit_validity,true);
                Editable etext2 = activity_edit_validity.getText();
                Selection.setSelection(etext2, etext2.length());
                break;
            case R.id.head_img_left:
                finish();
                break;
            case R.id.idcard_iv_fanmian:
                // The camera permission is requested on every tap. If granted, the back-side
                // scanner opens with bBackside true and request code 10013; if denied, the
                // settings dialog is shown. The three other scan cases follow the same pattern.
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent2 = new Intent(MyDataNewWayActivity.this, GetIDCardBackSideInfoActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("bBackside", true);
                            intent2.putExtras(bundle2);
                            startActivityForResult(intent2, 10013);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.idcard_iv_fanmian_retake:
                // A retake follows the same path as the first back scan, so the new result simply
                // overwrites the earlier values and path.
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent2 = new Intent(MyDataNewWayActivity.this, GetIDCardBackSideInfoActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putBoolean("bBackside", true);
                            intent2.putExtras(bundle2);
                            startActivityForResult(intent2, 10013);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.idcard_iv_zhengmian:
                // The front-side scanner gets bBackside false and request code 10012.
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(MyDataNewWayActivity.this, GetIDCardInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bBackside", false);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 10012);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.idcard_iv_zhengmian_retake:
                // A retake of the front repeats the first front scan, so the new event replaces
                // the name, number and frontPath.
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(MyDataNewWayActivity.this, GetIDCardInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bBackside", false);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 10012);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.next_btn_ok:
                next();
                break;
            case R.id.smrz_vedio_url:
                Bundle bundle_user_link = new Bundle();
                // The tutorial URL comes from the global section of the saved user info.
                bundle_user_link.putString("url", spConfig.getUserInfo().getGlobal().getAuthentication_video());
                bundle_user_link.putString("title", "实名认证视频教程");
                startIntentPost(this, TestWebViewActivity.class, bundle_user_link);
                break;
            default:
                break;
        }
    }
    /**
     * The dialog cannot be cancelled, so the user must either quit, which returns
     * PERMISSION_DENIEG and finishes, or open the app settings, which leaves this screen open
     * behind it.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSION_DENIEG);
                finish();
            }
        });

        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        builder.setCancelable(false);

        builder.show();
    }
    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds package: followed by this app's package name, so the system settings open on this
        // app's details page.
        Uri uri = Uri.parse(PACKAGE_URL_SCHEME + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode rather than requestCode, so the scanner activities must
        // return 10012 or 10013 as their result code; any other code, including a cancel, changes
        // nothing. This path fills the fields and images but leaves frontPath, backPath and the
        // scanned flags untouched.
        if (resultCode == 10012) {
            // Assumes data is present and carries name and idcard_no extras; a missing one would
            // throw on trim().
            scan_name = data.getStringExtra("name").trim();
            scan_card_no = data.getStringExtra("idcard_no").trim();
            name_et.setText(data.getStringExtra("name").trim());
            ids_et.setText(data.getStringExtra("idcard_no").trim());
            idcard_iv_zhengmian.setImageBitmap((Bitmap) data.getParcelableExtra("bitmap"));

            Editable etext = name_et.getText();
            Selection.setSelection(etext, etext.length());
        } else if (resultCode == 10013) {
            // The back result likewise needs a non-null validity extra.
            scan_card_validity = data.getStringExtra("validity").trim();
            activity_edit_validity.setText(data.getStringExtra("validity").trim());
            idcard_iv_fanmian.setImageBitmap((Bitmap) data.getParcelableExtra("bitmap"));

            Editable etext = activity_edit_validity.getText();
            Selection.setSelection(etext, etext.length());
        }

    }

    private void next() {
        // Checks run in order: fields first, then the front scan, then the back scan, and only the
        // first failure is reported.
        if (check()) {//做非空判断
            if (!frontnoNull) {
                Toast.makeText(mContext, "请先扫描身份证正面", Toast.LENGTH_SHORT).show();
            } else if (!front2noNull) {
                Toast.makeText(mContext, "请先扫描身份证反面", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog must exist before uploading, because the upload and post handlers
                // dismiss it and update its hint text.
                finishDialog();
                // Starts the chain with the front image at position 0; the back upload starts only
                // from the front upload's success handler.
                uploadImage(idcard_iv_zhengmian, 0, frontPath);
            }
        }
    }

    private void uploadImage(ImageView imageView, int index, String path) {

        // 使用线程来压缩图片并上传
        final int position = index;
        // Saving the bitmap to a file is disk work, so it runs on a plain thread, and toasts are
        // posted back to the UI thread with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        // Reloads the local image and re-saves it under /image0.png, and that copy
                        // is uploaded; putting the position in the name keeps the front and back
                        // copies apart.
                        File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(path));
                        // If the saved copy is missing, the chain stops here with only a toast.
                        if (file.exists()) {
                            uploadmethod(file, position);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MyDataNewWayActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                    // Same steps for the back image, saved as /image1.png.
                    case 1:
                        File file2 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(path));
                        if (file2.exists()) {
                            uploadmethod(file2, position);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MyDataNewWayActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        }.start();
    }

    private void uploadmethod(File file, final int position) {
        // Base parameters come from GetMap, and type=image is added for the file upload.
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.UploadFileUrl;
        params.put("type", "image");

        // Builds a multipart form with the file under the field name file; the connect, read and
        // write timeouts are each 20000 ms.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("file", file.getName(), file).url(url);
        postFormBuilder.params(params).build()
                .connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure of either upload dismisses the dialog and ends the chain, with
                        // no retry.
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                        Toast.makeText(MyDataNewWayActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FileInfo>() {
                        }.getType();
                        FileInfo info = gson.fromJson(response, type);
                        // Success means result code "10000"; any other code just dismisses the
                        // dialog with no message.
                        if (info.getResult().getCode().equals("10000")) {
                            // After the front upload this stores "0" mapped to the front URL, and
                            // after the back upload "1" mapped to the back URL.
                            urls.put(position + "", info.getData().getUrl());
                            switch (position) {
                                case 0:
                                    //第一张成功,上传第二张
                                    hint_content_tv.setText("正在上传照片  2/2");
                                    // Second step of the chain: this same method is reused with
                                    // position 1 and the stored backPath.
                                    uploadImage(idcard_iv_fanmian, 1, backPath);
                                    Log.e("backPath:", backPath);
                                    break;
                                case 1:
                                    // Both URLs are stored by now, so the form can be posted.
                                    postInfo();
                                    break;
                            }
                        } else {
                            finishDialogUtil.dismiss();
                        }
                    }
                });
    }

    //创建上传进度对话框
    private void finishDialog() {
        // Each call builds a fresh dialog and replaces both finishDialogUtil and hint_content_tv,
        // so a repeated submit refers to the newest dialog.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);//文本内容提示
        hint_content_tv.setText("正在上传图片  1/2");
        finishDialogUtil = new DialogUtil(this, view);
    }

    private void postInfo() {
        // Uses the app-wide Volley queue, while the image uploads go through OkHttpUtils.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("type", "1");
        // These are the current field contents, which may differ from the scan values added below
        // if the user edited them.
        map.put("name", name_et.getText().toString().trim());
        map.put("card_no", ids_et.getText().toString().trim());
        map.put("card_validity", activity_edit_validity.getText().toString().trim());
        
        map.put("scan_name", scan_name);
        map.put("scan_card_validity",scan_card_validity);
        map.put("scan_card_no", scan_card_no);
        // urls.get gives null for a position whose upload never stored a URL.
        map.put("card_front", urls.get("0"));
        map.put("card_back", urls.get("1"));

        GsonRequest<LoginTes> request = new GsonRequest<LoginTes>(Request.Method.POST, WebSite.IMPROVE_INFORMATION_New,
                LoginTes.class, new Response.Listener<LoginTes>() {

            @Override
            public void onResponse(LoginTes info) {
                // The dialog is dismissed before the result is examined, so it closes on both
                // outcomes.
                finishDialogUtil.dismiss();
                if (info.getResult().getCode().equals("10000")) {
                    Toast.makeText(mContext, "信息提交成功", Toast.LENGTH_SHORT).show();
                    // The user data returned by the server is saved before moving on; this screen
                    // is not finished, so going back returns here.
                    spConfig.saveUserInfo(info.getData());
                    Intent intent = new Intent(MyDataNewWayActivity.this, MyDataBankInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name_et.getText().toString().trim());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // The server's message is shown as it is.
                    Toast.makeText(mContext, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        finishDialogUtil.dismiss();
                        Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                }, map);
        queue.add(request);
    }

    //做了非空判断
    private boolean check() {
        // Returns false at the first failed rule. Example: a 15-character number fails the length
        // rule, while 16, 17 or 18 characters pass; only the length is checked, not the
        // characters.
        boolean flag = true;
        String number = ids_et.getText().toString();
        if (TextUtils.isEmpty(name_et.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.real_name), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, getResources().getString(R.string.idnumber), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if ((number.length() < 16) || (number.length()) > 18) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }

    /**
     * The loading dialog is created on the first show and reused after that; hiding does nothing
     * when it was never created or is not showing.
     */
    private void isShowDialog(boolean isShow) {
        if (isShow) {
            if (loadDialogUtil == null) {
                loadDialogUtil = new DialogUtil(this);
            }
            loadDialogUtil.show();
        } else {
            if (loadDialogUtil != null && loadDialogUtil.isShow()) {
                loadDialogUtil.dismiss();
            }
        }
    }


    //接收来自相机扫描界面发送过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IDCardInfoBean value) {

        // A false bBackside means the front side: it sets the name, number and frontPath and marks
        // the front as scanned. Otherwise it handles the back: validity and backPath, which comes
        // from getPath2.
        if (value.getbBackside() == false) {//正面
            scan_name = value.getName().trim();
            scan_card_no = value.getIdcard_no().trim();

            name_et.setText(value.getName().trim());
            ids_et.setText(value.getIdcard_no().trim());
            // This path is read later for the front upload.
            frontPath = value.getPath();
            getBitmap(idcard_iv_zhengmian, value.getPath());//加载保存在本地中的图片
            Editable etext = name_et.getText();
            Selection.setSelection(etext, etext.length());//调用setSelection方法，可以将光标移到到文本的末尾位置
            idcard_iv_zhengmian_retake.setVisibility(View.VISIBLE);
            tv_idcard_iv_zhengmian_ok.setText("已扫描");
            // Lets next() get past the front-scan check.
            frontnoNull = true;
        } else {//反面//直接取值得到文字和图片数据了！//并显示到对应的地方
            scan_card_validity =value.getValidity().trim();
            idcard_iv_fanmian_retake.setVisibility(View.VISIBLE);
            activity_edit_validity.setText(value.getValidity().trim());
            // The back image path comes from getPath2, not getPath.
            backPath = value.getPath2();
            getBitmap(idcard_iv_fanmian, value.getPath2());
            Editable etext = activity_edit_validity.getText();
            Selection.setSelection(etext, etext.length());

            tv_idcard_iv_fanmian_is_ok.setText("已扫描");
            // Lets next() get past the back-scan check and start the uploads.
            front2noNull = true;
        }

    }

    private void getBitmap(ImageView imageView, String path) {//给定一个图片路径的地址//生成一个小样图
        // Loads a reduced bitmap for display only, since the uploads read the full path again; if
        // it is null, the ImageView keeps its previous image.
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {//把样图加载到imageview中显示
            imageView.setImageBitmap(bitmap);
        }
    }


}
