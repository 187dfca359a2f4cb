/*
 * Runs a screen that collects six store photos, shows each one's review state and submits them.
 * Each tap on an image slot records which slot is active in CURRENT and the is* flags. The camera
 * returns to onActivityResult with that slot code, which stores the new local path in the slot's
 * one-entry map and sets its noNull flag. On submit, initInfo checks all six noNull flags and
 * finishDialog queues the new local paths in mPhotoList. uploadImage and uploadmethod then send
 * those files one at a time, each success starting the next, and postImgInfo finally posts the
 * collected URLs with merid. Most per-slot state comes in parallel sets of six fields that must be
 * changed together.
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
import android.os.Handler;
import android.os.Message;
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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.FileInfo;
import com.br.soltatix.bean.entity.RefreshActivityEvent;
import com.br.soltatix.bean.entity.UpLoadPicInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.PhotoUtil;
import com.br.soltatix.utils.PictureUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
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
 * The activity is its own click listener for the six slot views, the next button and the guide
 * dialog's confirm row. createPresenter returns null, so no presenter takes part in this flow.
 */
public class MenDianUpLoadActivity extends MvpActivity implements
        View.OnClickListener {

    private LinearLayout ll_look_prepare;
    /**
     * The *_is_ok labels sit under the six slots and onResume writes their text and colour from
     * the review status in mer_data.
     */
    private TextView tv_card_fanmian, tv_front_is_ok, tv_front2_is_ok, tv_back_is_ok, tv_hand_iv_is_ok,
            tv_business_iv_is_ok, tv_furnish_iv_is_ok, tv_handle_credit_card;
    /**
     * front_iv1, front_iv2, back_iv, hand_hold_iv, business_iv and furnish_iv are the six tappable
     * slots. iv_pic_card is inflated inside the guide dialog and shows the sample picture for the
     * selected slot.
     */
    private ImageView front_iv1, front_iv2, back_iv, furnish_iv, business_iv, no_credit_card_img_select, hand_hold_iv,
            iv_pic_card;
    /**
     * Each constant is passed as the request code to PhotoUtil.openZKCamera and comes back as
     * requestCode in onActivityResult, so the six values must stay distinct. They are separate
     * from the 0 to 5 positions used by uploadImage.
     */
    private final int FRONT2 = 7, FRONT = 1, BACK = 3, HAND = 5, BUSINESS = 9, FURNISH = 11;

    /**
     * dialogPic is the capture guide that must be confirmed before the camera opens; it is built
     * once in dialogPic() and reused for every slot.
     */
    private Dialog dialog, dialogPic;
    private TextView hint_content_tv;

    private Button tvNext;
    /**
     * Result code handed to setResult when the user chooses to quit from the missing-permission
     * dialog.
     */
    public static final int PERMISSION_DENIEG = 1;
    private ImageView head_img_left;
    private Context mContext;

    /**
     * After a slot tap exactly one of these is true. booleanPicMethod and preparePicMethod read
     * them in if/else chains, so the first true flag in each chain wins.
     */
    private boolean isfront, isfront2, isback, ishand, isbusiness, isfurnish;

    /**
     * isOK comes from the is_ok extra and decides whether onResume loads stored images from
     * mer_data or only reads merid.
     */
    private boolean isSingle, isOK;

    /**
     * Slot code of the last tapped image, used as the camera request code; it stays 0 until a slot
     * is tapped.
     */
    private int CURRENT = 0;
    /**
     * Path of the latest capture, shared by all slots. onActivityResult refreshes it and getBitmap
     * reads it, so each case copies it into the slot's own path field at once.
     */
    private String path = "";
    /**
     * A flag turns true once its slot has a stored server image or a new capture, and initInfo
     * requires all six. No code in this class sets one back to false.
     */
    private boolean frontnoNull = false, front2noNull = false, backnoNull = false,
            handnoNull = false, businessnoNull = false, furnishnoNull = false;

    /**
     * 各张照片在本地的路径
     */
    private String frontPath, frontPath2, backPath, handPath, businessPath, furnishPath;
    /**
     * The shared ImageLoader instance, initialised in initView and used by onResume to show stored
     * server images.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Re-read from spConfig on every onResume.
     */
    private LoginTes.DataBean loginData;
    /**
     * Server URLs copied from mer_data in onResume; preparePicMethod sends the selected one to the
     * preview screen. They stay empty when isOK is false.
     */
    private String frontPic = "", front2Pic = "", backPic = "", handPic = "", businessPic = "", furnishPic = "";
    /**
     * The URL returned by the file-upload endpoint for each newly captured photo. postImgInfo only
     * adds a slot's field when its code is non-empty, so slots not retaken are left out of the
     * request.
     */
    private String frontUpCode = "", front2UpCode = "", backUpCode = "", handUpCode = "", businessUpCode = "",
            furnishUpCode = "";

    /**
     * Filled only when isOK, from the serializable mer_data extra.
     */
    private StoreMsgModelBean.DataBean.ListBean info;
    /**
     * Sent with every postImgInfo request. It comes from info when isOK, otherwise from the merid
     * extra.
     */
    private String merid = "";
    /**
     * Each map holds at most one entry, the newest local capture for its slot. size() == 1 is how
     * finishDialog and uploadmethod tell that a slot was retaken in this session.
     */
    private HashMap<String, String> frontImg = new HashMap<>();
    private HashMap<String, String> front2Img = new HashMap<>();
    private HashMap<String, String> backImg = new HashMap<>();
    private HashMap<String, String> handImg = new HashMap<>();
    private HashMap<String, String> businessImg = new HashMap<>();
    private HashMap<String, String> furnishImg = new HashMap<>();

    private Dialog previewDialog;
    /**
     * Progress dialog wrapper created in finishDialog. The success, error and missing-file paths
     * all dismiss it, so finishDialog must run before any upload or post starts.
     */
    private DialogUtil finishDialogUtil;
    /**
     * Handles message 1111, which postImgInfo sends after a successful submit. It opens
     * DownloadYundianmengActivity with the download_url taken from the stored user info. Any other
     * what value is ignored.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    Bundle bundle = new Bundle();
                    bundle.putString("download_url", spConfig.getUserInfo().getGlobal().getDownload_url());
                    startIntentPost(mContext, DownloadYundianmengActivity.class, bundle);
                    break;

                default:
                    break;
            }
        }
    };
    private String upLoadType;
    /**
     * Stored server URLs from mer_data. An empty value makes onClick open the capture guide for
     * that slot, and a non-empty one opens the preview. They stay empty when isOK is false, so
     * every tap then goes to the guide.
     */
    private String cardbank_hand = "", card_back = "", card_front = "", card_front2 = "",
            card_business = "", card_furnish = "";
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    /**
     * Reads is_single and is_ok from the extras and creates mPhotoList before initView, because
     * initInfo and finishDialog use that list later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_upload_pic);

        mPhotoList = new ArrayList<String>();
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("hhh");
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSingle = bundle.getBoolean("is_single", false);
            isOK = bundle.getBoolean("is_ok", false);
        }
        mContext = this;
        initBar();
        initView();
    }

    /**
     * Installs the toolbar with the back icon 30 px from the left edge, a title and colours. The
     * icon's tap is handled by onViewClicked, which finishes the screen.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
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
        return null;
    }


    /**
     * Builds the guide dialog first, so iv_pic_card exists before any tap calls booleanPicMethod.
     * It then looks up the views and routes the six slots and the next button to onClick.
     */
    private void initView() {
        dialogPic();
        tv_card_fanmian = (TextView) findViewById(R.id.tv_card_fanmian);
        tv_front_is_ok = (TextView) findViewById(R.id.tv_front_is_ok);
        tv_front2_is_ok = (TextView) findViewById(R.id.tv_front_iv2_is_ok);
        tv_back_is_ok = (TextView) findViewById(R.id.tv_back_is_ok);
        tv_hand_iv_is_ok = (TextView) findViewById(R.id.tv_hand_iv_is_ok);
        tv_business_iv_is_ok = (TextView) findViewById(R.id.tv_business_iv_is_ok);
        tv_furnish_iv_is_ok = (TextView) findViewById(R.id.tv_furnish_iv_is_ok);
        tv_handle_credit_card = (TextView) findViewById(R.id.handle_credit_card_textview);
        front_iv1 = (ImageView) findViewById(R.id.front_iv1);
        front_iv2 = (ImageView) findViewById(R.id.front_iv2);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        furnish_iv = (ImageView) findViewById(R.id.furnish_iv);
        business_iv = (ImageView) findViewById(R.id.business_iv);
        no_credit_card_img_select = (ImageView) findViewById(R.id.no_credit_card_img_select);
        hand_hold_iv = (ImageView) findViewById(R.id.hand_hold_iv);
        tvNext = (Button) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        front_iv1.setOnClickListener(this);
        front_iv2.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        furnish_iv.setOnClickListener(this);
        business_iv.setOnClickListener(this);
        hand_hold_iv.setOnClickListener(this);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // While loading, for an empty URI and on failure the views show default_img, and loaded
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_img)
                .showImageForEmptyUri(R.mipmap.default_img)
                .showImageOnFail(R.mipmap.default_img)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    /**
     * Creates the guide dialog but does not show it. The window is centred, wrap-content and on a
     * transparent background, and its ll_i_know row goes through onClick to the camera permission
     * request.
     */
    private void dialogPic() {
        dialogPic = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialogPic.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.getimage_pic_mer, null);
        LinearLayout ll_i_know = (LinearLayout) view.findViewById(R.id.ll_i_know);
        iv_pic_card = (ImageView) view.findViewById(R.id.iv_pic_card);
        // No slot flag is set yet at this point, so this call leaves the sample picture unset.
        // onClick calls it again before each show.
        booleanPicMethod();

        ll_i_know.setOnClickListener(this);
        window.setContentView(view);
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Chooses the sample picture for the selected slot. If no flag is set, iv_pic_card keeps
     * whatever it showed before.
     */
    private void booleanPicMethod() {
        if (isfront) {
            iv_pic_card.setImageResource(R.mipmap.self_and_shop_pic);
        } else if (isfront2) {
            iv_pic_card.setImageResource(R.mipmap.idcard_and_bank_zm);
        } else if (isback) {
            iv_pic_card.setImageResource(R.mipmap.idcard_and_bank_fm);
        } else if (ishand) {
            iv_pic_card.setImageResource(R.mipmap.hold_idcard_pic);
        } else if (isbusiness) {
            iv_pic_card.setImageResource(R.mipmap.business_license);
        } else if (isfurnish) {
            iv_pic_card.setImageResource(R.mipmap.shop_inner_pic);
        }
    }

    /**
     * Runs on every resume, including after returning from the camera or the preview. It re-reads
     * the user info and, when isOK, reapplies the stored server images and labels to all six slots
     * each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginData = spConfig.getUserInfo();

        if (isOK) {
            // Expects the mer_data extra whenever is_ok was true.
            info = (StoreMsgModelBean.DataBean.ListBean) this.getIntent()
                    .getExtras().getSerializable("mer_data");

            String status = info.getStatus();

            card_front = info.getPrivate_data().getShop_imgs().getOneself_store();
            card_front2 = info.getPrivate_data().getShop_imgs().getCardbank_front();
            card_back = info.getPrivate_data().getShop_imgs().getCardbank_back();
            cardbank_hand = info.getPrivate_data().getShop_imgs().getCard_hand();
            card_business = info.getPrivate_data().getShop_imgs().getBusiness_license();
            card_furnish = info.getPrivate_data().getShop_imgs().getShop_furnishings();

            // Copies the stored URLs into the *Pic fields that preparePicMethod hands to the
            // preview screen.
            frontPic = card_front;
            front2Pic = card_front2;
            backPic = card_back;
            handPic = cardbank_hand;
            businessPic = card_business;
            furnishPic = card_furnish;

            merid = info.getId();
            // Only the first label's colour is set to white here. The "3" branch then turns the
            // label of any empty slot red.
            tv_front_is_ok.setTextColor(getResources().getColor(R.color.white));

            // status picks one of four labelling schemes. In "3" an empty slot gets the red retake
            // text and a filled slot reads as passed. "2" and "1" ask for a capture on empty slots
            // and show filled ones as passed. "0" shows filled slots as pending. Any other value
            // leaves the labels alone, though merid and the URLs are still set.
            if (status.equals("3")) {
                if (card_front.isEmpty()) {
                    tv_front_is_ok.setText("未通过请重拍");
                    tv_front_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_front_is_ok.setText("已通过");
                    imageLoader.displayImage(frontPic, front_iv1, options);
                    // A stored image counts as present, so initInfo does not ask for this slot to
                    // be retaken.
                    frontnoNull = true;
                }

                if (card_front2.isEmpty()) {
                    tv_front2_is_ok.setText("未通过请重拍");
                    tv_front2_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_front2_is_ok.setText("已通过");
                    imageLoader.displayImage(front2Pic, front_iv2, options);
                    front2noNull = true;
                }

                if (card_back.isEmpty()) {
                    tv_back_is_ok.setText("未通过请重拍");
                    tv_back_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_back_is_ok.setText("已通过");
                    imageLoader.displayImage(backPic, back_iv, options);
                    backnoNull = true;
                }

                if (cardbank_hand.isEmpty()) {
                    tv_hand_iv_is_ok.setText("未通过请重拍");
                    tv_hand_iv_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_hand_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(handPic, hand_hold_iv, options);
                    handnoNull = true;
                }

                if (card_business.isEmpty()) {
                    tv_business_iv_is_ok.setText("未通过请重拍");
                    tv_business_iv_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_business_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(businessPic, business_iv, options);
                    businessnoNull = true;
                }

                if (card_furnish.isEmpty()) {
                    tv_furnish_iv_is_ok.setText("未通过请重拍");
                    tv_furnish_iv_is_ok.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tv_furnish_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(furnishPic, furnish_iv, options);
                    furnishnoNull = true;
                }
            } else if (status.equals("2")) {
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

                if (card_back.isEmpty()) {
                    tv_back_is_ok.setText("点击拍照");
                } else {
                    tv_back_is_ok.setText("已通过");
                    imageLoader.displayImage(backPic, back_iv, options);
                    backnoNull = true;
                }

                if (cardbank_hand.isEmpty()) {
                    tv_hand_iv_is_ok.setText("点击拍照");
                } else {
                    tv_hand_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(handPic, hand_hold_iv, options);
                    handnoNull = true;
                }

                if (card_business.isEmpty()) {
                    tv_business_iv_is_ok.setText("点击拍照");
                } else {
                    tv_business_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(businessPic, business_iv, options);
                    businessnoNull = true;
                }

                if (card_furnish.isEmpty()) {
                    tv_furnish_iv_is_ok.setText("点击拍照");
                } else {
                    tv_furnish_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(furnishPic, furnish_iv, options);
                    furnishnoNull = true;
                }

            } else if (status.equals("1")) {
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

                if (card_back.isEmpty()) {
                    tv_back_is_ok.setText("点击拍照");
                } else {
                    tv_back_is_ok.setText("已通过");
                    imageLoader.displayImage(backPic, back_iv, options);
                    backnoNull = true;
                }

                if (cardbank_hand.isEmpty()) {
                    tv_hand_iv_is_ok.setText("点击拍照");
                } else {
                    tv_hand_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(handPic, hand_hold_iv, options);
                    handnoNull = true;
                }

                if (card_business.isEmpty()) {
                    tv_business_iv_is_ok.setText("点击拍照");
                } else {
                    tv_business_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(businessPic, business_iv, options);
                    businessnoNull = true;
                }

                if (card_furnish.isEmpty()) {
                    tv_furnish_iv_is_ok.setText("点击拍照");
                } else {
                    tv_furnish_iv_is_ok.setText("已通过");
                    imageLoader.displayImage(furnishPic, furnish_iv, options);
                    furnishnoNull = true;
                }

            } else if (status.equals("0")) {
                // Like "1", except that filled slots read as awaiting review instead of passed.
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

                if (card_back.isEmpty()) {
                    tv_back_is_ok.setText("点击拍照");
                } else {
                    tv_back_is_ok.setText("待审核");
                    imageLoader.displayImage(backPic, back_iv, options);
                    backnoNull = true;
                }

                if (cardbank_hand.isEmpty()) {
                    tv_hand_iv_is_ok.setText("点击拍照");
                } else {
                    tv_hand_iv_is_ok.setText("待审核");
                    imageLoader.displayImage(handPic, hand_hold_iv, options);
                    handnoNull = true;
                }

                if (card_business.isEmpty()) {
                    tv_business_iv_is_ok.setText("点击拍照");
                } else {
                    tv_business_iv_is_ok.setText("待审核");
                    imageLoader.displayImage(businessPic, business_iv, options);
                    businessnoNull = true;
                }

                if (card_furnish.isEmpty()) {
                    tv_furnish_iv_is_ok.setText("点击拍照");
                } else {
                    tv_furnish_iv_is_ok.setText("待审核");
                    imageLoader.displayImage(furnishPic, furnish_iv, options);
                    furnishnoNull = true;
                }
            }
        } else {
            // Without isOK only merid is read, so every card_* stays empty and every slot starts
            // as needing a capture. The merid extra must be present.
            merid = this.getIntent().getExtras().getString("merid");
        }

    }


    private void getBitmap(Intent data,
                           final ImageView imageView) {
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows the bitmap that PictureUtil.getSmallBitmap builds from the latest capture path. If it
     * returns null, the view keeps its previous image.
     */
    private void getBitmap(final ImageView imageView) {
        Bitmap bitmap = PictureUtil.getSmallBitmap(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Each slot tap clears the other five flags, sets its own and sets CURRENT. A slot whose
     * card_* is empty shows the guide dialog; a slot with a stored image opens the preview
     * instead, so such a slot is not recaptured from here. For example, with card_back non-empty,
     * tapping back_iv sets isback and CURRENT = 3 and opens PhotoViewActivity with backPic.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hand_hold_iv:
                isfront = false;
                isfront2 = false;
                isback = false;
                ishand = true;
                isbusiness = false;
                isfurnish = false;
                CURRENT = HAND;
                if (cardbank_hand.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;
            case R.id.front_iv1:
                isfront = true;
                isfront2 = false;
                isback = false;
                ishand = false;
                isbusiness = false;
                isfurnish = false;
                CURRENT = FRONT;
                if (card_front.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;

            case R.id.front_iv2:
                isfront = false;
                isfront2 = true;
                isback = false;
                ishand = false;
                isbusiness = false;
                isfurnish = false;
                CURRENT = FRONT2;
                if (card_front2.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;

            case R.id.back_iv:
                isfront = false;
                isfront2 = false;
                isback = true;
                ishand = false;
                isbusiness = false;
                isfurnish = false;
                CURRENT = BACK;
                if (card_back.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;
            case R.id.furnish_iv:
                isfront = false;
                isfront2 = false;
                isback = false;
                ishand = false;
                isbusiness = false;
                isfurnish = true;
                CURRENT = FURNISH;
                if (card_furnish.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;

            case R.id.business_iv:
                isfront = false;
                isfront2 = false;
                isback = false;
                ishand = false;
                isbusiness = true;
                isfurnish = false;
                CURRENT = BUSINESS;
                if (card_business.equals("")) {
                    booleanPicMethod();
                    dialogPic.show();
                } else {
                    preparePicMethod();
                }
                break;
            case R.id.ll_i_know:

                // RxPermissions delivers true only when CAMERA is granted. On denial the guide
                // stays open and the settings dialog appears on top of it.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {

                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // CURRENT becomes the requestCode that onActivityResult
                                    // switches on, so the captured photo lands in the slot tapped
                                    // last.
                                    PhotoUtil.openZKCamera(mActivity, CURRENT);
                                    dialogPic.dismiss();
                                } else {
                                    showMissingPermissionDialog();
                                }
                            }
                        });


                break;

            // Opens the preview for the selected slot and closes the guide.
            case R.id.tv_look_prepare:

                preparePicMethod();
                dialogPic.dismiss();
                break;

            // Submission goes through initInfo, which validates first and only then uploads.
            case R.id.tv_next:

                initInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MenDianUpLoadActivity.this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 关闭页面
                setResult(PERMISSION_DENIEG);
                MenDianUpLoadActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 打开系统设置页面
                startAppSettings();
            }
        });
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick quit or
        // settings. Quitting sets PERMISSION_DENIEG as the result and closes the screen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Produces a URI of the form package:<this app's package>, which points the system
        // settings screen at this app's details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    private static final String PACKAGE_URL_SCHEME = "package:";


    /**
     * Acts only on RESULT_OK, so a cancelled capture leaves the slot as it was. The request code
     * is the slot code from CURRENT, and each case updates that slot's view, path field, one-entry
     * map and noNull flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The capture path is taken from RxGalleryFinalApi.fileImagePath rather than from the
            // returned intent.
            path = RxGalleryFinalApi.fileImagePath.getPath();
            switch (requestCode) {
                case FRONT:
                    getBitmap(front_iv1);
                    frontPath = path;

                    // Clearing before the put keeps exactly one entry, the newest path, which
                    // finishDialog and uploadmethod test with size() == 1.
                    if (frontImg.size() >= 1) {
                        frontImg.clear();
                        frontImg.put("frontPath", frontPath);
                    } else {
                        frontImg.put("frontPath", frontPath);
                    }

                    frontnoNull = true;
                    break;

                case BACK:
                    getBitmap(back_iv);
                    backPath = path;

                    if (backImg.size() >= 1) {
                        backImg.clear();
                        backImg.put("backPath", backPath);
                    } else {
                        backImg.put("backPath", backPath);
                    }

                    backnoNull = true;
                    break;

                case HAND:
                    getBitmap(hand_hold_iv);
                    handPath = path;

                    if (handImg.size() >= 1) {
                        handImg.clear();
                        handImg.put("handPath", handPath);
                    } else {
                        handImg.put("handPath", handPath);
                    }

                    handnoNull = true;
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
                case BUSINESS:
                    getBitmap(business_iv);
                    businessPath = path;

                    if (businessImg.size() >= 1) {
                        businessImg.clear();
                        businessImg.put("businessPath", businessPath);
                    } else {
                        businessImg.put("businessPath", businessPath);
                    }

                    businessnoNull = true;
                    break;
                case FURNISH:
                    getBitmap(furnish_iv);
                    furnishPath = path;

                    if (furnishImg.size() >= 1) {
                        furnishImg.clear();
                        furnishImg.put("furnishPath", furnishPath);
                    } else {
                        furnishImg.put("furnishPath", furnishPath);
                    }

                    furnishnoNull = true;
                    break;
            }
        }
    }


    /**
     * Whatever isOK is, the intent carries isnet=true and the selected slot's *Pic URL. Flags are
     * tested in the order front, back, hand, front2, business, furnish. If none is set, imgurl is
     * omitted.
     */
    private void preparePicMethod() {

        Intent intent = new Intent(this, PhotoViewActivity.class);
        if (isOK) {
            intent.putExtra("isnet", true);
            if (isfront) {
                intent.putExtra("imgurl", frontPic);
            } else if (isback) {
                intent.putExtra("imgurl", backPic);
            } else if (ishand) {
                intent.putExtra("imgurl", handPic);
            } else if (isfront2) {
                intent.putExtra("imgurl", front2Pic);
            } else if (isbusiness) {
                intent.putExtra("imgurl", businessPic);
            } else if (isfurnish) {
                intent.putExtra("imgurl", furnishPic);
            }
        } else {
            intent.putExtra("isnet", true);
            if (isfront) {
                intent.putExtra("imgurl", frontPic);
            } else if (isback) {
                intent.putExtra("imgurl", backPic);
            } else if (ishand) {
                intent.putExtra("imgurl", handPic);
            } else if (isfront2) {
                intent.putExtra("imgurl", front2Pic);
            } else if (isbusiness) {
                intent.putExtra("imgurl", businessPic);
            } else if (isfurnish) {
                intent.putExtra("imgurl", furnishPic);
            }
        }
        startActivity(intent);
    }

    /**
     * 上传图片信息
     */
    private void postImgInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // GetMap supplies the base parameters, then merid and type 1 are added, followed by one
        // field per slot that has a fresh upload code. For example, if only the hand photo was
        // retaken, card_hand is the only slot field sent. With nothing retaken, only merid and
        // type are added.
        Map<String, String> map = GetMap.getMap(this);
        map.put("merid", merid);
        map.put("type", "1");
        if (!frontUpCode.equals("")) {
            map.put("oneself_store", frontUpCode);
        }
        if (!front2UpCode.equals("")) {
            map.put("cardbank_front", front2UpCode);
        }
        if (!handUpCode.equals("")) {
            map.put("card_hand", handUpCode);
        }
        if (!backUpCode.equals("")) {
            map.put("cardbank_back", backUpCode);
        }
        if (!businessUpCode.equals("")) {
            map.put("business_license", businessUpCode);
        }
        if (!furnishUpCode.equals("")) {
            map.put("shop_furnishings", furnishUpCode);
        }

        // On code 10000 it shows a toast, queues message 1111 for the download screen, posts close
        // and refresh events on EventBus and finishes. Any other code shows the server's message
        // and leaves the screen open for another attempt. A network error only closes the progress
        // dialog.
        GsonRequest<UpLoadPicInfo> request = new GsonRequest<>(Request.Method.POST,
                WebSite.UploadMerFileUrl, UpLoadPicInfo.class, new Response.Listener<UpLoadPicInfo>() {
            @Override
            public void onResponse(UpLoadPicInfo response) {
                finishDialogUtil.dismiss();
                if (response.getResult().getCode().equals("10000")) {
                    Toast.makeText(mContext, "照片信息提交成功", Toast.LENGTH_SHORT).show();
                    handler2.sendEmptyMessage(1111);
                    EventBus.getDefault().post(new CloseActivityEvent(true));
                    EventBus.getDefault().post(new RefreshActivityEvent(true));
                    finish();
                } else {
                    Toast.makeText(mContext, response.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                finishDialogUtil.dismiss();
            }

        }, map);
        // Uses a 10 second initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Checks the slots in the order front, furnish, business, hand, front2, back and shows a toast
     * for the first one missing. For example, if only hand and back are missing, the hand message
     * appears and nothing is sent. Only when all six are present does it build the dialog and
     * start sending.
     */
    private void initInfo() {

        if (!frontnoNull) {
            Toast.makeText(mContext, "请先拍本人与门店照片", Toast.LENGTH_SHORT).show();
        } else if (!furnishnoNull) {
            Toast.makeText(mContext, "请先拍店内摆设照片", Toast.LENGTH_SHORT).show();
        } else if (!businessnoNull) {
            Toast.makeText(mContext, "请先拍工商营业执照", Toast.LENGTH_SHORT).show();
        } else if (!handnoNull) {
            Toast.makeText(mContext, "请先拍手持身份证正面", Toast.LENGTH_SHORT).show();
        } else if (!front2noNull) {
            Toast.makeText(mContext, "请先拍身份证与储蓄卡正面", Toast.LENGTH_SHORT).show();
        } else if (!backnoNull) {
            Toast.makeText(mContext, "请先拍身份证与储蓄卡反面", Toast.LENGTH_SHORT).show();
        } else {

            // finishDialog must come before either branch, because it refills mPhotoList, which
            // decides the branch, and creates the dialog those paths dismiss.
            finishDialog();
            // With no photo retaken, the stored ones are submitted as they are.
            if (mPhotoList.isEmpty()) {
                postImgInfo();
            } else {
                uploadImage(0);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the capture path under the key photopath.
        outState.putString("photopath", path);
        super.onSaveInstanceState(outState);
    }

    /**
     * Local paths queued for upload, in the fixed slot order built by finishDialog. uploadImage
     * indexes it by position, and it holds at most six entries because each slot map holds at most
     * one.
     */
    private List<String> mPhotoList;

    /**
     * Inflates the progress view and refills mPhotoList, then wraps the view in finishDialogUtil.
     * The label starts at 1/N, for example 1/3 when three slots were retaken.
     */
    private void finishDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        hint_content_tv = (TextView) contentView.findViewById(R.id.hint_content_tv);

        // The list is cleared first, so submitting again after a failed attempt does not queue the
        // same paths twice.
        if (mPhotoList != null || mPhotoList.size() > 0) {
            mPhotoList.clear();
        }
        // Photos are queued in a fixed order: front, front2, hand, back, business, furnish. Only
        // slots with a local capture from this session are included, because each map holds one
        // entry once a picture is taken.
        if (frontImg.size() == 1) {
            mPhotoList.add(frontImg.get("frontPath"));
        }
        if (front2Img.size() == 1) {
            mPhotoList.add(front2Img.get("frontPath2"));
        }
        if (handImg.size() == 1) {
            mPhotoList.add(handImg.get("handPath"));
        }
        if (backImg.size() == 1) {
            mPhotoList.add(backImg.get("backPath"));
        }
        if (businessImg.size() == 1) {
            mPhotoList.add(businessImg.get("businessPath"));
        }
        if (furnishImg.size() == 1) {
            mPhotoList.add(furnishImg.get("furnishPath"));
        }
        // Logs the queued paths at error level.
        Log.e("mPhotoList", mPhotoList.toString());
        hint_content_tv.setText("正在上传图片  " + "1/" + mPhotoList.size());
        finishDialogUtil = new DialogUtil(mContext, contentView);
    }

    /**
     * 上传第 position 张照片，成功后在回调中继续上传下一张
     */
    private void uploadImage(final int position) {

        // The bitmap load and file write run on a new thread, off the main thread. Each case reads
        // the path at its position, saves its bitmap through FileCache as /image<position>.png and
        // hands the file to uploadmethod. A position above 5 does nothing.
        new Thread() {
            @Override
            public void run() {

                switch (position) {

                    // Each position gets its own file name, so files written for earlier positions
                    // in the same run are not overwritten.
                    case 0:
                        File file = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(0)));
                        // A missing saved file stops the chain: the dialog closes, and no later
                        // photo or final post is sent.
                        if (!file.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file, position);
                        }
                        break;

                    case 1:
                        File file1 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(1)));
                        if (!file1.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file1, position);
                        }
                        break;
                    case 2:
                        File file2 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(2)));
                        if (!file2.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file2, position);
                        }
                        break;
                    case 3:
                        File file3 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(3)));
                        if (!file3.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file3, position);
                        }
                        break;
                    case 4:
                        File file4 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(4)));
                        if (!file4.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file4, position);
                        }
                        break;
                    case 5:
                        File file5 = FileCache.getInstance().saveBitmapToFile("/image" + position + ".png",
                                FileCache.getInstance().getImageFromLocal(mPhotoList.get(5)));
                        if (!file5.exists()) {
                            showFileMissingToast();
                            return;
                        } else {
                            uploadmethod(file5, position);
                        }
                        break;
                    default:
                        break;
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
                // finishDialogUtil was created in finishDialog before the upload thread started,
                // so it exists by the time this runs.
                finishDialogUtil.dismiss();
                Toast.makeText(MenDianUpLoadActivity.this, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts one file as the multipart field file, together with the GetMap parameters plus
     * type=image, using 20 second connect, read and write timeouts. On an error it prints the
     * stack trace, closes the dialog and ends the chain.
     */
    private void uploadmethod(File file, final int position) {
        Map<String, String> map = GetMap.getMap(MenDianUpLoadActivity.this);
        String url = WebSite.UploadFileUrl;
        map.put("type", "image");
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(url)
                .params(map)
                .build().connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        finishDialogUtil.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed into FileInfo. Any code other than 10000 closes the
                        // dialog and ends the chain without calling postImgInfo.
                        Gson gson = new Gson();
                        Type userType = new TypeToken<FileInfo>() {
                        }.getType();
                        FileInfo fileInfo = gson.fromJson(response, userType);

                        if (fileInfo.getResult().getCode().equals("10000")) {

                            // Each successful upload fills the slot whose local photo was queued at
                            // this position in mPhotoList, so a repeated run replaces that slot's
                            // code. For example, if only front2 and business were retaken,
                            // position 0 fills front2UpCode and position 1 fills businessUpCode.
                            if (frontImg.size() == 1 && mPhotoList.get(position).equals(frontImg.get("frontPath"))) {
                                frontUpCode = fileInfo.getData().getUrl();
                            } else if (front2Img.size() == 1 && mPhotoList.get(position).equals(front2Img.get("frontPath2"))) {
                                front2UpCode = fileInfo.getData().getUrl();
                            } else if (handImg.size() == 1 && mPhotoList.get(position).equals(handImg.get("handPath"))) {
                                handUpCode = fileInfo.getData().getUrl();
                            } else if (backImg.size() == 1 && mPhotoList.get(position).equals(backImg.get("backPath"))) {
                                backUpCode = fileInfo.getData().getUrl();
                            } else if (businessImg.size() == 1 && mPhotoList.get(position).equals(businessImg.get("businessPath"))) {
                                businessUpCode = fileInfo.getData().getUrl();
                            } else if (furnishImg.size() == 1 && mPhotoList.get(position).equals(furnishImg.get("furnishPath"))) {
                                furnishUpCode = fileInfo.getData().getUrl();
                            }

                            // Each case compares mPhotoList.size() with position + 1 to tell
                            // whether this was the last photo. For example, with three queued
                            // photos, position 0 moves the label to 2/3, position 1 moves it to
                            // 3/3, and position 2 calls postImgInfo. Position 5 always posts,
                            // because six is the most the list can hold.
                            switch (position) {
                                case 0:
                                    if (mPhotoList.size() == 1) {
                                        postImgInfo();
                                        break;
                                    } else {
                                        hint_content_tv.setText("正在上传照片  " + "2/" + mPhotoList.size());
                                        uploadImage(1);
                                    }
                                    break;

                                case 1:
                                    if (mPhotoList.size() == 2) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  " + "3/" + mPhotoList.size());
                                        uploadImage(2);
                                    }
                                    break;
                                case 2:
                                    if (mPhotoList.size() == 3) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  " + "4/" + mPhotoList.size());
                                        uploadImage(3);
                                    }
                                    break;
                                case 3:
                                    if (mPhotoList.size() == 4) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  " + "5/" + mPhotoList.size());
                                        uploadImage(4);
                                    }
                                    break;
                                case 4:
                                    if (mPhotoList.size() == 5) {
                                        postImgInfo();
                                    } else {
                                        hint_content_tv.setText("正在上传照片  " + "6/" + mPhotoList.size());
                                        uploadImage(5);
                                    }
                                    break;
                                case 5:
                                    postImgInfo();
                                    break;
                                default:
                                    break;

                            }

                        } else {
                            finishDialogUtil.dismiss();
                        }
                    }

                    // Byte progress is ignored; the dialog only counts finished photos.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }
                });
    }
}
