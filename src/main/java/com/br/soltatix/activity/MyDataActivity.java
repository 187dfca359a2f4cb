/*
 * Shows a personal settings screen built from the user profile cached in spConfig, and lets the
 * user edit it. Clicks on the avatar, nickname, WeChat, and QR rows open separate screens. The
 * privacy row is handled here: it flips a local flag, updates the icon, and sends the new value
 * through the presenter. The presenter reports back through setSuccess or setFail. On success, the
 * returned privacy value and remark are written back into the cached profile, so later reads of
 * spConfig see them.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MyDataModelBean;
import com.br.soltatix.contract.MyDataContract;
import com.br.soltatix.presenter.MyDataPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;

import java.util.Map;

/**
 * 类名：个人信息
 * 介绍：用于用户信息管理
 */

public class MyDataActivity extends MvpActivity<MyDataPresenter> implements MyDataContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mydata_head)
    LinearLayout mydataHead;
    @BindView(R.id.mydata_headimg)
    ImageView mydataHeadimg;
    @BindView(R.id.mydata_nickname)
    LinearLayout mydataNickname;
    @BindView(R.id.mydata_nickname_text)
    TextView mydataNicknameText;
    @BindView(R.id.mydata_wx)
    LinearLayout mydataWx;
    @BindView(R.id.mydata_wx_text)
    TextView mydataWxText;
    @BindView(R.id.mydata_skts_img)
    ImageView mydataSktsImg;
    @BindView(R.id.mydata_skts)
    LinearLayout mydataSkts;
    @BindView(R.id.mydata_ewm)
    LinearLayout mydataEwm;
    @BindView(R.id.mydata_ts)
    TextView mydataTs;
    /**
     * True when the cached privacy value is anything other than "0", and set in the same way after
     * each toggle. updateStatus turns it into "1" or "0".
     */
    private boolean skbos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        // Binding must follow setContentView and come before initBar and initView, because both
        // methods use the bound view fields.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs the back icon's parent to be a RelativeLayout. The margin of 30 is in raw
        // pixels, not dp.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParam.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParam);

        toolbarTitle.setText("个人设置");
    }

    private void initView() {
        // Only the exact string "0" shows the off icon, so "1" or any other value shows the switch
        // as on. The profile and its privacy value must be non-null here.
        if (spConfig.getUserInfo().getProfile().getPrivacy().equals("0")) {
            mydataSktsImg.setImageResource(R.mipmap.bt_guan);
            skbos = false;
        } else {
            mydataSktsImg.setImageResource(R.mipmap.bt_kai);
            skbos = true;
        }
        mydataTs.setText(spConfig.getUserInfo().getProfile().getPrivacy_remark());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a nickname or WeChat account saved to
        // spConfig by another screen shows up without restarting this one.
        if (spConfig.getUserInfo() != null) {
            mydataNicknameText.setText(spConfig.getUserInfo().getProfile().getNickname());
            mydataWxText.setText(spConfig.getUserInfo().getProfile().getWx_account());
        }
        LoginTes.DataBean.ProfileBean s = spConfig.getUserInfo().getProfile();
        String head_img = s.getHeadpic();
        Log.e("头像数据", "" + head_img);
        // An empty head picture path skips loading and leaves whatever image the layout already
        // shows.
        if (!head_img.equals("")) {
            LoadingImgUtils.DownImageY(mActivity, head_img, mydataHeadimg);
        }
    }

    @Override
    protected MyDataPresenter createPresenter() {
        return new MyDataPresenter(this);
    }

    @OnClick({R.id.mydata_head, R.id.mydata_nickname, R.id.mydata_wx, R.id.mydata_skts, R.id.mydata_ewm, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mydata_head:
                //头像
                startIntent(mActivity, UpHeadImgActivity.class);
                break;
            case R.id.mydata_nickname:
                //昵称
                startIntent(mActivity, NickNameActivity.class);
                break;
            case R.id.mydata_wx:
                //微信号
                startIntent(mActivity, WeiChatNameActivity.class);
                break;
            case R.id.mydata_skts:
                //切换隐私开关并提交
                skbos = !skbos;
                if (skbos)
                    mydataSktsImg.setImageResource(R.mipmap.bt_kai);
                else
                    mydataSktsImg.setImageResource(R.mipmap.bt_guan);
                updateStatus();
                break;
            case R.id.mydata_ewm:
                //我的二维码
                startIntent(mActivity, MyWxCodeActivity.class);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private void updateStatus() {
        // The request starts from the map that GetMap builds and then adds two keys. If skbos is
        // false, it adds privacy=0 and type=privacy.
        Map<String, String> map = GetMap.getMap(this);

        if (skbos)
            map.put("privacy", "1");
        else
            map.put("privacy", "0");
        map.put("type", "privacy");
        mvpPresenter.setMyDataSign(map);
    }

    @Override
    public void setSuccess(MyDataModelBean model) {
        // The cached profile is changed in place and then saved, so the next initView reads the
        // server's privacy value. The remark label is then refreshed from the saved copy.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            LoginTes.DataBean data = spConfig.getUserInfo();
            String privacy = model.getData().getPrivacy();
            String privacy_remark = model.getData().getPrivacy_remark();
            data.getProfile().setPrivacy(privacy);
            data.getProfile().setPrivacy_remark(privacy_remark);
            spConfig.saveUserInfo(data);
            ShowToast(mActivity, "修改成功");
            mydataTs.setText(spConfig.getUserInfo().getProfile().getPrivacy_remark());
        } else {
            String msg = model.getResult().getMsg();
            // A message containing "数据为空" is replaced by a fixed toast. Any other message is shown
            // as is, and one containing "登录失效" also opens the login dialog.
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效"))
                    ShowLoginDialog("登录失效，请重新登录");
            }
        }
    }

    @Override
    public void setFail(String msg) {
        // Failures reported this way only show a toast, and the flag and icon are left as they
        // are.
        ShowToast(this, msg);
    }

}
