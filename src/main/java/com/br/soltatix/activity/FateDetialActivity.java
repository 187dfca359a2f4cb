/*
 * Shows a fee table as a grid of its items, a tab strip with one tab per level of the chosen item,
 * and a list with the chosen level's pt_info entries. getData asks the presenter for the table,
 * and getFateSuccess stores it in the static lists. getFateSuccess then fills the grid and sets up
 * the first item through initFragment and then initViewPager. Picking a grid cell swaps level_list
 * and the tab titles and rebuilds the tabs, pager and list, while picking a tab shows that level's
 * entries. The tables are static, so they outlive this screen and are shared by every instance of
 * it.
 */
package com.br.soltatix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.FateDetialAdapter;
import com.br.soltatix.adapter.FateDetialGridViewAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.contract.FateDetialContract;
import com.br.soltatix.presenter.FateDetialPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.view.MyGridView;
import com.example.xlib.view.MyScrollView;
import com.example.xlib.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class FateDetialActivity extends MvpActivity<FateDetialPresenter> implements FateDetialContract.View {

    /**
     * Static, so it keeps the last table across instances; initView empties it when a new screen
     * opens.
     */
    public static ArrayList<FateDetialModelBean.DataBean> fee_list = new ArrayList<>();
    /**
     * After a successful load this refers to the same list as fee_list; the grid adapter and grid
     * clicks read items from it.
     */
    public static ArrayList<FateDetialModelBean.DataBean> fee_really_list = new ArrayList<>();
    /**
     * Levels of the currently chosen item; the tab labels and the detail list are read from it by
     * index.
     */
    public static ArrayList<FateDetialModelBean.DataBean.LevelListBean> level_list = new ArrayList<>();
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One entry per level of the chosen item; its size sets the tab and page counts, while the
     * visible tab labels are read from level_list.
     */
    private ArrayList<String> text_title = new ArrayList<>();
    /**
     * Reassigned for each title view the navigator builds, so it refers to the last one built.
     */
    private ClipPagerTitleView clipPagerTitleView;
    /**
     * Selected level index; it is reset to the first level when another grid item is picked.
     */
    private int index_page = 0;    //    默认刷新页面
    private NoScrollListView activity_myfate_listview;
    private FateDetialAdapter adapter;
    private MyGridView fatedetial_gridview;

    private MyScrollView scrollview_layout_fate_detial;
    /**
     * Pages are empty TextViews; the pager supplies page positions for the indicator and for tab
     * clicks.
     */
    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return text_title.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView textView = new TextView(container.getContext());
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate every page when its data
            // changes, so a new level count takes effect.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return text_title.get(position);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_update_fate_list);
        initBar();
        initView();
        getData();
    }

    private void initBar() {
        setSupportActionBar(toolbar);

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams());
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        toolbarTitle.setText("费率详情");
    }

    @Override
    protected FateDetialPresenter createPresenter() {
        return new FateDetialPresenter(this);
    }


    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        activity_myfate_listview = (NoScrollListView) findViewById(R.id.activity_myfate_listview);
        scrollview_layout_fate_detial = (MyScrollView) findViewById(R.id.scrollview_layout_fate_detial);
        scrollview_layout_fate_detial.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fatedetial_gridview = (MyGridView) findViewById(R.id.fatedetial_gridview);
        fatedetial_gridview.setHaveScrollbar(false);

        // Empties rows left in the static list by an earlier instance before this one loads its
        // own.
        int size = fee_list.size();
        if (size > 0) {
            fee_list.clear();
        }
    }

    /**
     * The request carries GetMap's parameters, and the reply arrives through getFateSuccess or
     * getFateFail.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        mvpPresenter.getFate(map);
    }

    private void initViewPager(List<FateDetialModelBean.DataBean.LevelListBean> list_data) {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.fatedetial_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode (titles spread over the navigator's width) turns on in the first pass once
        // the first name is within the limit of 5 characters for fewer than four tabs, or 4
        // otherwise; a later long name only stops the loop. For example, three levels whose names
        // have 3, 8 and 2 characters turn adjust mode on. list_data must have at least as many
        // entries as text_title.
        if (text_title.size() < 4) {
            for (int i = 0; i < text_title.size(); i++) {
                String name = list_data.get(i).getName();
                if (name.toString().length() > 5) {
                    break;
                }
                commonNavigator.setAdjustMode(true);
            }
        } else if (text_title.size() >= 4) {
            for (int i = 0; i < text_title.size(); i++) {
                String name = list_data.get(i).getName();
                if (name.toString().length() > 4) {
                    break;
                }
                commonNavigator.setAdjustMode(true);
            }
        }
// 设置indicator样式

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return text_title == null ? 0 : text_title.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                clipPagerTitleView = new ClipPagerTitleView(context);
                // The label and the click target both come from level_list at this index.
                clipPagerTitleView.setText(level_list.get(index).getName());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.bill_bule));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click rebuilds the detail list for that level, moves the pager and
                        // records the index for later rebuilds.
                        adapter = new FateDetialAdapter(mActivity, level_list.get(index).getPt_info());
                        activity_myfate_listview.setAdapter(adapter);
                        mViewPager.setCurrentItem(index);
                        index_page = index;
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab shows through its clip colour.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Shows the entries of level index_page and marks it selected; after the first load
        // index_page is still 0.
        adapter = new FateDetialAdapter(this, level_list.get(index_page).getPt_info());
        activity_myfate_listview.setAdapter(adapter);
        mViewPager.setCurrentItem(index_page);
    	// clipPagerTitleView is set once the navigator, attached above, builds its title views.
    	clipPagerTitleView.onSelected(index_page, text_title.size());

        //把indicator和viewPager绑定到一起
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // A grid click switches items: titles are rebuilt before notifyDataSetChanged so the
        // navigator sees the new count, and level_list is replaced before initFragment and
        // initIndex read it.
        fatedetial_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int leg = fee_list.get(i).getLevel_list().size();
                text_title.clear();
                for (int j = 0; j < leg; j++) {
                    text_title.add(fee_list.get(i).getLevel_list().get(0).getName());
                }
                level_list = (ArrayList<FateDetialModelBean.DataBean.LevelListBean>) fee_really_list.get(i).getLevel_list();
                // Resetting to 0 keeps the index inside the new level list; for example, with
                // level 3 of a four-level item selected, picking a two-level item would otherwise
                // call get(3) and throw IndexOutOfBoundsException.
                index_page = 0;
                commonNavigator.notifyDataSetChanged();
                initFragment(level_list);
                initIndex(level_list);
            }
        });
    }

    private void initIndex(List<FateDetialModelBean.DataBean.LevelListBean> list_data) {
        // Selects level index_page in the list, the pager and the title view, so list_data must
        // hold that index.
        adapter = new FateDetialAdapter(this, list_data.get(index_page).getPt_info());
        activity_myfate_listview.setAdapter(adapter);
        mViewPager.setCurrentItem(index_page);
    	clipPagerTitleView.onSelected(index_page, text_title.size());
    }

    private void initFragment(List<FateDetialModelBean.DataBean.LevelListBean> list_data) {
        fragments.clear();
        int size = text_title.size();
        // ViewPager raises limits below 1 to 1.
        mViewPager.setOffscreenPageLimit(0);
        // Setting the adapter again makes the pager re-read getCount from text_title.
        mViewPager.setAdapter(mAdapter);

        adapter = new FateDetialAdapter(this, list_data.get(index_page).getPt_info());
        activity_myfate_listview.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getFateSuccess(FateDetialModelBean fateDetialModelBean) {
        // A failure code is split by message: the empty-data text gets a fixed toast, other
        // messages are shown, and a login-expired message also opens the login dialog.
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
            // A null data list ends here without any toast.
            if (fateDetialModelBean.getData() == null) {
                return;
            }
            // The casts here and below require getData() and getLevel_list() to return ArrayList
            // instances; otherwise a ClassCastException is thrown.
            fee_list = (ArrayList<FateDetialModelBean.DataBean>) fateDetialModelBean.getData();
            if (fee_list != null && fee_list.size() > 0) {
                // Adds one title entry per level of the first item; for example, a first item with
                // three levels gives three tabs.
                int leg = fee_list.get(0).getLevel_list().size();
                for (int i = 0; i < leg; i++) {
                    text_title.add(fee_list.get(0).getLevel_list().get(0).getName());
                }
                fee_really_list = fee_list;
                FateDetialGridViewAdapter fateDetialGridViewAdapter = new FateDetialGridViewAdapter(this, fee_really_list);
                fatedetial_gridview.setAdapter(fateDetialGridViewAdapter);
                level_list = (ArrayList<FateDetialModelBean.DataBean.LevelListBean>) fee_really_list.get(0).getLevel_list();
                // initFragment attaches the pager adapter before initViewPager binds the indicator
                // to the pager and selects the first level.
                initFragment(level_list);
                initViewPager(level_list);
            }
        }
    }

    @Override
    public void getFateFail(String msg) {
        ShowToast(this, msg);
    }
}
