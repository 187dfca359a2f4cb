/*
 * Lets the user pick a WeChat QR code image from the gallery, previews a scaled-down bitmap of it,
 * uploads that bitmap as a file and then saves the returned URL to the user's profile. The picker
 * callbacks, onResume and the upload chain share the picked path, the decoded bitmap and two
 * flags. A pick sets path, isChange and qrcodenoNull, and the upload button does nothing but show
 * a toast until qrcodenoNull is set. Uploading runs in order: a progress dialog is built, the
 * bitmap is written to a file on a worker thread and posted, the returned URL is stored in urls
 * under key "0", and postImgInfo sends it with type "6". On success the cached user info is
 * updated and the screen closes.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.WX_QRcodeInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.LoadingImgUtils;
import com.br.soltatix.utils.PictureUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyWxCodeActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mywxcode_img)
    ImageView mywxcodeImg;
    @BindView(R.id.mywxcode_imgcode)
    ImageView mywxcodeImgcode;
    @BindView(R.id.mywxcode_up)
    Button mywxcodeUp;
    /**
     * Set once the user has picked a new image; it tells setimg to show the local bitmap from path
     * instead of downloading the QR code stored in the profile.
     */
    private boolean isChange = false;
    private final int QRCODE = 1001;
    /**
     * Local file path of the picked image. It is empty until a pick, and setimg treats an empty
     * path together with an empty stored QR path as nothing to show.
     */
    private String path = "";
    /**
     * Scaled bitmap decoded from path by getBitmap. This is what uploadImage writes to disk and
     * sends, so it is null if no pick has happened or decoding returned null.
     */
    private Bitmap bitmap;
    /**
     * Gate for the upload button: true after a pick, cleared again only after the profile update
     * succeeds.
     */
    private boolean qrcodenoNull = false;
    /**
     * Carries the uploaded file's URL under key "0" from the upload response to postImgInfo.
     */
    private HashMap<String, String> urls = new HashMap<>();
    /**
     * Progress dialog created in finishDialog. The missing-file, network-error and
     * non-matching-code branches and both profile-update outcomes dismiss it.
     */
    private DialogUtil finishDialogUtil;
    private TextView hint_content_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wx_code);
        ButterKnife.bind(this);

        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The margin is set through RelativeLayout params, so this cast requires the toolbar
        // layout to place the left icon inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("上传微信二维码");
    }

    private void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here redraws the preview on every return to the screen, including after the
        // gallery closes, from whichever source isChange selects.
        setimg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for RxGalleryFinal's take-image request code is handled; it reads the
        // path from RxGalleryFinalApi.fileImagePath and updates the same state as a gallery pick.
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode与请求开启的requestCode相对应
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE) {
            // 是否是返回OK
            if (resultCode == RESULT_OK) {
                path = RxGalleryFinalApi.fileImagePath.getPath();
                mywxcodeImgcode.setVisibility(View.VISIBLE);
                mywxcodeImg.setVisibility(View.GONE);
                isChange = true;
                qrcodenoNull = true;
                getBitmap(mywxcodeImgcode);
            }
        }
    }

    private void setimg() {
        String qrcodepath = spConfig.getUserInfo().getProfile().getWx_qrcode();
        // With no stored QR path and no picked path, the placeholder view is shown so the user can
        // tap it to pick; otherwise the code view is shown. Example: stored "" and path "" shows
        // the placeholder, while a stored URL with isChange false downloads that URL into the code
        // view. The stored value must be non-null for equals to be called on it.
        if (qrcodepath.equals("") && path.equals("")) {
            mywxcodeImgcode.setVisibility(View.GONE);
            mywxcodeImg.setVisibility(View.VISIBLE);
        } else {
            mywxcodeImgcode.setVisibility(View.VISIBLE);
            mywxcodeImg.setVisibility(View.GONE);

            if (!isChange) {
                LoadingImgUtils.DownImageW(mActivity, qrcodepath, mywxcodeImgcode);
            } else {
                getBitmap(mywxcodeImgcode);
            }
        }
    }

    private void getBitmap(ImageView imagele) {
        // Decodes path through PictureUtil.getSmallBitmap and keeps the result in the bitmap
        // field. A null result leaves the view's image unchanged but still sets the field to null.
        bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            imagele.setImageBitmap(bitmap);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.mywxcode_img, R.id.mywxcode_imgcode, R.id.mywxcode_up})
    public void onViewClicked(View view) {
        // Both image views open the same single-select gallery with the camera hidden, so tapping
        // the preview replaces an already chosen code.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.mywxcode_img:
                RxGalleryFinal
                        .with(mActivity)
                        .image()
                        .radio()
                        .hideCamera()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                path = imageRadioResultEvent.getResult().getOriginalPath();//原图路径
                                // Showing the code view, setting isChange and arming qrcodenoNull
                                // together keep onResume showing this local pick and let the
                                // upload button proceed.
                                mywxcodeImgcode.setVisibility(View.VISIBLE);
                                mywxcodeImg.setVisibility(View.GONE);
                                isChange = true;
                                qrcodenoNull = true;
                                getBitmap(mywxcodeImgcode);
                            }
                        })
                        .openGallery();
                break;
            case R.id.mywxcode_imgcode:
                RxGalleryFinal
                        .with(mActivity)
                        .image()
                        .radio()
                        .hideCamera()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                path = imageRadioResultEvent.getResult().getOriginalPath();//原图路径
                                mywxcodeImgcode.setVisibility(View.VISIBLE);
                                mywxcodeImg.setVisibility(View.GONE);
                                isChange = true;
                                qrcodenoNull = true;
                                getBitmap(mywxcodeImgcode);
                            }
                        })
                        .openGallery();
                break;
            case R.id.mywxcode_up:
                initInfo();
                break;
        }
    }

    private void initInfo() {
        // Without a pick, a toast asks the user to choose a QR code and nothing is sent. The
        // dialog is created before the upload so that every callback has one to dismiss.
        if (!qrcodenoNull) {
            Toast.makeText(mActivity, "请选取微信要上传的微信二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        finishDialog();
        uploadImage(0, bitmap);
    }

    private void finishDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);
        hint_content_tv.setText("正在上传二维码图片");
        finishDialogUtil = new DialogUtil(mActivity, view);
    }

    private void uploadImage(final int position, final Bitmap bitmap) {
        // Saving the bitmap to a file is done off the main thread. The missing-file branch goes
        // back to the main thread to close the dialog and show its message.
        new Thread() {
            @Override
            public void run() {
                // position only builds the cache file name, so the call with 0 always writes
                // "/image0.png" through FileCache, and the saved file is checked for existence
                // before posting.
                File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", bitmap);
                Map<String, String> params = GetMap.getMap(MyWxCodeActivity.this);
                if (!file.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishDialogUtil.dismiss();
                            Toast.makeText(MyWxCodeActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    String url = WebSite.UploadFileUrl;
                    // GetMap supplies the base parameters; "type" = "image" is added only for this
                    // file upload.
                    params.put("type", "image");
                    OkHttpUtils.post()
                            .addFile("file", file.getName(), file)
                            .url(url)
                            .params(params)
                            .build()
                            .connTimeOut(20000L)
                            .readTimeOut(20000L)
                            .writeTimeOut(20000L)
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                    finishDialogUtil.dismiss();
                                    Toast.makeText(MyWxCodeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<FileInfo>() {
                                    }.getType();
                                    FileInfo fileInfo = gson.fromJson(response, type);
                                    // Only a result code of "10000" goes on: the returned URL is
                                    // stored under "0" and the profile update is sent. Any other
                                    // code closes the dialog with no message.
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
            }
        }.start();
    }

    /**
     * 提交修改信息
     */
    private void postImgInfo() {
        // Sends the URL stored under "0" as wx_qrcode with type "6" to the profile endpoint
        // through the app-wide Volley queue.
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> params = GetMap.getMap(this);
        String img_url = urls.get("0");

        params.put("wx_qrcode", img_url);
        params.put("type", "6");
        GsonRequest<WX_QRcodeInfo> gsonRequest = new GsonRequest<>(Request.Method.POST, WebSite.IMPROVE_INFORMATION,
                WX_QRcodeInfo.class, new Response.Listener<WX_QRcodeInfo>() {
            @Override
            public void onResponse(WX_QRcodeInfo info) {
                finishDialogUtil.dismiss();
                // On "10000" the flag is cleared so a second tap cannot resend. The cached user
                // info gets the wx_qrcode the server returned, not the local path, so setimg
                // downloads it next time. Then the screen closes. Other codes show the server's
                // message and leave the screen open.
                if (info.getResult().getCode().equals("10000")) {
                    Toast.makeText(mActivity, "二维码图片提交成功", Toast.LENGTH_SHORT).show();
                    qrcodenoNull = false;

                    LoginTes.DataBean dataBean = spConfig.getUserInfo();
                    dataBean.getProfile().setWx_qrcode(info.getData().getWx_qrcode());
                    spConfig.saveUserInfo(dataBean);

                    finish();
                } else {
                    Toast.makeText(mActivity, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A Volley error only closes the dialog. The picked image and the flag remain, so
                // the user can tap upload again.
                finishDialogUtil.dismiss();
            }
        }, params);
        requestQueue.add(gsonRequest);
    }
}
