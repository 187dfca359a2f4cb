/*
 * Hosts a tab strip over a ViewPager whose pages are MyProfitAllItem1TypeFragment instances, each
 * given one profit type code. initView first uses the stored user info to decide whether three or
 * four tabs are shown. It then builds the pager adapter, connects the tabs and labels them. The
 * same position-to-code mapping is used both to create pages and to update the static type field
 * on tab selection, so the two must stay in step. No presenter is created.
 */
package com.br.soltatix.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.LoginTes;

import java.util.ArrayList;

public class MyProfitAllItem1Fragment extends MvpFragment {

    private View inflate;
    private LayoutInflater inflater;
    @BindView(R.id.myprofirallitem1_tablayout)
    TabLayout myprofirallitem1Tablayout;
    @BindView(R.id.myprofirallitem1_viewpager)
    ViewPager myprofirallitem1Viewpager;
    /**
     * Code of the selected tab, "3" until another tab is selected. It is static, so every instance
     * of this class shares it.
     */
    public static String type = "3";
    /**
     * Defaults to 4, which stays in place when no user info is stored.
     */
    public int num = 4;//标签页显示的个数
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            //布局
            inflate = inflater.inflate(R.layout.fragment_my_profit_all_item1, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
        }
        return inflate;
    }

    private void initView() {

        //根据用户等级确定收益标签页的个数
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        // num ends as 4 only when the user's level equals an entry of back_level, and as 3
        // otherwise. For example, with back_level ["2","5"] and level "5", i=0 sets 3, then i=1
        // matches, sets 4 and breaks. An empty list gives 3.
        if (userInfo!=null) {
            ArrayList<String> back_level = (ArrayList<String>) userInfo.getGlobal().getBack_level();
            String level = spConfig.getUserInfo().getProfile().getLevel().getLevel();
            if (back_level.size() > 0) {
                for (int i = 0;i<back_level.size();i++) {
                    if (level.equals(back_level.get(i))) {
                        num = 4;
                        break;
                    } else {
                        num = 3;
                    }
                }
            }else {
                num = 3;
            }
        }


        // Uses the child fragment manager so that the pages belong to this fragment. Position maps
        // to a type code: 0 to "3", 1 to "6", 2 to "9", and any other position to "8". setType
        // runs before the page's view is created, which that fragment needs for its first request.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return num;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                if (position == 0) {
                    fragment = new MyProfitAllItem1TypeFragment();
                    ((MyProfitAllItem1TypeFragment) fragment).setType("3");
                } else if (position == 1) {
                    fragment = new MyProfitAllItem1TypeFragment();
                    ((MyProfitAllItem1TypeFragment) fragment).setType("6");
                } else if (position == 2) {
                    fragment = new MyProfitAllItem1TypeFragment();
                    ((MyProfitAllItem1TypeFragment) fragment).setType("9");
                } else {
                    fragment = new MyProfitAllItem1TypeFragment();
                    ((MyProfitAllItem1TypeFragment) fragment).setType("8");
                }

                return fragment;
            }
        };
        myprofirallitem1Tablayout.setTabMode(TabLayout.MODE_FIXED);
        myprofirallitem1Viewpager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter, so tabs 0 to 2 exist only after
        // this call. Tab 3 exists only when num is 4, hence the check before labelling it.
        myprofirallitem1Tablayout.setupWithViewPager(myprofirallitem1Viewpager);
        myprofirallitem1Tablayout.getTabAt(0).setText("普通分润");
        myprofirallitem1Tablayout.getTabAt(1).setText("升级分润");
        myprofirallitem1Tablayout.getTabAt(2).setText("商户分润");
        if (num == 4) {
            myprofirallitem1Tablayout.getTabAt(3).setText("直推返点");
        }

        //TabLayout选中监听
        myprofirallitem1Tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    type = "3";
                } else if (position == 1) {
                    type = "6";
                } else if (position == 2) {
                    type = "9";
                } else {
                    type = "8";
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
