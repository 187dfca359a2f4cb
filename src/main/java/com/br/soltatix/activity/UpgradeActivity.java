/*
 * Shows the upgrade levels fetched through UpgradePresenter in a pull-to-refresh RecyclerView,
 * with a header holding two links. getData sends the GetMap parameters to the presenter, which
 * answers through getDataSuccess or getDataFail. The success path refills the shared
 * fee_really_list with entries whose is_show is "1", and both callbacks end the refresh. Tapping a
 * level sends its fee, id, level, name and is_update to Update_typeActivity with flag "0". The two
 * header entries open an explanation web page and FateDetialActivity.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.UpgradeAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.UpgradeModelBean;
import com.br.soltatix.contract.UpgradeContract;
import com.br.soltatix.presenter.UpgradePresenter;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我要升级
 */
public class UpgradeActivity extends MvpActivity<UpgradePresenter> implements UpgradeContract.View, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UpgradeAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Static, so every instance of this screen shares one list and the list outlives them. The
     * adapter is built on this same list, and getDataSuccess clears and refills it in place.
     */
    public static ArrayList<UpgradeModelBean.DataBean.ListBean> fee_really_list = new ArrayList<>();//数据源
    private LinearLayout upgradeheadviewFate, upgradeheadviewExplain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        // Binding must come before initBar and initView, because both use the bound toolbar,
        // refresh layout and RecyclerView.
        ButterKnife.bind(this);
        initBar();
        initView();
        getData();

    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("我要升级");
    }

    private void initView() {

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // If the header's progress drawable is a LayerDrawable, only its first layer is kept.
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        // With load-more off, only pull-to-refresh calls back in this listener, and onRefresh
        // simply calls getData again.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new UpgradeAdapter(R.layout.upgrade_listitem, fee_really_list);
        // Inflated without a parent, then added as an adapter header so it scrolls together with
        // the level rows.
        View inflate = getLayoutInflater().inflate(R.layout.upgradeheadview, null);
        upgradeheadviewFate = (LinearLayout) inflate.findViewById(R.id.upgradeheadview_fate);
        upgradeheadviewExplain = (LinearLayout) inflate.findViewById(R.id.upgradeheadview_explain);
        upgradeheadviewFate.setOnClickListener(this);
        upgradeheadviewExplain.setOnClickListener(this);
        //添加头部
        mTestAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(mTestAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取数据
                getData();
            }
        });

        //添加点击事件
        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last entry of fee_really_list never opens anything. With three shown levels,
                // positions 0 and 1 can open Update_typeActivity, but position 2 does nothing.
                if (position != fee_really_list.size() - 1) {
                    UpgradeModelBean.DataBean.ListBean listBean = fee_really_list.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("money", listBean.getFee_upgrade());
                    intent.putExtra("lfid", listBean.getId());
                    intent.putExtra("level", listBean.getLevel());
                    intent.putExtra("level_name", listBean.getName());
                    intent.putExtra("flag", "0");
                    intent.putExtra("is_update", listBean.getIs_update());
                    // The intent is always filled, but only entries with upgrade_show "1" actually
                    // start Update_typeActivity.
                    if (listBean.getUpgrade_show().equals("1")) {
                        intent.setClass(mActivity, Update_typeActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void getData() {
        // Called from onCreate and from every pull-to-refresh, with only the common parameters
        // from GetMap.
        Map<String, String> map = GetMap.getMap(mActivity);
        mvpPresenter.getData(map);
    }

    @Override
    protected UpgradePresenter createPresenter() {
        return new UpgradePresenter(this);
    }

    @Override
    public void getDataSuccess(UpgradeModelBean model) {
        // A non-success code only reacts when the message contains the login-expired text. In that
        // case it shows a dialog whose confirm opens LoginActivity; other failures leave the
        // current rows unchanged.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            //判断无效token
            if (model.getResult().getMsg().contains("登录失效")) {
                //弹窗提示
                DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void confirm() {
                        //前往登录页面
                        startIntent(mActivity, LoginActivity.class);
                    }
                });
                TextView content = new TextView(this);
                content.setText("登录失效，请重新登录");
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                dialogUtil.setContent(content);
            }
        } else {
            // A null list keeps the previous rows. Otherwise the list is rebuilt from scratch; for
            // example, is_show values "1","0","1","1" yield three rows.
            if (model.getData().getList() != null) {
                List<UpgradeModelBean.DataBean.ListBean> fee_list = model.getData().getList();//获取全部数据
                int size = fee_list.size();
                fee_really_list.clear();

                for (int i = 0; i < size; i++) {
                    if (fee_list.get(i).getIs_show().equals("1")) {
                        fee_really_list.add(fee_list.get(i));
                    }
                }
                // Passes the same static list the adapter already holds, which makes the adapter
                // redraw its rows.
                mTestAdapter.setNewData(fee_really_list);
            }
        }
        // Runs on every path of this callback, including a failed code, so the pull indicator
        // stops.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getDataFail(String msg) {
        // Shows the presenter's message as a toast and stops the refresh; the existing rows stay
        // as they are.
        ShowToast(this, msg);
        refreshLayout.finishRefresh();
    }


    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upgradeheadview_explain://说明
                Intent intent = new Intent(mActivity, ShareH5WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The page address and the share text both come from the global section of
                // spConfig's user info; the page title is fixed.
                String url = spConfig.getUserInfo().getGlobal().getContent_income();//获取地址
                bundle.putString("url", url);
                bundle.putString("title", "盈利模式说明");
                bundle.putString("share_text", spConfig.getUserInfo().getGlobal().getProfit_title());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.upgradeheadview_fate:
                startActivity(new Intent(mActivity, FateDetialActivity.class));
                break;
        }
    }
}
