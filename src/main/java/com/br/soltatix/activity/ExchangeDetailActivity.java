/*
 * Shows one merchant's trade records as a paged, pull-to-refresh list. onCreate sets up the
 * toolbar from the launching Intent's extras and wires the list and refresh callbacks. It then
 * requests page 1 through the presenter, which answers through getTradeDataSuccess or
 * getTradeDataFail. Every path shares the page field: refresh and the empty-view retry reset it to
 * 1, and load-more raises it. The value of page when a reply arrives decides whether the rows
 * replace or extend the adapter's data.
 */
package com.br.soltatix.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.ExchangeDetailAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.TradeDataModelBean;
import com.br.soltatix.contract.ExchangeDetailContract;
import com.br.soltatix.presenter.ExchangeDetailPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;
import java.util.Map;

public class ExchangeDetailActivity extends MvpActivity<ExchangeDetailPresenter> implements ExchangeDetailContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows of the latest successful reply and is still null when the adapter is built;
     * each reply reassigns it, while the adapter keeps the accumulated rows.
     */
    private List<TradeDataModelBean.DataBean.ListBean> list;
    private ExchangeDetailAdapter mTestAdapter;
    /**
     * A 1-based page number sent as the "p" request parameter; getTradeDataFail keeps it at 1 or
     * more.
     */
    private int page = 1;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);

        initBar();
        initView();
        getData();
    }

    @Override
    protected ExchangeDetailPresenter createPresenter() {
        return new ExchangeDetailPresenter(this);
    }

    /**
     * Builds the request from GetMap's map plus the page number and the merid extra;
     * getIntent().getExtras() must be non-null, so the launching Intent has to carry extras.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("p", page + "");
        map.put("merid", getIntent().getExtras().getString("merid"));
        mvpPresenter.getTradeData(map);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast requires toolbar_left to sit in a RelativeLayout; leftMargin is in pixels, so
        // 30 is not scaled by screen density.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams());
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText(getIntent().getExtras().getString("title"));
    }

    private void initView() {
        //        取头部刷新的进度图
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The progress view must be an ImageView; when its drawable is a LayerDrawable, only the
        // first layer is kept.
        mDrawableProgress = ((ImageView) mClassicsHeader.getProgressView()).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        // Hides the header's last-updated time line.
        mClassicsHeader.setEnableLastTime(false);
        //        设置列表样式
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new ExchangeDetailAdapter(R.layout.exchangedetail_listitem, list);
        billRecyclerView.setAdapter(mTestAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            // Pull-to-refresh restarts at page 1, so the reply replaces the current rows through
            // setNewData.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request and is rolled back in getTradeDataFail,
                // so a failed load-more retries the same page on the next pull.
                page++;
                getData();
            }
        });
    }

    /**
     * Bound to toolbar_left; finish() runs when that view is clicked.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void getTradeDataSuccess(TradeDataModelBean model) {
        // A non-success code is split by message: the server's empty-data text gets a fixed toast,
        // and any other message is shown as sent.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                // The empty view appears only for the first page, so an empty later page leaves
                // the rows already loaded in place; tapping the empty view reloads from page 1.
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
            }
        } else {
            list = model.getData().getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the adapter's rows and later pages append; for example, loading
                // a page 2 of 10 rows on top of page 1's 10 rows shows 20.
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
        // Both finish calls run on every reply, ending whichever refresh or load-more animation
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getTradeDataFail(String msg) {
        // The page > 1 guard keeps the number at 1 or more; for example, a failed refresh at page
        // 1 stays at 1, while a failed load of page 3 returns to 2.
        if (page > 1) {
            page--;
        }
        ShowToast(mActivity, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
