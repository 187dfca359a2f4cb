/*
 * Shows a QR code for the download link passed in the launching Intent and lets the user share
 * that link through a bottom dialog. onCreate reads the user's phone and share title from SPConfig
 * and takes the "download_url" extra. It also writes the logo bitmap to a cache file whose path is
 * given as the image to two share calls, then sets up the toolbar and the QR code. The share
 * button opens the dialog. The dialog's buttons come back to the same onClick, and each share case
 * dismisses the dialog after starting its share.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.Level_feeInfo;
import com.br.soltatix.utils.CreateQRcode;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.Share_Leon;
import com.br.soltatix.utils.UmengUtil;
import com.google.zxing.WriterException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadYundianmengActivity extends MvpActivity implements View.OnClickListener {

    private static final int THUMB_SIZE = 150;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private TextView text_title;
    private TextView text_right;
    /**
     * Static, so the list is shared by every instance and outlives any single activity.
     */
    public static ArrayList<Level_feeInfo> fee_list = new ArrayList<>();
    private HashMap<String, Object> map;
    /**
     * Replaced in onCreate by the "download_url" extra. That value is both encoded into the QR
     * code and sent as the shared link.
     */
    private String url = "";//下载路径
    private String phone = "";
    /**
     * Overwritten in onCreate with the global share title from the stored user info.
     */
    private String content = " ";
    private String share_image;
    private String share_text;
    private String share_title;
    private String share_url;
    private LoginTes.DataBean.ProfileBean user_profile;
    private String savepath;
    private ImageView download_ydm_qrcode;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_yundianmeng);
        user_profile = SPConfig.getInstance(getApplicationContext()).getUserInfo().getProfile();
        // With no stored profile, phone stays the empty string.
        if (user_profile != null) {
            phone = user_profile.getMobile();
        }
        content=SPConfig.getInstance(getApplicationContext()).getUserInfo().getGlobal().getShare_title();
        // The launching Intent must carry extras, because getExtras() is read without a null
        // check.
        url=getIntent().getExtras().getString("download_url");
        bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.logo);
        // The timestamp in the file name means each opening writes a new image file. Its path is
        // used for both share calls that take an image.
        File file = FileCache.getInstance().saveBitmapToFile("/sharePic" + System.currentTimeMillis() + ".png", bitmap);
        savepath = file.getAbsolutePath();
        share_title="下载云店盟";
        share_text="扫码支付新时代，商家收银好帮手";
        map = new HashMap<>();
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("下载云店盟");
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

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        findViewById(R.id.activity_download_text_share).setOnClickListener(this);
        download_ydm_qrcode = (ImageView) findViewById(R.id.download_ydm_qrcode);
        CreateQRcode createQRcode=new CreateQRcode();
        try {
            // A local bitmap is used here, separate from the logo field. If encoding throws, the
            // stack trace is printed and the image view stays empty.
            Bitmap bitmap=createQRcode.Create2DCode(url);
            download_ydm_qrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_download_text_share:
                showShareDialog();
                break;
            case R.id.addregisterfriend:
                // These share cases only fire from views inside the dialog, so dialog has already
                // been set by showShareDialog.
                UmengUtil.getInstance().share_wx_pyq(this, share_text, share_title, url);
                dialog.dismiss();
                break;
            case R.id.addregistersms:
                UmengUtil.getInstance().share_SMS(this, share_text, url);
                dialog.dismiss();
                break;
            case R.id.addregisterweixin:
                UmengUtil.getInstance().share_wx(this, share_text, share_title, url);
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.layout_QQ_zone:
                // The saved logo path is passed as the image for this share target.
                Share_Leon.getInstance().shareToQzone(this, url, share_title, share_text, savepath);
                dialog.dismiss();
                break;
            case R.id.layout_qq:
                Share_Leon.getInstance().ShareToQQ_web(this, savepath, url, share_title, share_text);
                dialog.dismiss();
                break;
        }
    }

    /**
     * Set anew by each showShareDialog call. The share cases in onClick dismiss whichever dialog
     * was created last.
     */
    private Dialog dialog;

    private void showShareDialog() {
        // A fresh dialog and layout are built on every tap of the share button.
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.addpopwindow_new, null);
        view.findViewById(R.id.addregistersms).setOnClickListener(this);
        view.findViewById(R.id.addregisterweixin).setOnClickListener(this);
        view.findViewById(R.id.layout_QQ_zone).setOnClickListener(this);
        // Made visible here, but no click listener is attached to it.
        view.findViewById(R.id.layout_message).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_qq).setOnClickListener(this);
        view.findViewById(R.id.addregisterfriend).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        window.setContentView(view);
        // Full screen width, sized to its content and pinned to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
