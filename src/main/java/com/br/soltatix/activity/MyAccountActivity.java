/*
 * Shows four account amounts above a pager of two record lists. The amounts come from one
 * getAccountInfo request made in onCreate, and each is formatted to two decimals. Each list is
 * loaded by its own fragment: one with no type and one with type "1". The search button reads the
 * current page to choose the search type, so a search always matches the tab on screen.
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
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.entity.Account_Info;
import com.br.soltatix.contract.MyAccountContract;
import com.br.soltatix.fragment.MyAccountItemFragment;
import com.br.soltatix.presenter.MyAccountPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * My account (我的账户): the account totals from MyAccountPresenter.getAccountInfo above two
 * MyAccountItemFragment tabs — collection records (no type, getGatherInfo) and withdrawal records
 * (type "1", getGatherInfoEnd). "搜索" opens the date search for the tab shown (SearchDataActivity
 * type "3" collections, "4" withdrawals).
 */
public class MyAccountActivity extends MvpActivity<MyAccountPresenter> implements MyAccountContract.View {

    /**
     * TITLES and SEARCH_TYPES are parallel with the pager positions: position 0 searches with "3"
     * and position 1 with "4".
     */
    private static final String[] TITLES = {"收款记录", "提现记录"};
    private static final String[] SEARCH_TYPES = {"3", "4"};

    private TextView totalText;
    private TextView usableText;
    private TextView todayText;
    private TextView yesterdayText;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        initBar();
        totalText = (TextView) findViewById(R.id.myaccount_total);
        usableText = (TextView) findViewById(R.id.myaccount_usable);
        todayText = (TextView) findViewById(R.id.myaccount_today);
        yesterdayText = (TextView) findViewById(R.id.myaccount_yesterday);

        viewPager = (ViewPager) findViewById(R.id.myaccount_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.myaccount_tablayout);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only for a page that has no fragment yet. Position 0
                // keeps the fragment's default type, and position 1 gets type "1".
                MyAccountItemFragment fragment = new MyAccountItemFragment();
                if (position == 1) {
                    fragment.setType("1");
                }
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
        // The tab titles come from getPageTitle, and selecting a tab switches the page.
        tabLayout.setupWithViewPager(viewPager);
        getData();
    }

    private void initBar() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的账户");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView toolbarRight = (TextView) findViewById(R.id.toolbar_right);
        toolbarRight.setText("搜索");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search type is taken from the page shown at the moment of the tap.
                bundle.putString("type", SEARCH_TYPES[viewPager.getCurrentItem()]);
                startIntentPost(mActivity, SearchDataActivity.class, bundle);
            }
        });
    }

    private void getData() {
        // With no saved user, the request is skipped and a login dialog is shown; the amounts keep
        // their layout text.
        if (spConfig.getUserInfo() == null) {
            ShowLoginDialog("请先登录");
            return;
        }
        Map<String, String> map = GetMap.getMap(this);
        // The request carries the user's level id as "lfid", along with the common parameters.
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        mvpPresenter.getAccountInfo(map);
    }

    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(this);
    }

    private String money(String value) {
        // "12.5" shows as "12.50" and "3" as "3.00". A null value shows "0.00" because
        // Double.parseDouble throws NullPointerException, and non-numeric text shows "0.00"
        // because it throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            return df.format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    @Override
    public void getAccountInfoSuccess(Account_Info model) {
        // Any non-success code ends here without touching the amounts. "数据为空" becomes "查无数据", and
        // "登录失效" also asks for a new login.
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
            return;
        }
        // A reply without data or totals leaves the amounts as they were.
        if (model.getData() == null || model.getData().getTotal() == null) {
            return;
        }
        // All four amounts go through money, so a missing value shows as "0.00".
        totalText.setText(money(model.getData().getTotal().getSplit_total()));
        usableText.setText("可用 " + money(model.getData().getTotal().getSplit_usable()));
        todayText.setText("今日 " + money(model.getData().getTotal().getProfit_today()));
        yesterdayText.setText("昨日 " + money(model.getData().getTotal().getProfit_yesterday()));
    }

    @Override
    public void getAccountInfoFail(String msg) {
        ShowToast(mActivity, msg);
    }

    /**
     * This screen asks only for the account totals; the records come from the tabs.
     */
    @Override
    public void getProfitDataSuccess(MyProfitModelBean data) {
    }

    @Override
    public void getProfitDataFail(String msg) {
        // The profit callbacks belong to the contract; only this failure callback does anything
        // here, showing its message.
        ShowToast(mActivity, msg);
    }
}
