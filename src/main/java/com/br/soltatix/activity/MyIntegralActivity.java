/*
 * Hosts a two-page ViewPager with a TabLayout. The adapter builds one MyIntegralItemFragment per
 * page and gives it the TYPES entry at the same index. The tab captions come from TITLES at that
 * index. The screen issues no requests of its own, so it has no presenter.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.fragment.MyIntegralItemFragment;

/**
 * My points (我的积分): two tabs of MyIntegralItemFragment, points earned (type "0", the income
 * list) and points spent (type "1", the expense list).
 */
public class MyIntegralActivity extends MvpActivity<BasePresenter> {

    /**
     * TITLES and TYPES are parallel arrays: index 0 is the income page with type "0", index 1 the
     * expense page with type "1". getCount reads TITLES.length, so both arrays must keep the same
     * length or getItem would index past the end of TYPES.
     */
    private static final String[] TITLES = {"积分收入", "积分支出"};
    private static final String[] TYPES = {"0", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的积分");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.integral_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.integral_tablayout);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so each page's type is set when that page is first created.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // setType must come before the fragment's view is created; it picks the URL.
                MyIntegralItemFragment fragment = new MyIntegralItemFragment();
                fragment.setType(TYPES[position]);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Runs after setAdapter so the tabs are built from getCount and getPageTitle; from then
        // on, choosing a tab moves the pager and swiping the pager moves the tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
