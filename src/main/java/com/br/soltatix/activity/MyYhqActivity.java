/*
 * Shows the user's coupons in a pull-to-refresh list, fetched from the coupon endpoint with the
 * page number sent as "p". The refresh listener, getData and the response handlers share the page
 * field: pulling down resets it to 1 and replaces the adapter's data, while loading more
 * increments it and appends. Load-more is switched off in initView, so page rises above 1 only if
 * that is enabled again. An empty first page shows an empty view whose tap reloads page 1.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.YhqAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.ShopCouponsData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.StatusBarUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyYhqActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts as the adapter's backing list. getData reassigns this field to each response's data,
     * so afterwards it holds the latest page rather than everything shown.
     */
    private List<ShopCouponsData.DataBean> list=new ArrayList<>();
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private YhqAdapter mTestAdapter;
    /**
     * 1-based page number sent as "p"; the error listener steps it back so a failed load-more can
     * be retried at the same page.
     */
    private  int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yhq);
        StatusBarUtil.darkMode(this);
        // Pads the toolbar by the status bar height after switching the status bar to dark mode,
        // so the toolbar does not sit under it.
        StatusBarUtil.setPaddingSmart(this, toolbar);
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
        toolbarTitle.setText("我的优惠券");
    }

    private void initView() {
        // The header is cast to ClassicsHeader, so the layout must use that type. When its
        // progress drawable is a LayerDrawable, only the first layer is kept.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadmore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new YhqAdapter(R.layout.yhq_listitem, list);
        recyclerView.setAdapter(mTestAdapter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getData();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private void getData() {
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> params = GetMap.getMap(mActivity);
        params.put("p", page+"");
        GsonRequest<ShopCouponsData> gsonRequest = new GsonRequest<>(Request.Method.POST, WebSite.GET_Shop_coupons_Url,
                ShopCouponsData.class, new Response.Listener<ShopCouponsData>() {
            @Override
            public void onResponse(ShopCouponsData info) {
                // A non-success code is split by message text. A message containing "数据为空" counts
                // as no data and shows the empty view only on page 1. Any other message is shown
                // as a toast, and one containing "登录失效" also opens the login dialog.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String err = info.getResult().getMsg();
                    if (err.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                        if (page==1) {
                            setEmpty(mTestAdapter, recyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page=1;
                                    getData();
                                }
                            });
                        }
                    } else {
                        ShowToast(mActivity, err);
                        if (err.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    // A non-empty page 1 replaces the adapter data and later pages append, so a
                    // refresh always starts over. An empty or null page 1 shows the empty view; on
                    // later pages only the toast appears.
                    list = info.getData();
                    if (list != null && list.size() > 0) {
                        if (page==1) {
                            mTestAdapter.setNewData(list);
                        }else {
                            mTestAdapter.addData(list);
                        }
                    } else {
                        if (page==1) {
                            setEmpty(mTestAdapter, recyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page=1;
                                    getData();
                                }
                            });
                        }
                        ShowToast(mActivity, "查无数据");
                    }
                }
                // Both finish calls run on every response so whichever indicator is active stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Example: a load-more from page 2 to 3 that fails sets page back to 2, while a
                // failed page-1 refresh stays at 1 because of the page > 1 check.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, params);
        requestQueue.add(gsonRequest);
    }
}
