/*
 * Shows a scrollable five-tab pager and, separately, requests the fee table through the presenter.
 * The tabs and the request do not interact. getFateSuccess only stores the reply in the static
 * lists and text_title and leaves the pager as it is.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.br.soltatix.Item2Fragment;
import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.contract.FateDetialContract;
import com.br.soltatix.presenter.FateDetialPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Tab demo screen: five fixed tabs, each with a new Item2Fragment, over the fee table getData loads.
 */
public class FdddActivity extends MvpActivity<FateDetialPresenter> implements FateDetialContract.View {

    /**
     * Static, so the stored table outlives this screen; each successful load replaces it, and
     * fee_really_list then refers to the same list.
     */
    public static ArrayList<FateDetialModelBean.DataBean> fee_list = new ArrayList<>();
    public static ArrayList<FateDetialModelBean.DataBean> fee_really_list = new ArrayList<>();
    private ArrayList<String> text_title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fddd);
        initView();
        getData();
    }

    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            // Must stay at 5 to match the five tabs labelled in initView.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position that has no fragment yet, so
            // returning a new instance per call does not duplicate pages.
            return new Item2Fragment();
        }
    };

    private void initView() {
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tablayout = (TabLayout) findViewById(R.id.tablayout);
        // Scrollable mode lets the tabs keep their natural width and scroll instead of being
        // squeezed to fit.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.setAdapter(mAdapter);
        tablayout.setupWithViewPager(viewpager);

        // Tabs exist only after setupWithViewPager builds them from the adapter, so the labels are
        // set afterwards; with 5 pages, getTabAt returns null past index 4.
        tablayout.getTabAt(0).setText("Tab 1");
        tablayout.getTabAt(1).setText("Tab 2");
        tablayout.getTabAt(2).setText("Tab 3");
        tablayout.getTabAt(3).setText("Tab 4");
        tablayout.getTabAt(4).setText("Tab 5");
    }

    @Override
    protected FateDetialPresenter createPresenter() {
        return new FateDetialPresenter(this);
    }


    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        mvpPresenter.getFate(map);
    }

    @Override
    public void getFateSuccess(FateDetialModelBean fateDetialModelBean) {
        // A failure code is split by message: the empty-data text gets a fixed toast, other
        // messages are shown, and a login-expired one also opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(fateDetialModelBean.getResult().getCode())) {
            String msg = fateDetialModelBean.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            if (fateDetialModelBean.getData() == null || fateDetialModelBean.getData().isEmpty()) {
                return;
            }
            // The cast requires getData() to return an ArrayList.
            fee_list = (ArrayList<FateDetialModelBean.DataBean>) fateDetialModelBean.getData();
            // An empty data list returns above, so get(0) always has an element here.
            int leg = fee_list.get(0).getLevel_list().size();
            // Adds one title per level of the first item; for example, two levels add two entries.
            for (int i = 0; i < leg; i++) {
                text_title.add(fee_list.get(0).getLevel_list().get(0).getName());
            }
            fee_really_list = fee_list;
        }
    }

    @Override
    public void getFateFail(String msg) {
        ShowToast(this, msg);
    }
}
