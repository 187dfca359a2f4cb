/*
 * Confirms a finished payment by showing the amount from the "money" extra in a highlighted
 * colour. The "tv_iknow" button opens MainActivity and closes this screen, while the toolbar back
 * button only closes it.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

public class Pay_successActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initBar();
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        // Back icon with a fixed 30-pixel left margin.
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarTitle.setText("确认支付");
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        TextView text_money = (TextView) findViewById(R.id.pay_money);
        // Requires the launching intent to carry extras; a missing "money" key shows an empty
        // amount. With money "12.50", the sentence shows 12.50 in the highlight colour.
        text_money.setText(Html.fromHtml("您已成功支付<font color=#FFB400>" + getIntent().getExtras().getString("money", "") + "</font>元"));
        findViewById(R.id.tv_iknow).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_iknow:
                // Opens MainActivity first, then finishes, so this screen does not stay on the
                // back stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }
}
