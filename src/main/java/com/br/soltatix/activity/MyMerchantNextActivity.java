/*
 * Shows one merchant's direct subordinates split across five tabs. It reads the title, level and
 * lfid extras sent by MyMerchantActivity, builds a pager whose fragments each receive a status
 * code together with lfid and level, and links the pager to the tab strip before labelling the
 * tabs. The search button forwards lfid and level to MyMerchantSearchActivity, and no presenter is
 * created for this screen.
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
import com.br.soltatix.fragment.MyMerchantNextItemFragment;

public class MyMerchantNextActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mymerchantnext_tablayout)
    TabLayout mymerchantnextTablayout;
    @BindView(R.id.mymerchantnext_viewpager)
    ViewPager mymerchantnextViewpager;
    /**
     * Both fields are filled in initBar and then read by the pager fragments and the search
     * button, so initBar has to run before initView.
     */
    private String level;
    private String lfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant_next);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private void initBar() {
        Intent intent = getIntent();
        // These keys match the bundle MyMerchantActivity builds when a row is tapped.
        String titleName = intent.getExtras().getString("title");
        level = intent.getExtras().getString("level");
        lfid = intent.getExtras().getString("lfid");

        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText(titleName);
        toolbarRight.setText("搜索");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // Must stay equal to the five tab labels set below, since tabs 0 to 4 are fetched
                // directly.
                return 5;
            }

            @Override
            public Fragment getItem(int position) {
                // Pages are paired by index with the labels below: 0 sends "88", 1 sends "1", 2
                // sends "0", 3 sends "2", and 4 or any other position sends "3".
                if(position == 0){
                    MyMerchantNextItemFragment myMerchantNextItemFragment = new MyMerchantNextItemFragment();
                    // Each page gets a new fragment configured through setType when the pager
                    // first asks for that position.
                    myMerchantNextItemFragment.setType("88",lfid,level);
                    return myMerchantNextItemFragment;
                }else if(position == 1){
                    MyMerchantNextItemFragment myMerchantNextItemFragment = new MyMerchantNextItemFragment();
                    myMerchantNextItemFragment.setType("1",lfid,level);
                    return myMerchantNextItemFragment;
                }else if(position == 2){
                    MyMerchantNextItemFragment myMerchantNextItemFragment = new MyMerchantNextItemFragment();
                    myMerchantNextItemFragment.setType("0",lfid,level);
                    return myMerchantNextItemFragment;
                }else if(position == 3){
                    MyMerchantNextItemFragment myMerchantNextItemFragment = new MyMerchantNextItemFragment();
                    myMerchantNextItemFragment.setType("2",lfid,level);
                    return myMerchantNextItemFragment;
                }else{
                    MyMerchantNextItemFragment myMerchantNextItemFragment = new MyMerchantNextItemFragment();
                    myMerchantNextItemFragment.setType("3",lfid,level);
                    return myMerchantNextItemFragment;
                }
            }
        };

        // Fixed mode divides the width among all five tabs instead of scrolling them.
        mymerchantnextTablayout.setTabMode(TabLayout.MODE_FIXED);
        mymerchantnextViewpager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, which has no page titles, so the
        // labels must be set after this call or they would be lost.
        mymerchantnextTablayout.setupWithViewPager(mymerchantnextViewpager);

        mymerchantnextTablayout.getTabAt(0).setText("全部");
        mymerchantnextTablayout.getTabAt(1).setText("已认证");
        mymerchantnextTablayout.getTabAt(2).setText("审核中");
        mymerchantnextTablayout.getTabAt(3).setText("未完善");
        mymerchantnextTablayout.getTabAt(4).setText("未通过");

    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                // Passes the current lfid and level along so the search, and the result screen
                // after it, stay tied to this merchant.
                Intent intent = new Intent(this,MyMerchantSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("lfid",lfid);
                bundle.putString("level",level);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
