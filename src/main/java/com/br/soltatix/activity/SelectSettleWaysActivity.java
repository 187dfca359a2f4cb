/*
 * Lets the user pick a public or private settlement account for the merchant identified by the
 * merid extra, then opens the matching data-entry screen. Unlike pickers that finish on selection,
 * this screen stays open. It closes itself when a CloseActivityEvent carrying true is posted on
 * the EventBus, which it listens to between onCreate and onDestroy.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.CloseActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSettleWaysActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts as "0", but initView overwrites it with the merid extra, which is null if that key is
     * absent.
     */
    private String merid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_settle_ways);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        initBar();
        initView();
    }

    private void initBar() {
        /** toobar */
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("选择结算方式");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; no network work happens on this screen.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // A false message leaves the screen open; only true closes it.
        if (event.getMsg()) {
            finish();
        }
    }

    private void initView() {

        LinearLayout mer_public_layout = (LinearLayout) findViewById(R.id.mer_public_layout);
        mer_public_layout.setOnClickListener(this);
        LinearLayout mer_private_layout = (LinearLayout) findViewById(R.id.mer_private_layout);
        mer_private_layout.setOnClickListener(this);
        merid = getIntent().getExtras().getString("merid");
    }


    @Override
    public void onClick(View v) {
        // Both branches pass only merid. The public layout opens MerDataInputPublicActivity and
        // the private one opens MerDataInputActivity, and neither finishes this screen.
        switch (v.getId()) {
            case R.id.mer_public_layout:

                Intent intent = new Intent(this, MerDataInputPublicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("merid", merid);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.mer_private_layout:

                Intent intent2 = new Intent(this, MerDataInputActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("merid", merid);
                intent2.putExtras(bundle2);
                startActivity(intent2);

                break;
            default:
                break;
        }
    }
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
