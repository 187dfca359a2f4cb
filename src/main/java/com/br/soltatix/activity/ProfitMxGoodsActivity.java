/*
 * Shows one shop-profit detail list for the period given in the "time" extra, which is also shown
 * as the toolbar title. onCreate sets the layout and then calls initBar, which reads the period.
 * initView follows and gives the pager a single MyProfitMxTypeFragment set to "shop_profit" for
 * that period.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.br.soltatix.fragment.MyProfitMxTypeFragment;

public class ProfitMxGoodsActivity extends MvpActivity {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    @BindView(R.id.storemsg_viewpager)
    ViewPager storemsgViewpager;

    private String date;//传来的时间
    /**
     * Not read here, because the page count is fixed in getCount.
     */
    public int num = 2 ;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_mx_goods);
        // initBar must run first so date holds the period when the pager creates its fragment.
        initBar();
        initView();
    }


    private void initView() {

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // One page only, so this layout has no tab strip to hide.
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment newFragment = null;
                // Both branches pass the same arguments, and only position 0 occurs while the
                // count is 1.
                if (position == 0) {

                    MyProfitMxTypeFragment mx = new MyProfitMxTypeFragment();
                    mx.setType("shop_profit", date , "2");
                    newFragment = mx;
                } else {
                    MyProfitMxTypeFragment mx = new MyProfitMxTypeFragment();
                    mx.setType("shop_profit", date , "2");
                    newFragment = mx;
                }
                return newFragment;
            }
        };

        storemsgViewpager.setAdapter(mAdapter);

    }


    private void initBar() {
        //获得bundle数据
        Bundle bundle = this.getIntent().getExtras();
        date = bundle.getString("time");
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp1.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp1);


        toolbarTitle.setText(date);

    }

    /**
     * Only the back area closes the screen; toolbar_right goes to the default case.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }



}
