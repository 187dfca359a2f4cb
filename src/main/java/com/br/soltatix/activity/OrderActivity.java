/*
 * Shows the user's orders in five fixed tabs, each an OrderItemFragment filtered by a status type
 * string, and opens on the tab whose position the starting intent passes. Tab titles are set after
 * the TabLayout is linked to the ViewPager, because that link creates the tabs from the adapter.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.br.soltatix.fragment.OrderItemFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends MvpActivity {
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.storemsg_tablayout)
    TabLayout storemsgTablayout;
    @BindView(R.id.storemsg_viewpager)
    ViewPager storemsgViewpager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    private FragmentPagerAdapter mAdapter;
    private List<String> bill_lists = new ArrayList<>();
    /**
     * Tab to open, read from the "index" extra; getInt gives 0 when the key is missing.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        index = getIntent().getExtras().getInt("index");
        initBar();
        // initView must run before setP, since the ViewPager has no pages to select until its
        // adapter is set.
        initView();
        setP();
    }

    private void initView() {
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at five, matching the five titles below; getTabAt(4) needs at least five
                // tabs.
                return 5;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 4 map to types "0" (all), "1", "7", "2" and "4", so type values
                // are not in tab order; any other position gets a fragment whose setType is never
                // called.
                OrderItemFragment tab;
                if (position == 0) {
                    tab = new OrderItemFragment();
                    tab.setType("0"); // all
                } else if (position == 1) {
                    tab = new OrderItemFragment();
                    tab.setType("1"); //待付款
                } else if (position == 2) {
                    tab = new OrderItemFragment();
                    tab.setType("7"); //待发货
                } else if (position == 3) {
                    tab = new OrderItemFragment();
                    tab.setType("2"); //待收货
                } else if (position == 4) {
                    tab = new OrderItemFragment();
                    tab.setType("4"); //待评价
                } else {
                    tab = new OrderItemFragment();
                }
                return tab;
            }
        };
        // MODE_FIXED spreads all five tabs across the bar without scrolling.
        storemsgTablayout.setTabMode(TabLayout.MODE_FIXED);
        storemsgViewpager.setAdapter(mAdapter);
        storemsgTablayout.setupWithViewPager(storemsgViewpager);
        // These run after setupWithViewPager has built the tabs; earlier, getTabAt would have no
        // tabs to return.
        storemsgTablayout.getTabAt(0).setText("全部");
        storemsgTablayout.getTabAt(1).setText("待付款");
        storemsgTablayout.getTabAt(2).setText("待发货");
        storemsgTablayout.getTabAt(3).setText("待收货");
        storemsgTablayout.getTabAt(4).setText("待评价");
    }

    public void setP() {
        // ViewPager clamps an index outside 0 to 4 to the nearest valid page.
        storemsgViewpager.setCurrentItem(index);
    }

    /**
     * Installs the toolbar as action bar, sets the back icon 30 pixels from the left and sets the
     * title; the cast needs toolbar_left to sit in a RelativeLayout.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("订单管理");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_back})
    public void onViewClicked(View view) {
        // Both toolbar_left and toolbar_back close the screen.
        switch (view.getId()) {
            case R.id.toolbar_left:
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
