/*
 * Shows the logged-in user's stored profile for reading only. initView reads the user from
 * spConfig, loads the head picture, and fills in name, nickname, mobile, masked ID number, level
 * name and a status label. mask hides the middle of the ID number and statusText maps status codes
 * to text. Empty values show "未填写", and with no stored user only a login prompt appears.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.utils.LoadingImgUtils;

/**
 * Personal information (个人信息) from account management: the stored profile of the logged-in
 * user, read-only.
 */
public class YhxxActivity extends MvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhxx);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个人信息");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        if (userInfo == null) {
            ShowLoginDialog("请先登录");
            return;
        }
        LoginTes.DataBean.ProfileBean profile = userInfo.getProfile();
        LoadingImgUtils.DownImageW(this, profile.getHeadpic(), (ImageView) findViewById(R.id.yhxx_head));
        setText(R.id.yhxx_name, profile.getName());
        setText(R.id.yhxx_nickname, profile.getNickname());
        setText(R.id.yhxx_mobile, profile.getMobile());
        setText(R.id.yhxx_card_no, mask(profile.getCard_no()));
        // With no level an empty string is passed, which setText shows as "未填写".
        setText(R.id.yhxx_level, profile.getLevel() != null ? profile.getLevel().getName() : "");
        setText(R.id.yhxx_status, statusText(profile.getStatus()));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "未填写" : text);
    }

    /**
     * Keeps the first 4 and last 4 characters of an ID number, e.g. "1101**********1234".
     */
    private String mask(String cardNo) {
        // Values shorter than 9 characters pass through unmasked, since keeping 4 at each end of 8
        // or fewer would hide nothing. Null also passes through and is then shown as "未填写".
        if (cardNo == null || cardNo.length() < 9) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // One star per hidden character keeps the length, so an 18-character number becomes 4
        // characters, 10 stars and 4 characters.
        for (int i = 4; i < cardNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    private String statusText(String status) {
        if (status == null) {
            return "";
        }
        // Maps "0" to pending review, "1" to approved, "2" to incomplete, "3" to rejected and "-1"
        // to frozen; any other code is shown as its raw value.
        switch (status) {
            case "0":
                return "待审核";
            case "1":
                return "已通过";
            case "2":
                return "未完善";
            case "3":
                return "审核不通过";
            case "-1":
                return "已冻结";
            default:
                return status;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
