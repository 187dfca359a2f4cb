/*
 * Drives a two-slot photo screen: the slot on hold_hand_iv uses request code FRONT and the slot on
 * credit_and_idcard_iv uses FRONT2. Tapping a slot either opens a hint dialog, whose ll_i_know
 * button asks for the camera permission and starts the camera, or opens a preview of the stored
 * picture. onActivityResult records each captured path and sets that slot's flag. tv_next runs
 * initInfo, which checks both flags and builds mPhotoList. uploadImage and uploadmethod then send
 * the files one at a time, and postImgInfo posts the returned URLs and saves the updated user
 * info. Whether getAuthentication_auth() equals "1" switches the labels, hint images, field names
 * and endpoint.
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
import android.view.Window;
import android.view.WindowManager;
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
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.BaseTools;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 信用卡拍照
 */

public class CreditCardTakePhotoActivity extends MvpActivity implements View.OnClickListener {
    /**
     * Result code set by the quit button of the permission dialog before the screen finishes.
     */
    public static final int PERMISSION_DENIEG = 1;
    private TextView no_credit_card_top;
    private Context mContext;
    private ImageView head_img_left;
    private ImageView hold_hand_iv;
    private ImageView credit_and_idcard_iv;
    /**
     * Picture reference for the first slot, read from the profile's auth_file in onResume. onClick
     * compares it with "" only on the branch where authentication_auth is not "1", the same
     * condition under which onResume fills it.
     */
    private String card_front;
    /**
     * Picture reference for the second slot (the profile's card_back), loaded and used just like
     * card_front.
     */
    private String card_front2;
    private Dialog dialog;
    private TextView tv_cancel;
    private TextView tv_desc;
    /**
     * Progress dialog created by finishDialog. Every end of the upload chain closes it, whether
     * success, error, missing file or a rejected upload.
     */
    private DialogUtil finishDialogUtil;
    private ImageLoader imageLoader;
    /**
     * Hint dialog created once in initView and reused for both slots. Only its image changes
     * between slots.
     */
    private Dialog dialogPic;
    private LoginTes.DataBean loginData;
    private Button tvNext;
    /**
     * Created in onCreate. Used by the ll_i_know handler to request the camera permission.
     */
    private RxPermissions rxPermission;
    /**
     * Injected by ButterKnife from the layout. initBar reads these views.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * No presenter is used; this screen calls the network directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Restores path from the "photopath" key written by onSaveInstanceState. Reads "is_single" and
     * "is_ok" from the starting intent; both default to false when there are no extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_take_photo);
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("photopath");
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isSingle = b.getBoolean("is_single", false);
            isOK = b.getBoolean("is_ok", false);
        }
        // Kept for the toasts and dialogs that are created from network callbacks.
        mContext = this;
        rxPermission = new RxPermissions(this);
        initBar();
        initView();
    }

    /**
     * Puts the toolbar in place as the action bar and styles it. The margin of 30 is in pixels,
     * because layout params margins are raw pixel values.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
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

    /**
     * Creates mPhotoList and the hint dialog before any slot is tapped. At that point isfront and
     * isfront2 are both false, so booleanPicMethod leaves the hint image unset.
     */
    private void initView() {
        mPhotoList = new ArrayList<>();
        dialogPic();

        TextView tv_cridit_card_zhengmian = (TextView) findViewById(R.id.tv_cridit_card_zhengmian);
        tv_front_is_ok = (TextView) findViewById(R.id.tv_front_iv1_is_ok);
        tv_front2_is_ok = (TextView) findViewById(R.id.tv_front_iv2_is_ok);
        no_credit_card_top = (TextView) findViewById(R.id.no_credit_card_top);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        hold_hand_iv = (ImageView) findViewById(R.id.front_iv1);
        credit_and_idcard_iv = (ImageView) findViewById(R.id.front_iv2);
        tvNext = (Button) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        hold_hand_iv.setOnClickListener(this);
        credit_and_idcard_iv.setOnClickListener(this);
        // Initialises the shared ImageLoader with default settings. options makes the default
        // image show while loading, for an empty URI and on failure, and caches results in memory
        // and on disk.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_img)
                .showImageForEmptyUri(R.mipmap.default_img)
                .showImageOnFail(R.mipmap.default_img)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // The first slot's label depends on authentication_auth. It gets the single-line caption
        // only when the value is "1".
        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
            tv_cridit_card_zhengmian.setText("信用卡正面");
        } else {
            tv_cridit_card_zhengmian.setText("信用卡正面+\n身份证反面合照");
        }
        no_credit_card_top.setText(spConfig.getUserInfo().getGlobal().getNo_credit_card_top());
        tv_desc.setText(spConfig.getUserInfo().getGlobal().getPhotograph_notice());
    }

    private Dialog previewDialog;
    private TextView tv_front2_is_ok;
    private TextView tv_front_is_ok;

    /**
     * Runs on every resume, including after returning from the camera or the preview. The whole
     * block is skipped when authentication_auth is "1", so card_front and card_front2 are only
     * loaded in the other mode. A non-empty server picture sets that slot's flag to true. An empty
     * one leaves the flag as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
            loginData = SPConfig.getInstance(this).getUserInfo();
            card_front = loginData.getProfile().getAuth_file().getCardbank_hand();//手持信用卡正面半身照
            card_front2 = loginData.getProfile().getAuth_file().getCard_back();
            spConfig.getUserInfo().getProfile().getStatus();
            // img_step2 picks the label set. Only "0" to "3" are handled; for any other value the
            // labels keep their layout text.
            String img_step2 = spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2();

            // With isOK, both pictures are displayed at once, even when empty (an empty URI shows
            // the default image). The next button is hidden, so the upload chain cannot start from
            // this screen.
            if (isOK) {
                frontPic = card_front;
                front2Pic = card_front2;
                imageLoader.displayImage(frontPic, hold_hand_iv, options);
                imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                tvNext.setVisibility(View.GONE);
                // Example: with img_step2 "3", an empty card_front gives a red "未通过请重拍" label, and
                // a non-empty one gives "已通过" and sets frontnoNull.
                if (img_step2.equals("3")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("未通过请重拍");
                        tv_front_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("未通过请重拍");
                        tv_front2_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("2")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("1")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("0")) {

                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("待审核");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("待审核");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                }


            } else {
                frontPic = card_front;
                front2Pic = card_front2;

                if (img_step2.equals("3")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("未通过请重拍");
                        tv_front_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("未通过请重拍");
                        tv_front2_is_ok.setTextColor(getResources().getColor(R.color.red_color_text));
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("2")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("1")) {
                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("已通过");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("已通过");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                } else if (img_step2.equals("0")) {

                    if (card_front.isEmpty()) {
                        tv_front_is_ok.setText("点击拍照");
                    } else {
                        tv_front_is_ok.setText("待审核");
                        imageLoader.displayImage(frontPic, hold_hand_iv, options);
                        frontnoNull = true;
                    }
                    if (card_front2.isEmpty()) {
                        tv_front2_is_ok.setText("点击拍照");
                    } else {
                        tv_front2_is_ok.setText("待审核");
                        imageLoader.displayImage(front2Pic, credit_and_idcard_iv, options);
                        front2noNull = true;
                    }
                }
            }
        }
    }

    /**
     * Image inside the hint dialog. booleanPicMethod swaps it to match the tapped slot.
     */
    private ImageView iv_pic_card;

    /**
     * 拍信用卡正面的时候弹出的框
     */
    private void dialogPic() {
        dialogPic = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialogPic.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.getimage_pic_mer, null);
        LinearLayout ll_i_know = (LinearLayout) view.findViewById(R.id.ll_i_know);
        iv_pic_card = (ImageView) view.findViewById(R.id.iv_pic_card);
        booleanPicMethod();
        ll_i_know.setOnClickListener(this);
        window.setContentView(view);
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * isSingle and isOK come from the intent extras "is_single" and "is_ok". isOK changes how
     * onResume shows pictures and how slot taps behave.
     */
    private boolean isSingle;
    private boolean isOK;
    /**
     * Records which slot was tapped last. Each slot tap sets one flag to true and the other to
     * false. booleanPicMethod and preparePicMethod read them.
     */
    private boolean isfront;
    private boolean isfront2;

    /**
     * Picks the hint image for the active slot. The second slot's image also depends on
     * authentication_auth. When neither flag is set, the image is left unchanged.
     */
    private void booleanPicMethod() {
        if (isfront) {
            iv_pic_card.setImageResource(R.mipmap.hand_hold_xyk_pic);
        } else if (isfront2) {
            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                iv_pic_card.setImageResource(R.mipmap.sfz_zhengmian_pic);
            } else {
                iv_pic_card.setImageResource(R.mipmap.xyk_zm_and_sfz_fm_pic);
            }
        }
    }

    /**
     * Request codes passed to the camera and matched again in onActivityResult. Only FRONT and
     * FRONT2 are handled there.
     */
    private final int FRONT2 = 7;
    private final int FRONT = 1;
    private final int BACK = 3;
    private final int HAND = 5;
    /**
     * Set in onClick right after the hint dialog is shown. The camera starts only after the user
     * taps ll_i_know, so it receives the code of the slot that was just tapped.
     */
    private int CURRENT = 0;
    /**
     * Path of the latest captured picture. It is saved across recreation and overwritten in
     * onActivityResult.
     */
    private String path = "";

    /**
     * 让bitmap显示出来
     */
    private void getBitmap(ImageView imageView) {
        Bitmap bm = PictureUtil.getSmallBitmap(path);
        if (bm != null) {
            imageView.setImageBitmap(bm);
        }
    }

    /**
     * 调用相机
     */
    private void tackpicture() {
        path = TakePhotoUtil.TakePhoto(this, CURRENT);
        dialogPic.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.tv_cancel:
                ShowDialog();
                break;
            // When authentication_auth is "1", a tap always opens the hint dialog for a new
            // capture. Otherwise the dialog opens only when isOK is false and card_front is empty;
            // every other case opens the preview of the stored picture.
            case R.id.front_iv1:
                isfront = true;
                isfront2 = false;
                booleanPicMethod();
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    dialogPic.show();
                } else {
                    if (!isOK) {
                        if (card_front.equals("")) {
                            dialogPic.show();
                        } else {
                            preparePicMethod();
                        }
                    } else {
                        preparePicMethod();
                    }
                }
                CURRENT = FRONT;
                break;
            // The camera opens only after the permission is granted; a refusal shows the settings
            // dialog instead. The Consumer runs once the user answers, and CURRENT is read at that
            // moment.
            case R.id.ll_i_know:
                rxPermission.request(Manifest.permission.CAMERA)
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
            // Same decision as the first slot, using card_front2 and request code FRONT2.
            case R.id.front_iv2:
                isfront = false;
                isfront2 = true;
                booleanPicMethod();
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    dialogPic.show();
                } else {
                    if (!isOK) {
                        if (card_front2.equals("")) {
                            dialogPic.show();
                        } else {
                            preparePicMethod();
                        }
                    } else {
                        preparePicMethod();
                    }
                }
                CURRENT = FRONT2;
                break;
            case R.id.tv_look_prepare:
                preparePicMethod();
                dialogPic.dismiss();
                break;
            // When authentication_auth is not "1" and img_step2 is "1", the screen simply closes
            // and nothing is uploaded. All other cases go through initInfo's checks.
            case R.id.tv_next:
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    initInfo();
                } else {
                    //获取步骤二的状态值
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
                        finish();
                    } else {
                        initInfo();
                    }
                }

                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must either quit, which sets PERMISSION_DENIEG
     * and finishes, or open the app's settings page.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        // 拒绝, 关闭页面
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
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

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * The URI "package:" plus this app's package name opens this app's details page in system
     * settings. That is where the camera permission can be granted.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * A result other than RESULT_OK, such as a cancelled capture, changes nothing. The captured
     * path is taken from RxGalleryFinalApi.fileImagePath, not from the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            path = RxGalleryFinalApi.fileImagePath.getPath();
            switch (requestCode) {
                case FRONT:
                    // Shows the captured picture in the slot and stores its path under a single
                    // key. frontnoNull then lets initInfo pass the first check.
                    getBitmap(hold_hand_iv);
                    //把frontImg图片加进去
                    frontPath = path;
                    // The map always ends with exactly one entry. finishDialog and uploadmethod
                    // rely on size() == 1 to tell whether a new capture exists.
                    if (frontImg.size() >= 1) {
                        frontImg.clear();
                        frontImg.put("frontPath", frontPath);
                    } else {
                        frontImg.put("frontPath", frontPath);
                    }
                    frontnoNull = true;
                    break;
                case FRONT2:
                    // Mirrors the FRONT case for the second slot, using front2Img and the key
                    // "frontPath2".
                    getBitmap(credit_and_idcard_iv);
                    frontPath2 = path;
                    if (front2Img.size() >= 1) {
                        front2Img.clear();
                        front2Img.put("frontPath2", frontPath2);
                    } else {
                        front2Img.put("frontPath2", frontPath2);
                    }
                    front2noNull = true;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Server picture references copied from the profile in onResume. preparePicMethod sends them
     * to the preview.
     */
    private String frontPic = "";
    private String front2Pic = "";
    private DisplayImageOptions options;
    private String frontPath;
    private String frontPath2;
    /**
     * True once a slot has either a new capture or a non-empty server picture. initInfo requires
     * both to be true before it uploads.
     */
    private boolean frontnoNull = false;
    private boolean front2noNull = false;

    /**
     * 预览图片信用卡正面半身照片和信用卡反面
     */
    private void preparePicMethod() {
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

    /**
     * URLs returned by the file upload endpoint. While one is still empty, postImgInfo leaves its
     * field out of the request.
     */
    private String frontUpCode = "";
    private String front2UpCode = "";
    /**
     * Each map holds at most one captured path, keyed "frontPath" or "frontPath2".
     */
    private HashMap<String, String> frontImg = new HashMap<>();
    private HashMap<String, String> front2Img = new HashMap<>();

    /**
     * 图片上传部分代码
     */
    private void postImgInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        String url;

        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
            map.put("type", "3");
            url = WebSite.IMPROVE_INFORMATION_New;
        } else {
            map.put("type", "2");
            url = WebSite.Upload_Img_Url;
        }
        if (!frontUpCode.equals("")) {
            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                map.put("creditcard_hand", frontUpCode);
            } else {
                map.put("cardbank_hand", frontUpCode);
            }
        }
        if (!front2UpCode.equals("")) {
            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                map.put("creditcard_front", front2UpCode);//信用卡正面
            } else {
                map.put("card_back", front2UpCode);
            }
        }

        map.put("img_step_type", "2");
        GsonRequest<LoginTes> request = new GsonRequest<LoginTes>(Request.Method.POST, url, LoginTes.class, new Response.Listener<LoginTes>() {
            @Override
            public void onResponse(LoginTes info) {
                finishDialogUtil.dismiss();
                // On "10000", the stored user receives the new token and status, and img_step2 is
                // forced to "2". Example: if img_step1 is "2", status becomes "0"; if it is "0" or
                // "3", the server's status is kept. Any other code shows the server message, and
                // the screen stays open.
                if (info.getResult().getCode().equals("10000")) {
                    LoginTes.DataBean data = spConfig.getUserInfo();
                    data.setAccess_token(info.getData().getAccess_token());
                    data.getProfile().setStatus(info.getData().getProfile().getStatus());
                    data.getProfile().getStatus_data().setImg_step2("2");
                    if (!spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0") && !spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("3")) {
                        data.getProfile().setStatus("0");
                    }
                    spConfig.saveUserInfo(data);
                    ShowDialog2();
                    EventBus.getDefault().post(new CloseActivityEvent(true));
                } else {
                    Toast.makeText(mContext, info.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A network failure closes the progress dialog and the screen without a message.
                finishDialogUtil.dismiss();
                finish();
            }
        }, map);
        // Each attempt waits 10 seconds, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));// 超时10秒，重试1次
        queue.add(request);

    }

    /**
     * Called from the network callback, so it checks that the activity is still alive before it
     * builds a dialog. Confirming posts CloseActivityEvent and finishes the screen.
     */
    void ShowDialog2() {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtil dialogUtil = new DialogUtil(CreditCardTakePhotoActivity.this, "提示",
                    1, new DialogUtil.OnCancleAndConfirmListener() {
                @Override
                public void confirm() {
                    EventBus.getDefault().post(new CloseActivityEvent(true));
                    finish();
                }

                @Override
                public void cancle() {

                }
            });
            TextView content = new TextView(CreditCardTakePhotoActivity.this);
            String auditCycleText = spConfig.getUserInfo().getGlobal().getAudit_cycle();
            content.setText(auditCycleText);
            content.setTextSize(0, getResources().getDimension(R.dimen.x12));
            dialogUtil.setContent(content);
        }
    }

    /**
     * Shows the no_credit_card_alert text. confirm does nothing, which keeps the user on this
     * screen. cancle posts CloseActivityEvent and closes the screen.
     */
    void ShowDialog() {
        DialogUtil dialogUtil = new DialogUtil(CreditCardTakePhotoActivity.this, "温馨提示",
                "继续拍照", "暂不完善", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {
                EventBus.getDefault().post(new CloseActivityEvent(true));

                finish();
            }
        });
        TextView content = new TextView(CreditCardTakePhotoActivity.this);
        String alertText = spConfig.getUserInfo().getGlobal().getNo_credit_card_alert();
        content.setText(alertText);
        content.setTextSize(0, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    /**
     * Progress text inside finishDialog's view. uploadmethod changes it when it moves to the
     * second file.
     */
    private TextView hint_content_tv;

    /**
     * Checks the first slot, then the second. The toast for the second slot depends on
     * authentication_auth. With an empty risk_warning the upload starts at once; otherwise it
     * waits for ShowDialog3's confirmation. finishDialog must run before uploadImage, because
     * uploadImage reads mPhotoList and the callbacks close finishDialogUtil.
     */
    private void initInfo() {
        if (!frontnoNull) {
            Toast.makeText(mContext, "请先拍手持信用卡正面半身照", Toast.LENGTH_SHORT).show();
        } else if (!front2noNull) {
            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                Toast.makeText(mContext, "请先拍信用卡正面", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "请先拍信用卡正面+身份证反面合照", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (spConfig.getUserInfo().getGlobal().getRisk_warning().equals("")) {
                finishDialog();
                uploadImage(0);
            } else {
                ShowDialog3();
            }
        }
    }

    /**
     * Only confirm starts the upload. cancle leaves everything as it was.
     */
    private void ShowDialog3() {

        BaseTools.ShowDialog4(CreditCardTakePhotoActivity.this, spConfig.getUserInfo().getGlobal().getRisk_warning(),
                "重要提示", "我不会这么做", "取消上传", 2, new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        finishDialog();
                        uploadImage(0);
                    }

                    @Override
                    public void cancle() {

                    }
                });
    }

    /**
     * Saves the latest capture path under "photopath" for onCreate to restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("photopath", path);
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds mPhotoList from the new captures, first slot before second. Example: only the
     * second slot was captured, so the list holds one path and the text reads "正在上传图片  1/1". Slots
     * backed only by server pictures add nothing, so the list can be empty.
     */
    private void finishDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) view.findViewById(R.id.hint_content_tv);

        if (mPhotoList != null || mPhotoList.size() > 0) {
            mPhotoList.clear();
        }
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

    /**
     * Ordered local paths to upload. The index in this list is the position passed to uploadImage.
     */
    private List<String> mPhotoList;

    /**
     * Closes the progress dialog and shows the toast on the main thread.
     */
    private void showFileMissingToast() {
        // 在后台线程中调用，Toast 需要切回主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishDialogUtil.dismiss();
                Toast.makeText(CreditCardTakePhotoActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty list skips file uploads and posts the form directly. Otherwise a worker thread
     * turns the path at this position into "/image"+position+".png" through FileCache. It uploads
     * that file, or reports it missing. Only positions 0 and 1 do anything.
     */
    private void uploadImage(final int position) {
        if (mPhotoList.isEmpty()) {
            postImgInfo();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        File file0 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(0)));
                        if (!file0.exists())
                            showFileMissingToast();
                        else {//上传
                            uploadmethod(file0, position);
                        }
                        break;
                    case 1:
                        File file1 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(1)));
                        if (!file1.exists())
                            showFileMissingToast();
                        else {//上传
                            uploadmethod(file1, position);
                        }

                        break;
                    default:
                        break;
                }

            }
        }.start();
    }

    /**
     * Sends the file as multipart field "file" to UploadFileUrl with type "image". Connect, read
     * and write timeouts are 20 seconds each.
     */
    private void uploadmethod(File file, final int position) {
        Map<String, String> params = GetMap.getMap(this);
        String url = WebSite.UploadFileUrl;

        params.put("type", "image");
        PostFormBuilder formUrlEncodedBody =
                OkHttpUtils.post().addFile("file", file.getName(), file);
        formUrlEncodedBody.url(url).params(params).build().connTimeOut(20 * 1000).readTimeOut(20 * 1000).writeTimeOut(20 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                        Toast.makeText(CreditCardTakePhotoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<FileInfo>() {
                        }.getType();
                        FileInfo fileInfo = gson.fromJson(response, type);
                        // Each successful upload fills the code slot for its position, front
                        // before front2. This matches the order finishDialog uses to build mPhotoList. If
                        // only front2 was taken, frontImg is empty and the single upload goes
                        // straight to front2UpCode.
                        if (fileInfo.getResult().getCode().equals("10000")) {
                            if (position == 0 && frontImg.size() == 1) {
                                frontUpCode = fileInfo.getData().getUrl();
                            } else if (front2Img.size() == 1) {
                                front2UpCode = fileInfo.getData().getUrl();
                            }
                            // Example with two files: success at position 0 updates the text to
                            // "2/2" and uploads position 1, and success there calls postImgInfo.
                            // With one file, postImgInfo runs right after position 0.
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
                                default:
                                    break;
                            }
                        } else {
                            // Any other result code stops the chain after closing the progress
                            // dialog. No form is posted and no message is shown.
                            finishDialogUtil.dismiss();
                        }
                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {

                    }
                });
    }
}
