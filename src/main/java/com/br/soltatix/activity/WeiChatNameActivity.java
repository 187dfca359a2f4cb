/*
 * Lets the user edit the wx_account field of the cached profile and submit it through
 * NickNamePresenter. The field is prefilled from spConfig's user info. The save button rejects
 * empty input, otherwise it builds a request map and calls changNick. The presenter answers
 * through changNickSuccess or changNickFail. On a success code the returned nickname is written
 * into the cached profile and saved before the screen closes.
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

/**
 * 修改微信号
 */

public class WeiChatNameActivity extends MvpActivity<NickNamePresenter> implements NickNameContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_chat_name);
        initBar();
        initView();


    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("微信号");
        toolbarRight.setText("保存");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // Prefills the field from the cached profile, so getUserInfo and getProfile must return
        // non-null here.
        nicknameEt.setText(spConfig.getUserInfo().getProfile().getWx_account());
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
            case R.id.toolbar_right:
                // Only a zero-length entry is rejected; an entry of spaces alone still reaches
                // postNickName.
                if (nicknameEt.getText().toString().isEmpty() || nicknameEt.getText().toString().equals("")) {
                    ShowToast(mActivity, "请输入微信号");
                } else {
                    postNickName();
                }
                break;
        }
    }

    private void postNickName() {
        // Starts from GetMap's base parameters; the entered text goes under "nickname" with "type"
        // set to "nickname".
        Map<String, String> map = GetMap.getMap(this);
        map.put("nickname", nicknameEt.getText().toString()
        );
        map.put("type", "nickname");

        mvpPresenter.changNick(map, 1);
    }

    @Override
    public void changNickSuccess(NickNameModelBean model) {
        // On a failure code the server message is toasted, except that a message containing the
        // empty-data text becomes a "no data" toast; a message about an expired login also opens
        // the login dialog.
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

            // The nickname from the response, not the typed text, is saved as wx_account, so the
            // cache reflects what the server returned.
            LoginTes.DataBean userInfo = spConfig.getUserInfo();

            userInfo.getProfile().setWx_account(model.getData().getNickname());

            spConfig.saveUserInfo(userInfo);
            ShowToast(mActivity, "修改成功");
            finish();

        }
    }

    @Override
    public void changNickFail(String msg) {
        ShowToast(this, msg);
    }
}
