/*
 * Shows the promotion screen: each time it resumes it asks the presenter for the level list.
 * getLevelSuccess fills a two-column grid with entries 1 and 2 of that list, and it sets the level
 * label from the global config when the user's level is in the list. The share button opens a
 * bottom dialog whose buttons route back into onClick. onClick sends SMS or social shares with the
 * configured share title, the app name and the registration URL read in onCreate, plus a logo
 * image saved to a file in initView.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.UpdateSpreadAdapter;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.br.soltatix.contract.UpDataSpreadContract;
import com.br.soltatix.presenter.UpDataSpreadPresenter;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.Share_Leon;
import com.br.soltatix.utils.UmengUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the contract View for the presenter's level results and as the click listener for the
 * toolbar icon, the share button and every share-dialog button, so onClick has to handle ids from
 * both the activity layout and the dialog layout.
 */
public class UpdateSpreadActivity extends MvpActivity<UpDataSpreadPresenter> implements UpDataSpreadContract.View,View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.updatespread_recyclerView)
    RecyclerView updatespreadRecyclerView;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    private TextView text_name, text_title, text_right;
    /**
     * Holds the full level list from the last successful response; it is replaced, not appended
     * to, on each success.
     */
    public List<UpdateSpreadModelBean.DataBean.ListBean> fee_list = new ArrayList<>();   //等级数据
    /**
     * The subset handed to the grid adapter; it is cleared before refilling so that a later resume
     * does not add entries twice.
     */
    public List<UpdateSpreadModelBean.DataBean.ListBean> list = new ArrayList<>();
    private LoginTes.DataBean.ProfileBean user_profile;
    //分享
    private static final int THUMB_SIZE = 150;
    private Uri uri;
    /**
     * Recreated on every press of the share button; the dismiss calls in onClick act on the most
     * recent instance.
     */
    private Dialog dialog;
    /**
     * Absolute path of the logo PNG written in initView; the Share_Leon calls pass it as the share
     * image.
     */
    private String savepath, phone = "";
    /**
     * url is set in onCreate, while share_title and share_text are set in initData from onResume,
     * so all three are ready before the user can open the share dialog.
     */
    private String url = "", share_text, share_title, share_image;
    private Bitmap bitmap;
    /**
     * Replaced in onCreate by the configured share title, so this literal is only the initial
     * value.
     */
    private String content = "云付-分润秒结 无卡支付中的劳斯莱斯！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_promotion);
        ButterKnife.bind(this);

        // The profile may be null, in which case phone stays an empty string; the level lookup in
        // getLevelSuccess reads the profile again with the same check.
        user_profile = spConfig.getUserInfo().getProfile();
        if (user_profile != null) {
            phone = user_profile.getMobile();
        }
        content = SPConfig.getInstance(getApplicationContext()).getUserInfo().getGlobal().getShare_title();
        url = SPConfig.getInstance(getApplicationContext()).getUserInfo().getGlobal().getSpace().getShare_reg_url();
        // initView writes this decoded logo to a file, so the decode must run before initView is
        // called.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        initView();
    }

    /**
     * ButterKnife routes the toolbar_back id here, while the toolbarLeft icon is handled
     * separately in onClick.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected UpDataSpreadPresenter createPresenter() {
        return new UpDataSpreadPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the level list every time the screen returns to the foreground, not only on
        // first creation.
        initData();
    }

    private void initView() {
        text_name = (TextView) findViewById(R.id.activity_spread_text_level);
        findViewById(R.id.activity_spread_text_share).setOnClickListener(this);// 分享下线
        //标题
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in pixels, so this offset does not scale with screen density.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("我要推广");
        toolbarLeft.setOnClickListener(this);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
        // The timestamp in the name gives each creation of the activity its own file name.
        File file = FileCache.getInstance().saveBitmapToFile("/sharePic" + System.currentTimeMillis() + ".png", bitmap);
        savepath = file.getAbsolutePath();
    }

    @Override
    public void onClick(View v) {
        // The share branches and the cancel button all dismiss the dialog; SMS and the two
        // Share_Leon branches dismiss after starting the share, and the two other share branches
        // dismiss before it.
        switch (v.getId()) {
            case R.id.activity_spread_text_share:
                showShareDialog();
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.addregistersms:
                UmengUtil.getInstance().share_SMS(this, share_text, url);
                dialog.dismiss();
                break;  //分享短信
            case R.id.addregisterweixin:
                dialog.dismiss();
                UmengUtil.getInstance().share_wx(this, share_text, share_title, url);
                break;  //分享微信好友
            case R.id.addregisterfriend:
                dialog.dismiss();
                UmengUtil.getInstance().share_wx_pyq(this, share_text, share_title, url);
                break;
            case R.id.layout_qq:
                Share_Leon.getInstance().ShareToQQ_web(this, savepath, url, share_title, share_text);
                dialog.dismiss();
                break;
            case R.id.layout_QQ_zone:
                // 分享到QQ空间
                Share_Leon.getInstance().shareToQzone(this, url, share_title, share_text, savepath);
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    private void initData() {
        share_title = getResources().getString(R.string.app_name);
        share_text = content;
        // GetMap supplies the base request parameters, and no extra keys are added for the level
        // request.
        Map<String, String> map = GetMap.getMap(this);
        mvpPresenter.getLevel(map);
    }

    private void showShareDialog() {
        // Each call builds a new dialog with a newly inflated view, so listeners are attached
        // afresh every time.
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).
                inflate(R.layout.addpopwindow_new, null);
        view.findViewById(R.id.pengyouquan).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_weixin).setVisibility(View.VISIBLE);

        view.findViewById(R.id.layout_message).setVisibility(View.VISIBLE);
        view.findViewById(R.id.addregistersms).setOnClickListener(this);// 短信
        view.findViewById(R.id.addregisterweixin).setOnClickListener(this);// 微信
        view.findViewById(R.id.layout_QQ_zone).setOnClickListener(this);//qq空间
        view.findViewById(R.id.layout_qq).setOnClickListener(this);//qq
        view.findViewById(R.id.addregisterfriend).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        window.setContentView(view);
        // Full width, content height and bottom gravity make the dialog appear along the bottom
        // edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getLevelSuccess(UpdateSpreadModelBean model) {
        // With a failing code the user sees a no-data toast when the message reports empty data;
        // otherwise the server message is shown, plus a login prompt when the message reports an
        // expired login.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            if (model.getData().getList() != null) {
                    fee_list = model.getData().getList();
                    // Scans every entry, and on a match with the user's profile level id it shows
                    // the global spread title rather than text from the entry. With no match, the
                    // label keeps its previous text.
                    for (int i = 0; i < fee_list.size(); i++) {
                        if (spConfig.getUserInfo().getProfile() != null && spConfig.getUserInfo().getProfile().getLevel().getId().equals(fee_list.get(i).getId())) {
                            text_name.setText(spConfig.getUserInfo().getGlobal().getSpread_title());
                        }
                    }
                list.clear();
                // Only positions 1 and 2 of the server list are shown, so the first entry is
                // skipped; a list with fewer than three entries shows only the positions it has.
                for (int i = 1; i < 3 && i < fee_list.size(); i++) {
                    list.add(fee_list.get(i));
                }
                // The layout manager, animator and a new adapter are set on each success,
                // replacing whatever adapter was there before.
                updatespreadRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                updatespreadRecyclerView.setItemAnimator(new DefaultItemAnimator());
                UpdateSpreadAdapter adapter = new UpdateSpreadAdapter(R.layout.spread_promotion_grid_item, list);
                updatespreadRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void getLevelFail(String msg) {
        ShowToast(this, msg);
    }

}
