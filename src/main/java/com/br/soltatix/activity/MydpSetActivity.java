/*
 * Lets the user edit the shop's name and description and replace its logo image. The submit button
 * sends name and description in one Volley POST; on success the returned logo, name and
 * description are written into the cached user profile and the screen closes. The logo runs from
 * the camera or the gallery, through a system crop intent, and back to onActivityResult. There the
 * cropped bitmap is shown, written to a file on a background thread and uploaded with OkHttp, and
 * the returned URL is passed through the urls map to a second Volley POST that stores the new logo
 * in the profile. The tempFile field carries the picked or captured file into the crop result,
 * where it is deleted.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.MyDpUpdateData;
import com.br.soltatix.bean.entity.ShopPicInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;
import com.bumptech.glide.Glide;
import com.example.xlib.utils.BitmapUtils;
import com.example.xlib.utils.DialogUtils;
import com.example.xlib.utils.GlideCircleTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Has no presenter, because createPresenter returns null, so every network call in this class is
 * built and queued directly by the activity.
 */
public class MydpSetActivity extends MvpActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.mydpset_head)
    LinearLayout mydpsetHead;
    @BindView(R.id.yhxx_t2)
    TextView yhxxT2;
    @BindView(R.id.moreset_exit)
    Button moresetExit;
    @BindView(R.id.mydpset_headimg)
    ImageView mydpsetHeadimg;
    @BindView(R.id.yhxx_t1)
    TextView yhxxT1;


    /**
     * Set to true in onActivityResult when a cropped image arrives, right before the upload is
     * started.
     */
    private boolean imgIsChange;

    /**
     * Created in initView, so it exists before any click on the logo row can ask for camera or
     * storage permission.
     */
    private RxPermissions rxPermission;
    private static final String PHOTO_FILE_NAME = "dp_photo.jpg";

    /**
     * Progress dialog for the logo upload, built by finishDialog before uploadImage runs; the
     * failure paths of uploadImage and both outcomes of postImgInfo dismiss it.
     */
    private DialogUtil finishDialogUtil;
    /**
     * Carries the uploaded file URL from uploadImage to postImgInfo under the key "0"; each new
     * upload overwrites that one entry.
     */
    private HashMap<String, String> urls = new HashMap<>();

    /**
     * 相册
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 照相
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * 裁剪
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * 头像
     */
    private Bitmap img_bitmap;
    /**
     * File handed to the crop intent, set from the camera result or from the compressed gallery
     * copy, and deleted once the crop result comes back.
     */
    private java.io.File tempFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydp_set);
        // Views must be bound before initBar and initView touch the toolbar and the text fields,
        // or those fields would still be null.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initView() {
        // Fills the form from the profile cached in spConfig; the logo is loaded only when its URL
        // is not the empty string, and equals is called on it, so the profile must carry a
        // non-null shop logo value.
        LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
        String head_img = profile.getShop_logo();
        if (!head_img.equals("")) {
            LoadingImgUtils.DownImageY(mActivity, head_img, mydpsetHeadimg);
        }
        yhxxT1.setText(profile.getShop_name());
        yhxxT2.setText(profile.getShop_description());
        //用一个权限处理的方法
        rxPermission = new RxPermissions(this);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs toolbar_left to sit directly in a RelativeLayout; the 30-pixel left
        // margin only takes effect once the params are set back on the view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("店铺设置");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.mydpset_head, R.id.moreset_exit})
    public void onViewClicked(View view) {
        // Back closes without saving, the submit button validates and saves, and the logo row
        // opens a chooser whose pz callback asks for the camera and whose xc callback asks for the
        // gallery.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.moreset_exit:
                // Both fields must be non-empty before anything is sent; the first empty one gets
                // its own toast and stops the save.
                if (yhxxT1.getText().toString().equals("")) {
                    ShowToast(this, "请输入微店名");
                    return;
                }
                if (yhxxT2.getText().toString().equals("")) {
                    ShowToast(this, "请输入微店广告语");
                    return;
                }
                updateInfoData();
                break;
            case R.id.mydpset_head:
                DialogUtils.showDialog(this, new DialogUtils.OnClickListener1() {
                    @Override
                    public void pz() {
                        // On a grant the camera opens only when hasSdcard reports mounted storage,
                        // and its photo comes back through onActivityResult with
                        // RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE; a denial shows the dialog
                        // that leads to the app settings.
                        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    //hasSdcard()是判断是否SD卡
                                    if (hasSdcard()) {
                                        RxGalleryFinalApi.openZKCamera(mActivity);
                                    } else {
                                        ShowToast(mActivity, "未找到存储卡，无法存储照片！");
                                    }
                                }else{
                                    showMissingPermissionDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void xc() {
                        // RxPermissions emits true here only when read and write storage were both
                        // granted; if either is refused, the settings dialog is shown instead of
                        // the gallery.
                        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    gallery();
                                }else{
                                    showMissingPermissionDialog();
                                }
                            }
                        });
                    }
                }).setCancelable(true);
                break;
        }

    }

    /**
     * Posts the name and description on top of the common parameters from GetMap. A reply whose
     * code is not a success shows a fixed toast for one message, or else the server message plus a
     * login prompt when that message contains the session-expired text. On success the server's
     * logo, name and description replace the cached profile values before the activity finishes.
     */
    private void updateInfoData() {
        // get a RequestQueue
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("shop_name", yhxxT1.getText().toString());
        map.put("shop_description", yhxxT2.getText().toString());
        GsonRequest<MyDpUpdateData> updataRequest = new GsonRequest<MyDpUpdateData>
                (Request.Method.POST, WebSite.GET_ShopOrder_updateShopSetting_Url, MyDpUpdateData.class, new Response.Listener<MyDpUpdateData>() {
                    @Override
                    public void onResponse(MyDpUpdateData info) {
                        if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                            String msg = info.getResult().getMsg();
                            if (msg.contains("数据为空")) {
                                ShowToast(mActivity, "查无数据");
                            } else {
                                ShowToast(mActivity, msg);
                                if (msg.contains("登录失效")) {
                                    ShowLoginDialog("登录失效，请重新登录");
                                }
                            }
                            return;
                        } else {
                            // The stored profile is read, changed and saved back as a whole, so
                            // its other fields keep their cached values.
                            LoginTes.DataBean mLoginDate = spConfig.getUserInfo();
                            mLoginDate.getProfile().setShop_logo(info.getData().getShop_logo());
                            mLoginDate.getProfile().setShop_name(info.getData().getShop_name());
                            mLoginDate.getProfile().setShop_description(info.getData().getShop_description());
                            spConfig.saveUserInfo(mLoginDate);
                            ShowToast(mActivity, "提交成功");
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                    }
                }, map);
        // The request runs asynchronously on the app-wide queue, and Volley calls the listeners
        // later on the main thread, so the toasts and finish() in them run there.
        queue.add(updataRequest);
    }

    //上传图片弹窗
    private void finishDialog() {
        // Builds the upload progress dialog from dialog_progress with its hint text set; it must
        // run before uploadImage, whose callbacks dismiss finishDialogUtil.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        TextView hint_content_tv = (TextView) inflate.findViewById(R.id.hint_content_tv);
        String ss = "正在上传店铺头像";
        hint_content_tv.setText(ss);
        finishDialogUtil = new DialogUtil(mActivity, inflate);
    }


    //将Bitmap保存为本地文件并上传
    private void uploadImage(final int img_id, final Bitmap bitmap) {
        // The bitmap is written to disk off the main thread; for img_id 0, as passed from
        // onActivityResult, the file name given to FileCache is "/image0.png".
        new Thread() {//开启一个子线程
            @Override
            public void run() {

                File file = FileCache.getInstance().saveBitmapToFile("/image" + img_id + ".png", bitmap);
                Map<String, String> params1 = GetMap.getMap(MydpSetActivity.this);
                // If no file exists after the save, the method stops here before any network call
                // is made.
                if (!file.exists()) {
                    // Toasts must be shown on the UI thread, so the missing-file message and the
                    // closing of the progress dialog are posted back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishDialogUtil.dismiss();
                            Toast.makeText(MydpSetActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                String url = WebSite.UploadFileUrl;
                params1.put("type", "image");
                // Multipart POST with the file under the form field "file", the common parameters
                // plus type=image, and 20-second connect, read and write timeouts.
                OkHttpUtils.post()
                        .addFile("file", file.getName(), file)
                        .url(url)
                        .params(params1)
                        .build()
                        .connTimeOut(20000)
                        .readTimeOut(20000)
                        .writeTimeOut(20000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                // A failed request closes the progress dialog and shows a network
                                // failure toast; nothing is stored in urls.
                                finishDialogUtil.dismiss();
                                Toast.makeText(MydpSetActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<FileInfo>() {
                                }.getType();
                                // The JSON body is parsed into FileInfo; only the code string
                                // "10000" counts as success, which stores the returned URL in urls
                                // and starts postImgInfo, while any other code only closes the
                                // dialog.
                                FileInfo fileInfo = gson.fromJson(response, type);
                                if (fileInfo.getResult().getCode().equals("10000")) {
                                    urls.put("0", fileInfo.getData().getUrl());
                                    postImgInfo();
                                } else {
                                    finishDialogUtil.dismiss();
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                            }
                        });
            }

        }.start();
    }

    //更新店铺头像
    private void postImgInfo() {
        // get a RequestQueue
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // Sends the URL that uploadImage saved as shop_logo; it reads urls.get("0"), so it must
        // only run after a successful upload has put that key.
        Map<String, String> map = GetMap.getMap(this);
        final String img_url = urls.get("0");
        map.put("shop_logo", img_url);
        GsonRequest<ShopPicInfo> mXUpdataICONRequest = new GsonRequest<ShopPicInfo>
                (Request.Method.POST, WebSite.GET_ShopOrder_updataShopLogo_Url, ShopPicInfo.class, new Response.Listener<ShopPicInfo>() {
                    @Override
                    public void onResponse(ShopPicInfo info) {
                        // The dialog closes on any reply; only code "10000" writes the server's
                        // shop_logo into the cached profile, other codes toast the server message,
                        // and the activity stays open in both cases.
                        finishDialogUtil.dismiss();
                        if (info.getResult().getCode().equals("10000")) {
                            Log.e("上传成功后服务器返回的头像数据", "" + info.toString());
                            //刷新xml文件中头像的缓存
                            LoginTes.DataBean move = spConfig.getUserInfo();
                            move.getProfile().setShop_logo(info.getData().getShop_logo());
                            spConfig.saveUserInfo(move);
                        } else {
                            Toast.makeText(mActivity, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        finishDialogUtil.dismiss();
                    }
                }, map);
        queue.add(mXUpdataICONRequest);
    }

    /**
     * Prefix for the package URI that opens this app's system settings page in startAppSettings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Result code set through setResult when the user picks quit in the permission dialog, just
     * before this activity finishes.
     */
    public static final int PERMISSION_DENIEG = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照返回后裁剪图片
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE) {
            // A successful capture is wrapped in a FileProvider URI for the crop intent; a
            // cancelled capture leaves tempFile unchanged and starts no crop.
            if (resultCode == Activity.RESULT_OK) {
                String path = RxGalleryFinalApi.fileImagePath.getPath();
                tempFile = new File(path);
                crop(FileProvider.getUriForFile(this, AppConfig.FILE_PROVIDER, tempFile));
            }
        }
        //得到裁剪后图片
        if (requestCode == PHOTO_REQUEST_CUT) {
            // A null data, as from a cancelled crop, skips the preview and the upload but still
            // reaches the tempFile delete below.
            if (data != null) {
                //判断是否有截图
                img_bitmap = data.getParcelableExtra("data");
                // The bitmap is PNG-encoded at quality 100 so Glide can load the bytes and show
                // them as a circle, with the default head image as placeholder and as fallback on
                // error.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ////读取图片到ByteArrayOutputStream
                img_bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                Glide.with(mActivity).load(bytes).transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.my_yg_head).error(R.mipmap.my_yg_head).crossFade().into(mydpsetHeadimg);
                imgIsChange = true;
                if (imgIsChange) {
                    // finishDialog runs first so that finishDialogUtil exists before the upload
                    // thread or its callbacks dismiss it.
                    finishDialog();
                    uploadImage(0, img_bitmap);
                }

            }
            try {
                // Removes the camera file or gallery copy that was cropped; any exception from the
                // delete is only logged.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示提示消息
     */
    private void showMissingPermissionDialog() {
        // Quit sets PERMISSION_DENIEG as the result and finishes the activity, while settings
        // opens this app's details page and leaves the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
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

        // Back and outside touches cannot close the dialog, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming this app, built here
        // from getPackageName().
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop action for a square result, with a 1:1 aspect ratio and 250 by 250
        // output.
        intent.setDataAndType(uri, "image/*");
        // Grants the crop app read access to the FileProvider URI; without it the crop app could
        // not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // return-data asks the crop activity to put the cropped bitmap in the result extra "data",
        // which onActivityResult reads for PHOTO_REQUEST_CUT.
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    //判断是否存在sd卡
    private boolean hasSdcard() {
        //判断sd卡打开状态
        String state = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED, so read-only and every other storage state count as no
        // card.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //从相册选择图片，压缩后裁剪
    public void gallery() {
        // Opens a single-choice image picker with no camera entry and Glide as its image loader.
        // The chosen image is compressed into head.png under AppConfig.PATH_PHOTO2, kept in
        // tempFile and sent to crop through a FileProvider URI, so the flow then goes on in
        // onActivityResult just like the camera path.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .hideCamera()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        String path = imageRadioResultEvent.getResult().getOriginalPath();
                        String compressImage = BitmapUtils.compressImage(path, AppConfig.PATH_PHOTO2+"head.png", 100);
                        Log.e("compressImage", compressImage);

                        tempFile = new File(compressImage);
                        Uri uri = FileProvider.getUriForFile(MydpSetActivity.this, AppConfig.FILE_PROVIDER, tempFile);
                        crop(uri);
                    }
                })
                .openGallery();
    }


}
