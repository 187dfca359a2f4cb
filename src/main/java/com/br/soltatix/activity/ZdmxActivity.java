/*
 * Shows the user's bill entries as a paged list that grows by pull-to-refresh and load-more.
 * getData sends the shared page number with the common request map to the presenter. The presenter
 * answers through getBillDataSuccess or getBillDataFail. Those callbacks replace rows (page 1),
 * append rows (later pages) or show the empty view, and in every branch they stop both the refresh
 * and the load-more spinners. The page field is the only state the listeners and callbacks share,
 * and a failed load rolls it back.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.adapter.BillAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.contract.BillContract;
import com.br.soltatix.presenter.BillPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bill details (账单明细) from the home page: the user's paged bill list through BillPresenter;
 * "搜索" picks a date range for the bill search (SearchDataActivity type "5").
 */
public class ZdmxActivity extends MvpActivity<BillPresenter> implements BillContract.View {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView zdmxRecyclerView;
    private BillAdapter mAdapter;
    /**
     * Only the adapter's starting list: later rows reach the adapter through setNewData and
     * addData, not through this field.
     */
    private List<BillModelBean.DataBean.ListBean> billList = new ArrayList<>();
    /**
     * Page number sent as "p", starting at 1. It goes back to 1 on refresh and on a tap of the
     * empty view, and goes up by one on each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdmx);
        initBar();
        initView();
        // The first load asks for page 1 without waiting for a pull.
        getData();
    }

    private void initBar() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("账单明细");
        TextView toolbarRight = (TextView) findViewById(R.id.toolbar_right);
        toolbarRight.setText("搜索");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "5");
                startIntentPost(mActivity, SearchDataActivity.class, bundle);
            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        zdmxRecyclerView = (RecyclerView) findViewById(R.id.zdmx_recyclerView);
        zdmxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        zdmxRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows use the myaccountitem_listitem layout and begin with the empty billList.
        mAdapter = new BillAdapter(R.layout.myaccountitem_listitem, billList);
        zdmxRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over, so page 1 replaces whatever rows are shown.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. If the request fails, getBillDataFail
                // lowers it again.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        // The page goes out as text. After two load-mores from a fresh start, "p" is "3".
        map.put("p", page + "");
        mvpPresenter.getBillData(map);
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    private void showEmpty() {
        // A tap on the empty view reloads from page 1.
        setEmpty(mAdapter, zdmxRecyclerView, new OnclickItem() {
            @Override
            public void onClick(int pos) {
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void getBillDataSuccess(BillModelBean model) {
        // On a non-success code, the message text decides what happens.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            // A "数据为空" message counts as an empty result. The empty view replaces the list only on
            // page 1, so running past the last page keeps the rows already loaded.
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    showEmpty();
                }
            } else {
                ShowToast(mActivity, msg);
                // A message containing "登录失效" is shown as a toast and also opens the re-login
                // dialog.
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            // A missing data object and a missing list both count as empty.
            List<BillModelBean.DataBean.ListBean> list = model.getData() == null ? null : model.getData().getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the rows, for example after a refresh. Pages 2 and up are
                // appended below.
                if (page == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    showEmpty();
                }
            }
        }
        // Both are stopped, because this screen does not track whether a refresh or a load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getBillDataFail(String msg) {
        ShowToast(mActivity, msg);
        // The increment from load-more is undone. If page 3 fails, page drops to 2, so the next
        // load-more asks for 3 again. Page 1 never goes below 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
