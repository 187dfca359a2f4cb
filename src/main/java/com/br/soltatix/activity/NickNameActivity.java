/*
 * Lets the user change the nickname kept in the cached profile. The field starts with the cached
 * nickname, and the save button rejects an empty value, then sends it with type=nickname through
 * NickNamePresenter. The presenter reports back through changNickSuccess or changNickFail. On a
 * success code the returned nickname is saved into the profile and the screen closes; otherwise
 * the server message is shown, with a login prompt when it contains the session-expired text.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.NickNameModelBean;
import com.br.soltatix.contract.NickNameContract;
import com.br.soltatix.presenter.NickNamePresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.Map;

public class NickNameActivity extends MvpActivity<NickNamePresenter> implements NickNameContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        initBar();
        initView();
    }
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs toolbar_left to sit directly in a RelativeLayout, and the 30-pixel margin
        // takes effect once the params are set back.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("修改昵称");
        toolbarRight.setText("保存");
        // The right toolbar text serves as the save button, so it is made visible here.
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        String nickName = spConfig.getUserInfo().getProfile().getNickname();
        nicknameEt.setText(nickName);
    }

    @Override
    protected NickNamePresenter createPresenter() {
        return new NickNamePresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right://保存
                // Only an empty field is rejected; a value made of spaces is sent as typed.
                if (nicknameEt.getText().toString().isEmpty() || nicknameEt.getText().toString().equals("")) {
                    ShowToast(this, "请输入昵称");
                    return;
                }
                postNickName();
                break;
        }
    }
    private void postNickName() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("nickname", nicknameEt.getText().toString());
        map.put("type", "nickname");
        // Hands the map to the presenter with 0 as its second argument; the reply comes back
        // through changNickSuccess or changNickFail.
        mvpPresenter.changNick(map, 0);
    }

    @Override
    public void changNickSuccess(NickNameModelBean be) {
        // A reply in this callback can still carry a failure code, so GetMsgCodeUtil checks it
        // before the profile is touched.
        if (!GetMsgCodeUtil.getInstance().isSucceed(be.getResult().getCode())) {
            String msg = be.getResult().getMsg();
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
            // Only the nickname is changed in the reloaded profile before it is saved back as a
            // whole.
            LoginTes.DataBean mLoginDate = spConfig.getUserInfo();
            mLoginDate.getProfile().setNickname(be.getData().getNickname());
            spConfig.saveUserInfo(mLoginDate);
            ShowToast(this, "修改成功");
            finish();
        }
    }

    @Override
    public void changNickFail(String er) {
        // Shows the error text as given, and the screen stays open so the user can try again.
        ShowToast(this, er);
    }
}
