/*
 * Lets the user choose a new avatar from the camera or the gallery, after asking for the needed
 * runtime permissions. The picture goes to the system crop activity, and the cropped bitmap is
 * shown as a round preview. The user's choice sets imgIsChange. Leaving through the toolbar back
 * button or the Back key then starts a two-step upload. First the bitmap is written to a file and
 * posted as multipart to the upload endpoint. The returned URL is then posted to the profile
 * endpoint, the cached user profile is updated and the activity finishes.
 */
package com.br.soltatix.activity;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.HeadPicInfo;
import com.br.soltatix.contract.UpHeadImgContract;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.presenter.UpHeadImgPresenter;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.LoadingImgUtils;
import com.bumptech.glide.Glide;
import com.example.xlib.utils.BitmapUtils;
import com.example.xlib.utils.GlideCircleTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
 * 上传头像
 */

public class UpHeadImgActivity extends MvpActivity<UpHeadImgPresenter> implements UpHeadImgContract.View {
    /* 请求码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    /**
     * Only PHOTO_REQUEST_CUT is checked in onActivityResult. The camera result arrives under
     * request code RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;// 相册
    /**
     * Request code for the crop activity. onActivityResult reads the cropped bitmap from the
     * result under this code.
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    private static final String PHOTO_FILE_NAME = "head_photo.jpg";
    /**
     * Image file passed to crop, set by the camera result or the gallery pick. It is deleted once
     * the crop result arrives.
     */
    private File tempFile;

