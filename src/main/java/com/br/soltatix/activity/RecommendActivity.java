/*
 * Shows the inviter's details from the stored login, with no server request. initView reads the
 * logged-in user from spConfig, loads the inviter's picture and QR code through LoadingImgUtils,
 * and fills in the name, WeChat account and mobile. With no stored user a login prompt appears and
 * the fields keep their layout defaults.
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
 * My inviter (推荐人), opened only when the inviter allows it (recommend_privacy "1"): the
 * inviter's picture, name, mobile, WeChat account and WeChat QR code from the stored profile.
 */
public class RecommendActivity extends MvpActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的推荐人");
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
        // Every value here comes from the recommend_* fields of the user's own profile, so the
        // screen is only as current as the stored login data.
        LoginTes.DataBean.ProfileBean profile = userInfo.getProfile();
        // The picture and QR code are loaded from the addresses held in the profile into their
        // image views.
        LoadingImgUtils.DownImageW(this, profile.getRecommend_headpic(), (ImageView) findViewById(R.id.recommend_head));
        LoadingImgUtils.DownImageW(this, profile.getRecommend_qrcode(), (ImageView) findViewById(R.id.recommend_qrcode));
        setText(R.id.recommend_name, profile.getRecommend_name());
        setText(R.id.recommend_wx, profile.getRecommend_wx_account());
        setText(R.id.recommend_mobile, profile.getRecommend_mobile());
    }

    /**
     * Empty or null values read "未填写" (not filled in) instead of a blank line.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "未填写" : text);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
