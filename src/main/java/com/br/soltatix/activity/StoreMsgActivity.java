/*
 * Shows store information in five tabs, each page a StoreMsgItemFragment given a different type
 * string, with a ViewPager bound to a TabLayout. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy. While registered, a RefreshActivityEvent whose message is true
 * calls setSx on every tab fragment created so far. The right toolbar icon opens
 * MenDianInfoMapActivity and passes it the index of the selected tab.
 */
package com.br.soltatix.activity;

import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.RefreshActivityEvent;
import com.br.soltatix.fragment.StoreMsgItemFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreMsgActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.storemsg_tablayout)
    TabLayout storemsgTablayout;
    @BindView(R.id.storemsg_viewpager)
    ViewPager storemsgViewpager;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    /**
     * Each field holds the last fragment that getItem built for its position and stays null until
     * that page has been created.
     */
    private StoreMsgItemFragment tab1;
    private StoreMsgItemFragment tab2;
    private StoreMsgItemFragment tab3;
    private StoreMsgItemFragment tab4;
    private StoreMsgItemFragment tab5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storemsg);
        // Registration is paired with the unregister call in onDestroy; between the two,
        // onEventMainThread can receive events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initView() {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // the tab fields fill in as pages are first created.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The count must match the five tab labels set below; getTabAt(4) depends on it.
                return 5;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Positions map to type strings: 0 to "88", 1 to "1", 2 to "0", 3 to "2", and any
                // other position to "3".
                if (position == 0) {
                    tab1 = new StoreMsgItemFragment();
                    tab1.setType("88");
                    fragment = tab1;
                } else if (position == 1) {
                    tab2 = new StoreMsgItemFragment();
                    tab2.setType("1");
                    fragment = tab2;
                } else if (position == 2) {
                    tab3 = new StoreMsgItemFragment();
                    tab3.setType("0");
                    fragment = tab3;
                } else if (position == 3) {
                    tab4 = new StoreMsgItemFragment();
                    tab4.setType("2");
                    fragment = tab4;
                }else {
                    tab5 = new StoreMsgItemFragment();
                    tab5.setType("3");
                    fragment = tab5;
                }

                return fragment;
            }
        };

        // Fixed mode spreads all five tabs across the width instead of letting them scroll.
        storemsgTablayout.setTabMode(TabLayout.MODE_FIXED);
        storemsgViewpager.setAdapter(mAdapter);
        //将ViewPager与TabLayout绑定
        storemsgTablayout.setupWithViewPager(storemsgViewpager);

        // setupWithViewPager builds the tabs from the adapter, which supplies no page titles, so
        // the labels are set afterwards by index.
        storemsgTablayout.getTabAt(0).setText("全部");
        storemsgTablayout.getTabAt(1).setText("已开通");
        storemsgTablayout.getTabAt(2).setText("审核中");
        storemsgTablayout.getTabAt(3).setText("未完善");
        storemsgTablayout.getTabAt(4).setText("未通过");
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // The margin is in raw pixels (30 px), not dp.
        p1.leftMargin = 30;
        toolbarLeft.setLayoutParams(p1);

        toolbarTitle.setText("门店信息");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));

        toolbarRightImg.setImageResource(R.mipmap.map_dw);
        toolbarRightImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_img:
                // The selected index (0 to 4) is passed as "pos", so the map screen gets the same
                // numbering the tabs use.
                int position = storemsgTablayout.getSelectedTabPosition();
                Intent intent = new Intent(this, MenDianInfoMapActivity.class);
                intent.putExtra("pos", position);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshActivityEvent ev) {
        // Only a true message triggers a refresh, and only fragments already created are told to
        // refresh.
        if (ev.getMsg()) {
            if (tab1 != null) {
                tab1.setSx();
            }
            if (tab2 != null) {
                tab2.setSx();
            }
            if (tab3 != null) {
                tab3.setSx();
            }
            if (tab4 != null) {
                tab4.setSx();
            }
            if (tab5 != null) {
                tab5.setSx();
            }
        }
    }
}
