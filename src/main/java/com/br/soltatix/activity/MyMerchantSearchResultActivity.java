/*
 * Shows a paged list of merchant search results, filtered by name, account and an lfid taken from
 * the launching intent. onCreate sets up the toolbar, the list and the refresh layout, then
 * requests page 1. getData builds the request map and hands it to the presenter, which reports
 * back through getMyMerchantNextSuccess or getMyMerchantNextFail. The shared page field links
 * them: pull-to-refresh resets it to 1, load-more raises it, and each reply replaces the rows for
 * page 1 and appends them otherwise.
 */
package com.br.soltatix.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.MyMerchantNextAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.contract.MyMerchantNextContract;
import com.br.soltatix.presenter.MyMerchantNextPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMerchantSearchResultActivity extends MvpActivity<MyMerchantNextPresenter> implements MyMerchantNextContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Page numbers start at 1, and page 1 is the only page whose reply replaces the adapter's rows
     * instead of appending to them.
     */
    private int page = 1;
    private String name = "";
    private String mobile = "";
    /**
     * Starts as the empty list handed to the adapter; each successful reply then reassigns it to
     * that reply's rows only, not to every row shown.
     */
    private List<MyMerchantNextModelBean.DataBean.ListBean> list = new ArrayList<>();
    private MyMerchantNextAdapter mTestAdapter;
    private String lfid;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant_search_result);
        // getData must run after initView, because initView fills lfid, name and mobile from the
        // intent extras that the request sends.
        initBar();
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("lfid", lfid);
        map.put("p", page + "");
        map.put("name", name + "");
        map.put("mobile", mobile + "");
        mvpPresenter.getMyMerchantNext(map);
    }

    @Override
    protected MyMerchantNextPresenter createPresenter() {
        return new MyMerchantNextPresenter(this);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs toolbarLeft's parent to be a RelativeLayout, or it throws
        // ClassCastException; the margin of 30 is in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("搜索结果");
    }


    @Override
    public void getMyMerchantNextSuccess(MyMerchantNextModelBean model) {
        // A failure code whose message contains that phrase counts as an empty result, so the page
        // number is kept rather than rolled back.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                // The empty view is shown only for page 1, so rows already loaded stay visible
                // when a later page comes back empty; tapping it reloads from page 1.
                if (page == 1) {
                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            } else {
                ShowToast(mActivity, msg);
                // Any other error undoes the load-more increment, so the next load-more asks for
                // the same page again, e.g. a failed page 3 leaves page at 2.
                if (page > 1) page--;
            }
        } else {
            list = model.getData().getList();
            if (list != null && list.size() > 0) {
                // For example, a page 2 reply with 10 rows appends them below page 1, while a
                // refresh reply for page 1 replaces everything.
                if (page == 1) {
                    mTestAdapter.setNewData(list);
                } else {
                    mTestAdapter.addData(list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        // Both indicators are stopped on every path, since the same callback answers both a
        // refresh and a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getMyMerchantNextFail(String msg) {
        ShowToast(mActivity, msg);
        if (page > 1) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void initView() {
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a Bundle holding these four keys.
        name = getIntent().getExtras().getString("name");
        mobile = getIntent().getExtras().getString("account");
        lfid = getIntent().getExtras().getString("lfid");
        level = getIntent().getExtras().getString("level");
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the header's progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new MyMerchantNextAdapter(R.layout.mymerchantnext_listitem, list, level);
        billRecyclerView.setAdapter(mTestAdapter);
        // This listener's onLoadmore does nothing; load-more requests come from the listener
        // registered just below.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request, and a failed load-more moves it back.
                page++;
                getData();
            }
        });
    }

    /**
     * The back arrow just closes this screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