    // 图片上传 参数
    private HashMap<String, String> urls = new HashMap<String, String>();
    /**
     * Prefix for the settings URI, giving "package:" followed by this app's package name.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Result code set for the caller when the user quits from the permission dialog.
     */
    public static final int PERMISSION_DENIEG = 1;


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.upheadimg_xj)
    LinearLayout upheadimgXj;
    @BindView(R.id.upheadimg_xc)
    LinearLayout upheadimgXc;
    @BindView(R.id.mydata_headimg)
    ImageView mydataHeadimg;


    /**
     * Built anew by finishDialog before each upload. Every completion path of the upload dismisses
     * it.
     */
    private DialogUtil finishDialogUtil;
    /**
     * Bitmap from the latest crop result, and the one uploaded when the user leaves.
     */
    private Bitmap img_bitmap;
    private boolean imgIsChange;       //判断图片是否改变
    private String path ="";

    /**
     * Asks for a 1:1 crop scaled to 250x250 with return-data. The bitmap therefore comes back in
     * the result intent's "data" extra, not as a file. The read grant is needed because the source
     * is a FileProvider URI.
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 不做人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_head_img);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("上传头像");
    }

    private void initView() {
        // Reads the cached profile and downloads the current avatar only when its headpic is not
        // an empty string.
        LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
        String head_img = profile.getHeadpic();
        if (!head_img.equals("")) {
            LoadingImgUtils.DownImageY(mActivity, head_img,mydataHeadimg);
        }
        // Created here, so the click handlers that request permissions depend on initView having
        // run.
        rxPermission = new RxPermissions(this);
    }

    private RxPermissions rxPermission;

    @Override
    protected UpHeadImgPresenter createPresenter() {
        return new UpHeadImgPresenter(this);
    }

    @OnClick({R.id.upheadimg_xc, R.id.upheadimg_xj,R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // With a new image, this shows the progress dialog and starts the upload instead
                // of finishing. Only postImgInfo's response closes the screen. If the file upload
                // fails, the dialog closes and the user stays on this screen.
                if (imgIsChange) {
                    finishDialog();
                    uploadImage(0, img_bitmap);
                } else {
                    finish();
                }
                break;
            case R.id.upheadimg_xc:
                // The gallery button requests the storage permissions it reads and writes with.
                rxPermission.request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            gallery();
                        }else{
                            showMissingPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.upheadimg_xj:
                // The camera needs the CAMERA permission and mounted external storage. Its result
                // comes back in onActivityResult under RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE.
                rxPermission.request(android.Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean){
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
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with an unsaved change starts the upload, just as the toolbar back button does. All
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imgIsChange) {
                finishDialog();
                uploadImage(0, img_bitmap);
                return false;
            }
            else {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传图片---得到图片的路径
     *
     * @param position
     * @param newBitmap
     */
    private void uploadImage(final int position, Bitmap newBitmap) {

        // The file write and the request setup run on a new thread. The position only chooses the
        // file name: 0 gives "/image0.png". The URL is always stored under key "0", whatever the
        // position.
        final Bitmap bitmap = newBitmap;
        new Thread() {
            @Override
            public void run() {
                File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", bitmap);
                // Common request parameters from GetMap, to which type "image" is added below
                // before they are sent with the file.
                Map<String, String> map1 = GetMap.getMap(UpHeadImgActivity.this);
                if (!file.exists()) {
                    // This runs on a worker thread that has no Looper, so the dialog is closed
                    // and the message shown on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishDialogUtil.dismiss();
                            Toast.makeText(UpHeadImgActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                String url = WebSite.UploadFileUrl;
                map1.put("type", "image");
                PostFormBuilder b = OkHttpUtils.post()
                        .addFile("file", file.getName(), file)
                        .url(url);
                // Connect, read and write timeouts are each 20000 ms, that is 20 seconds.
                b.params(map1).build().connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                        Toast.makeText(UpHeadImgActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FileInfo>() {
                        }.getType();
                        // The upload response is parsed into FileInfo. A body that is not valid
                        // JSON would make Gson throw here.
                        FileInfo fileInfo = gson.fromJson(response, type);

                        // Only the code "10000" stores the URL and goes on to the profile request.
                        // Any other code just closes the dialog. imgIsChange stays true, so
                        // leaving again retries the upload.
                        if (fileInfo.getResult().getCode().equals("10000")) {
                            urls.put("" + 0, fileInfo.getData().getUrl());

                            postImgInfo();
                        } else {
                            finishDialogUtil.dismiss();
                        }

                    }
                });
            }
        }.start();
    }


    /**
     * 上传头像
     */
    private void postImgInfo() {
        // Second step of the upload. It sends the stored URL as head_photo, with type "5", to
        // WebSite.IMPROVE_INFORMATION.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        String img_url = urls.get("0");
        map.put("head_photo", img_url);
        map.put("type", "5");
        GsonRequest<HeadPicInfo> request = new GsonRequest<HeadPicInfo>(Request.Method.POST, WebSite.IMPROVE_INFORMATION, HeadPicInfo.class, new Response.Listener<HeadPicInfo>() {
            @Override
            public void onResponse(HeadPicInfo info) {
                // The dialog is dismissed before any branch, so it closes on both success and
                // failure codes.
                finishDialogUtil.dismiss();
                if (info.getResult().getCode().equals("10000")) {
                    Log.e("上传成功后服务器返回的头像数据",""+info.toString());
                    // The cached user info gets the headpic returned by the server, so later reads
                    // of spConfig see the new avatar.
                    LoginTes.DataBean mUserData=spConfig.getUserInfo();
                    mUserData.getProfile().setHeadpic(info.getData().getHeadpic());
                    spConfig.saveUserInfo(mUserData);
                    finish();
                    Toast.makeText(mActivity, "头像上传成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A failure code shows the server message and still closes the screen, so the
                    // picked image is dropped.
                    Toast.makeText(mActivity, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A network error only closes the dialog. The screen stays open with imgIsChange
                // still true, so the user can leave again to retry.
                finishDialogUtil.dismiss();
            }
        }, map);
        queue.add(request);
    }

    /**
     * 正在上传图片对话框
     */
    private void finishDialog() {
        // Builds the progress view with its own text. The DialogUtil instance is kept in a field
        // so the upload callbacks can dismiss it later.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        TextView hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);
        hint_content_tv.setText("正在上传头像");

        finishDialogUtil = new DialogUtil(mActivity, view);
    }


    /**
     * 回调事件
     *
     * @param requestCode 请求代码
     * @param resultCode  返回代码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TAKE_IMAGE_REQUEST_CODE is the camera result from RxGalleryFinalApi.openZKCamera. The
        // photo path comes from that library's fileImagePath and not from the intent.
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            String photoPath = RxGalleryFinalApi.fileImagePath.getPath();
            // Keeping the camera file in tempFile makes the crop branch delete it afterwards.
            tempFile = new File(photoPath);
            // The URI uses the AppConfig.FILE_PROVIDER authority. crop adds the read grant the
            // crop activity needs for it.
            Uri uri = FileProvider.getUriForFile(this, AppConfig.FILE_PROVIDER, tempFile);
            crop(uri);
        }
        // This branch ignores resultCode. When data is null, no preview is set and imgIsChange is
        // unchanged, but tempFile is still deleted.
        if (requestCode == PHOTO_REQUEST_CUT) {// 结果
            if (data != null) {
                //加载头像
                 img_bitmap = data.getParcelableExtra("data");
                // 转换成字节数组输出流
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 将数据压缩到流中
                img_bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // 转换成字节数组
                byte[] bytes = baos.toByteArray();
                // glide
                Glide.with(mActivity).load(bytes).transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.my_yg_head).error(R.mipmap.my_yg_head).crossFade().into(mydataHeadimg);
                // Set only after a crop that returned data, and never cleared. Every later exit
                // therefore takes the upload path.
                imgIsChange=true;
            }
            // The delete is wrapped because tempFile may still be null if the crop started without
            // a file being set.
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void upDataSuccess(BaseData model) {
        Log.e("111","11");
    }

    @Override
    public void upDataFail(String msg) {
        Log.e("111","11");
    }


    /**
     * 显示权限提示信息
     */
    private void showMissingPermissionDialog() {
        // The dialog cannot be cancelled, so the user must quit or open settings. Quitting sets
        // PERMISSION_DENIEG and finishes. Choosing settings leaves this screen open behind the
        // settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        // 拒绝, 关闭页面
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

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's system details page, where the user can grant the denied permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }


    //判断SD卡是否可用
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so read-only or absent external storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void gallery(){
        // Opens a single-choice image picker with the camera tile hidden, using Glide to load
        // thumbnails.
        RxGalleryFinal.with(UpHeadImgActivity.this)
                .image().radio().hideCamera()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        String path = imageRadioResultEvent.getResult().getOriginalPath();
                        // The pick is compressed into AppConfig.PATH_PHOTO2 + "head.png", and that
                        // copy becomes tempFile. The crop result deletes only the copy, so the
                        // user's original picture is left in place.
                        String compressImage = BitmapUtils.compressImage(path, AppConfig.PATH_PHOTO2+"head.png", 100);
                        Log.e("compressImage",compressImage);
                        tempFile=new File(compressImage);
                        Uri uri = FileProvider.getUriForFile(UpHeadImgActivity.this, AppConfig.FILE_PROVIDER, tempFile);
                        crop(uri);
                    }
                })
                .openGallery();
    }
}
