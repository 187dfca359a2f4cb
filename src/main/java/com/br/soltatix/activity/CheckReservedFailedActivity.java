/*
 * A static screen shown after a failed check: it sets up the toolbar with a back icon and title,
 * and closes when back is tapped.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

public class CheckReservedFailedActivity extends MvpActivity implements View.OnClickListener {

    private ImageView img_left;
    private TextView text_title;
    private TextView tv_contact_service;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checek_reserved_failed);
        initBar();
        initView();
    }

    private void initBar() {

        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams checkfailedToolbarLeft = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // The back icon gets a 30 px left margin, the same as on the other screens here.
        checkfailedToolbarLeft.leftMargin = 30;
        toolbarLeft.setLayoutParams(checkfailedToolbarLeft);

        toolbarTitle.setText("验证失败");
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * No presenter is created, since this screen makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView() {
    }

    /**
     * Closes the screen for the head_img_left id; the toolbar back button is handled separately by
     * onViewClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }
}
