/*
 * Collects a debit card's bank name and number for real-name verification. The user scans the card
 * on a camera screen, which returns the recognized bank name, card number, card type and image
 * path as result extras; the fields then become editable so the user can correct them. On submit,
 * check() and the scan flag gate a background thread that re-saves the photo and uploads it with
 * OkHttpUtils. A success code "10000" stores the returned URL in urls and calls postInfo(), which
 * sends the form through Volley and then either finishes or opens the next verification screen,
 * depending on stored user flags. An EventBus CloseActivityEvent can close the screen, so
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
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

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加储蓄卡
 */
public class MyDataBankInfoActivity extends MvpActivity implements View.OnClickListener {

    private ImageView img_left;
    private TextView text_title;
    private TextView text_bank;
    private TextView address_et;
    private TextView bank_depost_et;
    private TextView change_info;
    /**
     * Set to true only in onActivityResult, after a scan returns a non-null number. next() refuses
     * to upload until it is true, and nothing here resets it, so a later scan that returns no
     * number keeps the earlier scan's data.
     */
    private boolean frontnoNull = false;
    private EditText activity_edit_bank_addr;
    private EditText activity_edit_bank_card_no;
    private LoginTes.DataBean.ProfileBean user_info;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    private DialogUtil loadDialogUtil;
    public Activity mContext;
    private RxPermissions rxPermission;
    private ImageView iv_bank_card;
    private DialogUtil finishDialogUtil;
    private TextView hint_content_tv;
    private ProgressDialog pbDialog;
    private Bitmap ResultBitmap;
    /**
     * Path of the scanned card image taken from the scan result; it stays empty until a scan
     * succeeds, and uploadImage reads the photo from it.
     */
    private String bankCardPath = "";
    private TextView text_tel;
    private TextView tv_idcard_iv_bank_card_ok;
    private ImageView idcard_iv_bank_card_retake;
    /**
     * Raw values as the scanner returned them, sent next to the possibly hand-edited field values
     * so the server receives both.
     */
    private String scan_bank = "";
    private String scan_bank_no = "";
    /**
     * Set to the newest instance in onCreate, so each new instance of this screen overwrites it.
     */
    public static Activity activity;
    /**
     * Result code handed back to the caller when the user picks quit in the permission dialog.
     */
    public final static int PERMISSION_DENIEG = 1;
    private final static String PACKAGE_URL_SCHEME = "package:";
    /**
     * Card type from the scan's StringCT extra, sent to the server as cardType.
     */
    public String stringCT = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_info_data);
        // The CloseActivityEvent subscriber only receives events while registered; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);
        activity = this;
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("识别中请稍候...");
        mContext = this;
        rxPermission = new RxPermissions(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        // The cast assumes the back icon sits inside a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("实名认证");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }



    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen makes its network calls itself.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // Closes only when the event's flag is true; events carrying false are ignored. MAIN
        // thread mode lets finish() run on the UI thread.
        if (event.getMsg()) {
            finish();
        }
    }

    /**
     * Uploaded image URLs keyed by upload position as a string. uploadImage stores under "0", and
     * postInfo reads "0" as bank_front, so postInfo must run after a successful upload.
     */
    private HashMap<String, String> urls = new HashMap<>();


    /**
     * Holds the int array from the scan result's PicR extra.
     */
    private int[] resultBitmapArray;

    void initView() {
        change_info = (TextView) findViewById(R.id.change_info);
        tv_idcard_iv_bank_card_ok = (TextView) findViewById(R.id.tv_idcard_iv_bank_card_ok);
        iv_bank_card = (ImageView) findViewById(R.id.iv_bank_card);
        idcard_iv_bank_card_retake = (ImageView) findViewById(R.id.idcard_iv_bank_card_retake);
        activity_edit_bank_addr = (EditText) findViewById(R.id.activity_edit_bank_addr);
        activity_edit_bank_card_no = (EditText) findViewById(R.id.activity_edit_bank_card_no);
        Button nextBtn = (Button) findViewById(R.id.next_btn_ok);
        nextBtn.setOnClickListener(this);
        iv_bank_card.setOnClickListener(this);
        idcard_iv_bank_card_retake.setOnClickListener(this);
        change_info.setOnClickListener(this);

        // Both fields start non-focusable, so text can only arrive from a scan until the user taps
        // change_info or a scan result unlocks them.
        setEditTextEditable(activity_edit_bank_addr, false);
        setEditTextEditable(activity_edit_bank_card_no, false);
    }


    /**
     * 设置是否可以编辑
     */
    private void setEditTextEditable(EditText editText, boolean value) {

        // Changes only touch focusability and focus; the text is kept. Enabling also requests
        // focus, so when several fields are enabled in a row, the last one holds focus.
        if (value) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_info:
                // Card number is enabled first and bank address second, so focus ends in the
                // address field, and the caret is then moved to the end of its text.
                setEditTextEditable(activity_edit_bank_card_no, true);
                setEditTextEditable(activity_edit_bank_addr, true);
                Editable etext = activity_edit_bank_addr.getText();
                activity_edit_bank_addr.setFocusable(true);
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.head_img_left:
                finish();
                break;
            case R.id.idcard_iv_bank_card_retake:
                // Camera permission is requested through RxPermissions on each tap. If granted,
                // the scan screen opens with request code 10011; if denied, a dialog offers
                // settings or quit. The iv_bank_card case below runs the same flow.
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent1 = new Intent(MyDataBankInfoActivity.this, GetCreditCardInfoActivity.class);
                            startActivityForResult(intent1, 10011);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;

            case R.id.iv_bank_card:
                rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent1 = new Intent(MyDataBankInfoActivity.this, GetCreditCardInfoActivity.class);
                            startActivityForResult(intent1, 10011);
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;

            case R.id.next_btn_ok:
                next();
                break;
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user must either quit, which returns
        // PERMISSION_DENIEG and closes this screen, or open settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSION_DENIEG);
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its system details page, where the
        // camera permission can be granted. This activity stays open, so the user can return and
        // tap again.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, so the scan screen must return 10011
        // as its result. Any other result, including a cancelled scan (result code 0), leaves the
        // fields as they were.
        if (resultCode == 10011) {
            resultBitmapArray = data.getIntArrayExtra("PicR");
            char[] results = data.getCharArrayExtra("StringR");
            // Runs only when a scanned number is present. The StringBN, StringCT and path extras
            // are then trimmed directly, so the scan screen must supply all three with StringR, or
            // trim() throws NullPointerException.
            if (results != null) {
                setEditTextEditable(activity_edit_bank_addr, true);
                setEditTextEditable(activity_edit_bank_card_no, true);
                String resultS = String.valueOf(results);
                scan_bank = data.getStringExtra("StringBN").trim();
                stringCT = data.getStringExtra("StringCT").trim();
                // The scanned number goes into scan_bank_no but not into the card-number field;
                // that field only gets a hint, so the user types the number.
                scan_bank_no = resultS.trim();
                activity_edit_bank_addr.setText(data.getStringExtra("StringBN").trim());
                Editable etext = activity_edit_bank_addr.getText();
                activity_edit_bank_card_no.setFocusable(true);
                activity_edit_bank_card_no.setHint("请填写银行卡卡号");
                Selection.setSelection(etext, etext.length());
                bankCardPath = data.getStringExtra("path").trim();
                // The preview uses a downscaled bitmap; if decoding returns null, the previous
                // image stays.
                getBitmap(iv_bank_card, data.getStringExtra("path").trim());
                idcard_iv_bank_card_retake.setVisibility(View.VISIBLE);
                tv_idcard_iv_bank_card_ok.setText("已扫描");
                frontnoNull = true;
            }
        }
    }

    private void next() {
        // check() runs first and shows its own toasts; the scan flag is tested only when both
        // fields hold text.
        if (check()) {
            if (!frontnoNull) {
                Toast.makeText(mContext, "请先扫描银行卡正面", Toast.LENGTH_SHORT).show();
            } else {
                // finishDialog() must run before the upload, because the upload and submit
                // callbacks call finishDialogUtil.dismiss() and would find null otherwise.
                finishDialog();
                uploadImage(iv_bank_card, 0, bankCardPath);
            }
        }
    }

    private void uploadImage(final ImageView imageView, final int position, final String path) {
        // Reading and re-encoding the image runs on a new thread, off the UI thread. The file name
        // comes from the position, so position 0 gives "/image0.png", and each upload of the same
        // position overwrites it.
        new Thread() {
            @Override
            public void run() {
                FileCache instance = FileCache.getInstance();
                Bitmap bitmap = instance.getImageFromLocal(path);
                File file = instance.saveBitmapToFile("/image" + position + ".png", bitmap);
                Map<String, String> params = GetMap.getMap(MyDataBankInfoActivity.this);
                // The worker thread cannot show a Toast itself, so the missing-file message is
                // posted to the UI thread.
                if (!file.exists()) {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyDataBankInfoActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    String url = WebSite.UploadFileUrl;
                    // Adds "type" = "image" to the shared parameters from GetMap, and the request
                    // sends the saved file under the form field "file".
                    params.put("type", "image");
                    ((PostFormBuilder) OkHttpUtils.post()
                            .addFile("file", file.getName(), file).url(url)).params(params).build()
                            .connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    finishDialogUtil.dismiss();
                                    Toast.makeText(MyDataBankInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<FileInfo>() {
                                    }.getType();
                                    FileInfo fileInfo = gson.fromJson(response, type);
                                    // Only code "10000" counts as success: the file URL is saved
                                    // under "0" and the form submission starts. Any other code
                                    // just dismisses the progress dialog, without a message.
                                    if (fileInfo.getResult().getCode().equals("10000")) {
                                        urls.put("0", fileInfo.getData().getUrl());
                                        postInfo();
                                    } else {
                                        finishDialogUtil.dismiss();
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {

                                }
                            });
                }
            }
        }.start();

    }

    private void postInfo() {
        // Uses the application-wide Volley queue, and the request is built on the same GetMap base
        // parameters as the upload.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(MyDataBankInfoActivity.this);
        map.put("type", "2");
        // bank and bank_no are the current field values, which may have been edited; scan_bank and
        // scan_bank_no are the untouched scan results.
        map.put("bank", activity_edit_bank_addr.getText().toString().trim());
        map.put("bank_no", activity_edit_bank_card_no.getText().toString().trim());
        map.put("scan_bank", scan_bank);
        map.put("scan_bank_no", scan_bank_no);
        map.put("bank_front", urls.get("0"));
        map.put("cardType", stringCT);
        GsonRequest<LoginTes> request = new GsonRequest<LoginTes>(Request.Method.POST, WebSite.IMPROVE_INFORMATION_New,
                LoginTes.class, new Response.Listener<LoginTes>() {
            @Override
            public void onResponse(LoginTes info) {
                finishDialogUtil.dismiss();
                // On success the response data replaces the saved user info, and the refreshed
                // profile's credit status decides what happens next: "1" or "2" closes the screen.
                // Other values open SafePayActivity when the global zmrz_auth flag is "1", or
                // CreditCardTakePhotoActivity with is_ok, upload_user_type "1" and is_single
                // otherwise.
                if (info.getResult().getCode().equals("10000")) {
                    Toast.makeText(mContext, "信息提交成功", Toast.LENGTH_SHORT).show();
                    spConfig.saveUserInfo(info.getData());
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit().equals("1")) {
                        finish();
                    } else {
                        if (spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit().equals("2")) {
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            Intent intent;
                            if (spConfig.getUserInfo().getGlobal().getZmrz_auth().equals("1")) {
                                intent = new Intent(MyDataBankInfoActivity.this, SafePayActivity.class);
                            } else {
                                bundle.putBoolean("is_ok", true);
                                bundle.putString("upload_user_type", "1");
                                bundle.putBoolean("is_single", true);
                                intent = new Intent(MyDataBankInfoActivity.this,
                                        CreditCardTakePhotoActivity.class);
                            }
                            bundle.putString("bank_addr", activity_edit_bank_addr.getText().toString().trim());

                            // The name is taken from this activity's launch extras whenever any
                            // extras exist; otherwise it comes from the saved profile, or is empty
                            // when no user info is saved. Extras that lack a "name" key yield
                            // null.
                            if (getIntent().getExtras() == null) {
                                if (spConfig.getUserInfo() != null) {
                                    user_info = spConfig.getUserInfo().getProfile();
                                    bundle.putString("name", user_info.getName());
                                } else {
                                    bundle.putString("name", "");
                                }
                            } else {
                                bundle.putString("name", getIntent().getExtras().getString("name"));
                            }
                            bundle.putString("bank_card_no", activity_edit_bank_card_no.getText().toString().trim());
                            bundle.putString("account", spConfig.getUserInfo().getProfile().getMobile());
                            intent.putExtras(bundle);
                            // This activity is not finished here, so it stays beneath the screen
                            // just started.
                            startActivity(intent);
                        }
                    }
                } else {
                    // Server error codes show the server's own message; the progress dialog was
                    // already dismissed at the top of onResponse.
                    Toast.makeText(mContext, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                finishDialogUtil.dismiss();
                // A network error dismisses the dialog and closes the screen, discarding the
                // entered and scanned data.
                finish();
            }
        }, map);
        queue.add(request);
    }

    private void finishDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) dialogView.findViewById(R.id.hint_content_tv);
        // The counter is fixed at 1/1 because only one image, the card front, is uploaded.
        hint_content_tv.setText("正在上传图片" + "  " + ("1") + "/" + ("1"));
        finishDialogUtil = new DialogUtil(mContext, dialogView);
    }

    /**
     * Both fields are checked without stopping early, so two empty fields produce two toasts and a
     * false result.
     */
    private boolean check() {
        boolean flag = true;
        if (TextUtils.isEmpty(activity_edit_bank_addr.getText().toString())) {
            Toast.makeText(MyDataBankInfoActivity.this, getResources().getString(R.string.please_scan_bank_number), Toast.LENGTH_SHORT).show();
            flag = false;
        }
        String number = activity_edit_bank_card_no.getText().toString();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(MyDataBankInfoActivity.this, getResources().getString(R.string.please_input_bank_number), Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }


    /**
     * Creates the loading dialog on first show and reuses it afterwards; a hide request before any
     * show does nothing.
     */
    private void isShowDialog(boolean isShow) {
        if (isShow) {
            if (null == loadDialogUtil) {
                loadDialogUtil = new DialogUtil(MyDataBankInfoActivity.this);
            }
            loadDialogUtil.show();
        } else {
            if (null != loadDialogUtil) {
                if (loadDialogUtil.isShow()) {
                    loadDialogUtil.dismiss();
                }
            }
        }
    }

    private void getBitmap(ImageView imageView, String path) {
        // Decodes a reduced-size bitmap for the preview; a null result leaves the view unchanged.
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
