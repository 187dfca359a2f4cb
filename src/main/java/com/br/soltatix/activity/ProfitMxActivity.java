/*
 * Shows profit-detail lists for a period that arrives in the "time" extra, and uses that period as
 * the toolbar title. onCreate reads the period and calls initBar to set up the toolbar. It then
 * calls initView, which decides how many pages to show: two when the stored user's level appears
 * in the global back_level list, otherwise one. The adapter builds a MyProfitMxTypeFragment for
 * each page from the period and a profit kind. When only one page exists, the tab strip is hidden.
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
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.fragment.MyProfitMxTypeFragment;

import java.util.ArrayList;

public class ProfitMxActivity extends MvpActivity {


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

    @BindView(R.id.storemsg_tablayout)
    TabLayout storemsgTablayout;
    @BindView(R.id.storemsg_viewpager)
    ViewPager storemsgViewpager;

    /**
     * Must be set before the pager asks for its fragments, because getItem reads it only when each
     * page is first created.
     */
    private String date;//传来的时间
    /**
     * Page count returned by getCount; it stays at 2 when no user info is stored, since the check
     * below is skipped.
     */
    public int num = 2 ;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_mx);
        Bundle bundle = this.getIntent().getExtras();
        date = bundle.getString("time");
        initBar();
        initView();
    }


    private void initView() {
        // Reads the stored user info here and again through getProfile, so a stored user must
        // carry global, profile and level data.
        LoginTes.DataBean userInfo = spConfig.getUserInfo();

        if (userInfo != null) {
            ArrayList<String> back_level = (ArrayList<String>) userInfo.getGlobal().getBack_level();
            String nameid = spConfig.getUserInfo().getProfile().getLevel().getLevel();
            // Any entry equal to the user's level ends the loop with num set to 2, and each
            // mismatch before it sets 1. For example, back_level ["A","B"] with level "B" gives 1
            // and then 2, while level "C" gives 1 and 1.
            if(back_level.size()>0){
                for (int i = 0; i < back_level.size(); i++) {
                    if(nameid.equals(back_level.get(i))){
                        num = 2;
                        break;
                    }else {
                        num = 1;
                    }
                }
            }else {
                // An empty list means no level can match, so only one page is shown.
                num = 1;
            }

        }

        // The pager calls getItem when a page is first needed: position 0 gets NORMAL_PROFIT and
        // position 1 gets EQUAL_PROFIT, both for the same period.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return num;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment newFragment = null;
                if (position == 0) {

                    MyProfitMxTypeFragment mx = new MyProfitMxTypeFragment();
                    mx.setType("1", date , "NORMAL_PROFIT");
                    newFragment = mx;
                } else if (position == 1) {
                    MyProfitMxTypeFragment mx = new MyProfitMxTypeFragment();
                    mx.setType("1", date , "EQUAL_PROFIT");
                    newFragment = mx;
                } else {
                    MyProfitMxTypeFragment mx = new MyProfitMxTypeFragment();
                    newFragment = mx;
                }
                return newFragment;
            }
        };

        storemsgTablayout.setTabMode(TabLayout.MODE_FIXED);
        storemsgViewpager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the tab texts must be set after
        // this call. getTabAt(1) exists only when num is 2, which the else branch below
        // guarantees.
        storemsgTablayout.setupWithViewPager(storemsgViewpager);


        if(num == 1){
            storemsgTablayout.setVisibility(View.GONE);
        }else {
            storemsgTablayout.setVisibility(View.VISIBLE);
            storemsgTablayout.getTabAt(0).setText("普通分润");
            storemsgTablayout.getTabAt(1).setText("平级分润");
        }

    }


    private void initBar()   {
        //获得bundle数据
        Bundle bundle = this.getIntent().getExtras();
        date = bundle.getString("time");
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Margin value in pixels, because LayoutParams take raw pixels.
        lp1.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp1);


        toolbarTitle.setText(date);

    }

    /**
     * Only the back area closes the screen; toolbar_right is listed but falls through to the
     * default case.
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
