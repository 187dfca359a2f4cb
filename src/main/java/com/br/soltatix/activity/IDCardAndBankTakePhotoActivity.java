/*
 * Lets the user capture two photos, shows which of them the server already holds, and uploads new
 * ones before moving on to the next capture screen. onResume reads the stored user profile, shows
 * each slot's saved image URL and its review status, and marks which slots already have a photo.
 * Tapping a slot either opens a capture dialog, which asks for camera permission and launches the
 * camera with that slot's request code, or opens a full-screen viewer of the saved image. Camera
 * results arrive in onActivityResult, which records the local path per slot. The next button
 * checks both slots, uploads the local photos one at a time as multipart forms, collects the URLs
 * the server returns, and posts them in one form request whose reply updates the saved profile and
 * decides whether to finish or go on to CreditCardTakePhotoActivity.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.PhotoUtil;
import com.br.soltatix.utils.PictureUtil;
import com.br.soltatix.utils.TakePhotoUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The activity is its own click listener for both photo slots, the next button and the capture
 * dialog's confirm area, while the toolbar back icon uses a ButterKnife click binding instead.
 */
public class IDCardAndBankTakePhotoActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    private Button tvNext;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private ImageView front_iv1, front_iv2, head_img_left;
    private TextView tv_card_fanmian, tv_front_is_ok, tv_front2_is_ok;
    /**
     * isfront and isfront2 record which slot was tapped last and are read by booleanPicMethod and
     * preparePicMethod; isOK comes from the extras and makes onResume load both saved images and
     * hide the next button, and makes every slot tap open the viewer.
     */
    private boolean isfront, isfront2, isSingle, isOK;
    private String frontPath, frontPath2;
    /**
     * Camera request codes, one per slot; onActivityResult switches on them to pick the slot, so
     * they must stay distinct.
     */
    private final int FRONT2 = 7, FRONT = 1;
    /**
     * Set on each slot tap, before the capture dialog's button can be pressed, and passed to the
     * camera as the request code.
     */
    private int CURRENT = 0;//当前拍照
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the photo path survives the
     * activity being recreated while the camera is in front.
     */
    private String path = "";
    private TextView tv_desc;
    private Context mContext;
    /**
     * Set either by onResume when the server holds a URL for the slot or by onActivityResult after
     * a capture; initInfo refuses to upload until both flags are true.
     */
    private boolean frontnoNull = false;//是否有正面照片
    private boolean front2noNull = false;//是否有反面照片
    private String frontPic = "", front2Pic = "";//网络图片的URL地址
    /**
     * An empty value means the slot was not uploaded in this run; postImgInfo sends only the
     * non-empty ones.
     */
    private String frontUpCode = "", front2UpCode = "";//上传之后服务器返回的URL地址
    private Dialog dialog, dialogPic;
    private DialogUtil finishDialogUtil;
    private TextView hint_content_tv;
    /**
     * Holds at most one entry, under the key "frontPath"; finishDialog tests size() == 1 to decide
     * whether this slot has a new local photo to upload.
     */
    private HashMap<String, String> frontImg = new HashMap<>();//本地图片路劲

    private String cardbank_hand, card_back, card_front, card_front2;

    private LoginTes.DataBean loginData;

    /**
     * Upload queue built by finishDialog, first slot before second; uploadImage handles only
     * positions 0 and 1.
     */
    private List<String> mPhotoList;//存放上传文件的数组

    private ImageView iv_pic_card;
    private RxPermissions rxPermission;
    /**
     * Same single-entry rule as frontImg, under the key "frontPath2", for the second slot.
     */
    private HashMap<String, String> front2Img = new HashMap<>();//本地图片路劲

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_and_bank_take_photo);
        // The saved photo path is restored first so a capture that was in progress keeps its file
        // path after recreation.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("photopath");
        }
        // Without extras both flags stay false, which gives the capture-enabled behaviour.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSingle = bundle.getBoolean("is_single", false);
            isOK = bundle.getBoolean("is_ok", false);
        }
        mContext = this;
        rxPermission = new RxPermissions(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        // Moves the back icon 30 pixels in from the left edge; the cast relies on the icon sitting
        // inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText(getResources().getString(R.string.real_name_title));
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so the base class receives null.
        return null;
    }

    private void initView() {
        mPhotoList = new ArrayList<>();
        // The capture dialog is built before anything else so iv_pic_card exists by the time a
        // slot tap calls booleanPicMethod.
        dialogPic();
        tv_front_is_ok = (TextView) findViewById(R.id.tv_front_is_ok);
        tv_front2_is_ok = (TextView) findViewById(R.id.tv_front_iv2_is_ok);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        front_iv1 = (ImageView) findViewById(R.id.front_iv1);
        front_iv2 = (ImageView) findViewById(R.id.front_iv2);

        tvNext = (Button) findViewById(R.id.tv_next);

        tvNext.setOnClickListener(this);
        front_iv1.setOnClickListener(this);
        front_iv2.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is initialised here, in onCreate, so it is ready before onResume
        // calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The default image is shown while loading, for an empty URI such as a slot with no saved
        // URL, and when loading fails; images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.default_img)
                .showImageForEmptyUri(R.mipmap.default_img).showImageOnFail(R.mipmap.default_img)
                .cacheInMemory(true).cacheOnDisc(true).build();

        // The capture instructions come from the global settings stored with the user info.
        tv_desc.setText(spConfig.getUserInfo().getGlobal().getPhotograph_notice());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a profile saved by another screen is reflected
        // here; the two slot URLs and the first step's status string are read from it.
        loginData = SPConfig.getInstance(this).getUserInfo();
        card_front = loginData.getProfile().getAuth_file().getCard_front();
        card_front2 = loginData.getProfile().getAuth_file().getBank_front();
        spConfig.getUserInfo().getProfile().getStatus();
        String img_step1 = spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1();
        // Per slot, the step status picks the label: an empty URL shows a red retake label for "3"
        // and a take-photo label otherwise; a non-empty URL shows passed for "1" to "3" and
        // pending review for "0", loads the image and sets the slot flag. Any other status leaves
        // labels and flags untouched, and flags are only ever set here, never cleared.
        if (isOK) {
            frontPic = card_front;
            front2Pic = card_front2;
            // Only the isOK path loads both images up front, even for an empty URL, which then
            // shows the default image.
            imageLoader.displayImage(frontPic, front_iv1, options);
            imageLoader.displayImage(front2Pic, front_iv2, options);
            tvNext.setVisibility(View.GONE);
            if (img_step1.equals("3")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("未通过请重拍");
                    tv_front_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("未通过请重拍");
                    tv_front2_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("2")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("1")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("0")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("待审核");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("待审核");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            }
        } else {
            frontPic = card_front;
            front2Pic = card_front2;
            // Example: status "3" with an empty first URL and a saved second URL gives a red
            // retake label on the first slot and passed on the second, with only front2noNull set,
            // so initInfo stops at the first-slot message.
            if (img_step1.equals("3")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("未通过请重拍");
                    tv_front_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("未通过请重拍");
                    tv_front2_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("2")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("1")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            } else if (img_step1.equals("0")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("点击拍照");
                } else {
                    tv_front_is_ok.setText("待审核");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    frontnoNull = true;
                }
                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("点击拍照");
                } else {
                    tv_front2_is_ok.setText("待审核");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }
            }
        }
    }

    private void dialogPic() {
        // Built once and then shown and dismissed repeatedly; it is not recreated per tap.
        dialogPic = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialogPic.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.getimage_pic_mer, null);
        LinearLayout ll_i_know = (LinearLayout) view.findViewById(R.id.ll_i_know);
        iv_pic_card = (ImageView) view.findViewById(R.id.iv_pic_card);
        // Neither slot flag is set yet at this point, so the sample image keeps whatever the
        // layout defines.
        booleanPicMethod();
        ll_i_know.setOnClickListener(this);
        window.setContentView(view);
        // A transparent background with wrap-content size, centred, makes the inflated layout look
        // like a floating card.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Swaps the dialog's sample image to match the slot just tapped; with neither flag set the
     * current image stays.
     */
    private void booleanPicMethod() {

        if (isfront) {
            iv_pic_card.setImageResource(R.mipmap.idcard_and_bank_zm);
        } else if (isfront2) {
            iv_pic_card.setImageResource(R.mipmap.idcard_and_bank_fm);
        }
    }

    private void getBitmap(ImageView imageView) {
        // Decodes a reduced bitmap from the path field rather than a parameter, so path must be
        // updated first; a null decode leaves the previous image in place.
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void tackpicture() {
        // Stores the file path TakePhotoUtil returns for the current slot and closes the capture
        // dialog.
        path = TakePhotoUtil.TakePhoto(this, CURRENT);
        dialogPic.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.front_iv1:
                // Flags are set before booleanPicMethod so the dialog shows this slot's sample.
                // Without isOK, an empty saved URL opens the capture dialog and a saved one opens
                // the viewer; with isOK the viewer opens regardless.
                isfront = true;
                isfront2 = false;
                booleanPicMethod();
                if (!isOK) {
                    if (card_front.equals("")) {
                        dialogPic.show();
                    } else {
                        preparePicMethod();
                    }
                } else {
                    preparePicMethod();
                }

                // Assigned after show(), but the dialog's button can only be pressed after this
                // handler returns, so the camera still receives this slot's code.
                CURRENT = FRONT;
                break;
            case R.id.front_iv2:
                isfront = false;
                isfront2 = true;
                booleanPicMethod();
                if (!isOK) {
                    if (card_front2.equals("")) {
                        dialogPic.show();
                    } else {
                        preparePicMethod();
                    }
                } else {
                    preparePicMethod();
                }
                CURRENT = FRONT2;
                break;

            case R.id.head_img_left:
                finish();
                break;
            case R.id.ll_i_know:
                // Camera permission is requested on each press; on grant the camera opens with
                // CURRENT as request code and the dialog closes, on denial a blocking dialog
                // offers settings or quitting.
                rxPermission
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    PhotoUtil.openZKCamera(mActivity, CURRENT);
                                    dialogPic.dismiss();
                                } else {
                                    showMissingPermissionDialog();
                                }
                            }
                        });
                break;

            case R.id.tv_look_prepare:
                preparePicMethod();
                dialogPic.dismiss();
                break;
            case R.id.tv_next:
                // When the first step's status is "1" nothing is uploaded and the user moves
                // straight to the credit card screen; any other status goes through initInfo's
                // checks and the upload chain.
                if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
                    startIntent(this, CreditCardTakePhotoActivity.class);
                    finish();
                } else {
                    initInfo();
                }
                break;
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // Not cancelable, so the user must choose: quit sets result code PERMISSION_DENIEG for the
        // caller and closes the screen, settings opens this app's system page and keeps the screen
        // open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        setResult(PERMISSION_DENIEG);
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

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
    private static final String PACKAGE_URL_SCHEME = "package:";

    private void startAppSettings() {
        // Opens the system details page for this app by passing "package:" followed by
        // getPackageName() as the intent data.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    //权限被拒绝时的返回码
    public static final int PERMISSION_DENIEG = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so the slot keeps its previous image, path and
        // flag.
        if (resultCode == RESULT_OK) {
            // The path is read from RxGalleryFinalApi's shared fileImagePath at result time, not
            // from the returned intent.
            path = RxGalleryFinalApi.fileImagePath.getPath();
            switch (requestCode) {
                // The request code picks the slot: the photo is shown in that slot, its path
                // recorded, the map's single entry replaced and the slot flag set.
                case FRONT:
                    getBitmap(front_iv1);
                    frontPath = path;
                    // Clearing before put keeps the map at one entry, which finishDialog's size()
                    // == 1 test depends on.
                    if (frontImg.size() >= 1) {//如果有值,更新第一个值
                        frontImg.clear();
                        frontImg.put("frontPath", frontPath);
                    } else {
                        frontImg.put("frontPath", frontPath);
                    }
                    frontnoNull = true;
                    break;
                case FRONT2:
                    getBitmap(front_iv2);
                    frontPath2 = path;
                    if (front2Img.size() >= 1) {
                        front2Img.clear();
                        front2Img.put("frontPath2", frontPath2);
                    } else {
                        front2Img.put("frontPath2", frontPath2);
                    }
                    front2noNull = true;
                    break;
            }
        }
    }

    private void preparePicMethod() {
        // Opens PhotoViewActivity with isnet true and the saved URL of the tapped slot; both isOK
        // branches send the same extras, and with neither slot flag set no imgurl is sent.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        if (isOK) {
            intent.putExtra("isnet", true);
            if (isfront) {
                intent.putExtra("imgurl", frontPic);
            } else if (isfront2) {
                intent.putExtra("imgurl", front2Pic);
            }
        } else {
            intent.putExtra("isnet", true);
            if (isfront) {
                intent.putExtra("imgurl", frontPic);
            } else if (isfront2) {
                intent.putExtra("imgurl", front2Pic);
            }
        }


        startActivity(intent);
    }

    //上传照片地址
    private void postImgInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // Form fields start from GetMap's common map; type "2" and img_step_type "1" are fixed,
        // and each slot's key is added only when its uploaded URL is non-empty, so with only the
        // second slot uploaded the body carries bank_front but no card_front.
        Map<String, String> map = GetMap.getMap(this);
        map.put("type", "2");
        if (!frontUpCode.equals(""))
            map.put("card_front", frontUpCode);
        if (!front2UpCode.equals(""))
            map.put("bank_front", front2UpCode);

        map.put("img_step_type", "1");//第一步
        GsonRequest<LoginTes> request = new GsonRequest<LoginTes>(Request.Method.POST, WebSite.Upload_Img_Url, LoginTes.class,
                new Response.Listener<LoginTes>() {
                    @Override
                    public void onResponse(LoginTes info) {
                        finishDialogUtil.dismiss();
                        // "10000" is the success code: the saved profile takes the new access
                        // token and status, the first step is marked "2", and it is saved before
                        // img_step2 is read back so later screens see the change.
                        if (info.getResult().getCode().equals("10000")) {
                            LoginTes.DataBean data = spConfig.getUserInfo();
                            data.setAccess_token(info.getData().getAccess_token());
                            Log.e("setAccess_token", "传照片的Access_token已更新");
                            data.getProfile().setStatus(info.getData().getProfile().getStatus());
                            data.getProfile().getStatus_data().setImg_step1("2");//表示已经上传第一步
                            spConfig.saveUserInfo(data);
                            // A second-step status of "1" or "2" just closes the screen; any other
                            // value goes on to the credit card screen.
                            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
                                finish();
                            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("2")) {
                                finish();
                            } else {
                                // 跳转信用卡
                                startIntent(IDCardAndBankTakePhotoActivity.this, CreditCardTakePhotoActivity.class);
                                finish();
                            }

                        } else {
                            // Any other code shows the server's message and leaves the screen open
                            // with the progress dialog closed.
                            Toast.makeText(mContext, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // A network or parse failure closes both the progress dialog and the
                        // screen without a message.
                        finishDialogUtil.dismiss();
                        finish();
                    }
                }, map);
        // Ten-second timeout with one retry; Volley's DefaultRetryPolicy grows the timeout by
        // timeout times the multiplier, so with 1.0 the retry waits 20 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000, 1, 1.0f));
        queue.add(request);
    }

    void ShowDialog() {

        // Builds a prompt whose confirm goes to the credit card screen and whose cancel does
        // nothing; the body is the audit-cycle text from the global settings.
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                startIntent(IDCardAndBankTakePhotoActivity.this, CreditCardTakePhotoActivity.class);
                finish();
            }

            @Override
            public void cancle() {
            }
        });
        TextView content = new TextView(this);
        content.setText(spConfig.getUserInfo().getGlobal().getAudit_cycle());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the x12 dimension, already converted to pixels
        // by getDimension, is applied unchanged.
        content.setTextSize(0, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    //下一步验证
    private void initInfo() {
        // The first slot is checked before the second, so one press shows at most one message; a
        // slot counts as filled from either a saved server URL or a new capture, and only then do
        // the progress dialog and the first upload start.
        if (!frontnoNull) {
            Toast.makeText(mContext, "请先拍身份证正面+储蓄卡正面", Toast.LENGTH_SHORT).show();
        } else if (!front2noNull) {
            Toast.makeText(mContext, "请先拍身份证反面+储蓄卡反面", Toast.LENGTH_SHORT).show();
        }
        else {
            finishDialog();
            uploadImage(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The path is written before the super call so it is part of the state the framework
        // keeps.
        outState.putString("photopath", path);
        super.onSaveInstanceState(outState);
    }

    private void finishDialog() {
        // Builds the progress view, rebuilds the upload queue from the two maps in slot order and
        // labels it "1/N", where N is the number of new local photos; two new captures give "1/2".
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);
        if (mPhotoList != null || mPhotoList.size() > 0) {
            mPhotoList.clear();
        }

        // Only slots with a new local photo are queued; a slot filled only from a saved URL adds
        // nothing.
        if (frontImg.size() == 1) {
            mPhotoList.add(frontImg.get("frontPath"));
        }
        if (front2Img.size() == 1) {
            mPhotoList.add(front2Img.get("frontPath2"));
        }

        Log.e("mPhotoList", mPhotoList.toString());
        hint_content_tv.setText("正在上传图片  1/" + mPhotoList.size());

        finishDialogUtil = new DialogUtil(mContext, view);
    }

    private void uploadImage(final int position) {
        // Each call handles one position on a new thread, and the next position is started from
        // the upload callback, so uploads run strictly one after another.
        new Thread() {
            @Override
            public void run() {

                switch (position) {
                    case 0: {
                        // The queued image is loaded and written back through FileCache as
                        // "/image0.png" (position 1 uses "/image1.png"); a missing result file
                        // ends the chain with a message instead of uploading.
                        File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(0)));
                        if (!file.exists()) {
                            showFileMissingToast();
                            return;
                        }
                        uploadmethod(file, position);
                        break;
                    }
                    case 1: {
                        File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png", FileCache.getInstance().getImageFromLocal(mPhotoList.get(1)));

                        if (!file.exists()) {
                            showFileMissingToast();
                            return;
                        }
                        uploadmethod(file, position);
                        break;
                    }
                }

            }
        }.start();
    }

    /**
     * The upload thread has no Looper, so the progress dialog is closed and the message shown on
     * the main thread.
     */
    private void showFileMissingToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishDialogUtil.dismiss();
                Toast.makeText(IDCardAndBankTakePhotoActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadmethod(File file, final int position) {
        // Multipart POST to UploadFileUrl with the file under the field "file", GetMap's common
        // params plus type "image", and 20-second connect, read and write timeouts.
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.UploadFileUrl;
        params.put("type", "image");
        PostFormBuilder callFile = OkHttpUtils.post().addFile("file", file.getName(), file).url(url);
        callFile.params(params).build().connTimeOut(20 * 1000).readTimeOut(20 * 1000).writeTimeOut(20 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the progress dialog closes with a network message and the
                        // chain stops; no retry is made.
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                        Toast.makeText(IDCardAndBankTakePhotoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FileInfo>() {
                        }.getType();
                        // The reply is parsed with Gson into FileInfo; code "10000" means the file
                        // was stored and a URL returned.
                        FileInfo fileInfo = gson.fromJson(response, type);
                        if (fileInfo.getResult().getCode().equals("10000")) {
                            // Each returned URL goes to the slot whose local photo was uploaded at
                            // this position, so a repeated run replaces that slot's URL.
                            if (frontImg.size() == 1 && mPhotoList.get(position).equals(frontImg.get("frontPath")))
                                frontUpCode = fileInfo.getData().getUrl();
                            else if (front2Img.size() == 1 && mPhotoList.get(position).equals(front2Img.get("frontPath2")))
                                front2UpCode = fileInfo.getData().getUrl();
                            // Position 0 with one queued photo posts the URLs at once; otherwise
                            // the label moves to "2/N" and position 1 starts, and its success
                            // posts. Example: two captures upload position 0, show "2/2", upload
                            // position 1, then postImgInfo sends both keys.
                            switch (position) {
                                case 0:
                                    if (mPhotoList.size() == 1) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  2/" + mPhotoList.size());
                                        uploadImage(1);
                                    }
                                    break;
                                case 1:
                                    postImgInfo();
                                    break;
                            }
                        } else {
                            // Any other code closes the progress dialog and ends the chain without
                            // a message or a post.
                            finishDialogUtil.dismiss();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }
                });
    }
}
