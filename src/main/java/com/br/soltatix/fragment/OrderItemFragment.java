/*
 * Shows a paged list of shop orders for one order type in a RecyclerView inside a pull-to-refresh
 * layout, loading each page by a POST through the app-wide Volley queue. onCreateView inflates and
 * sets up the view only the first time, caching the root in inflate so a recreated view reuses the
 * same hierarchy and loaded rows. initView wires refresh to reset page to 1 and load-more to
 * increment it, and both then call getData. getData sends the type and page with the shared
 * parameters from GetMap; its callback replaces the rows on page 1, appends them on later pages,
 * or shows a retryable empty view, then stops both indicators. setType has to be called before the
 * view is first created, because the first request is sent from onCreateView using the type field.
 */
package com.br.soltatix.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.OrderItemAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.entity.OrderItemData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderItemFragment extends MvpFragment<BasePresenter> {

    /**
     * Order type sent as the "type" parameter; it stays null until setType is called.
     */
    public String type;
    @BindView(R.id.storemsgitem_recyclerView)
    RecyclerView storemsgitemRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private View inflate;
    private LayoutInflater inflater;
    private OrderItemAdapter mTestAdapter;
    /**
     * Backing list handed to the adapter at construction; each successful response reassigns it to
     * that page's data.
     */
    private List<OrderItemData.DataBean> bill_lists = new ArrayList<>();
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;
    /**
     * One-based page number sent as "p": refresh sets it to 1, load-more increments it, and the
     * error listener rolls it back.
     */
    private int page = 1;

    public OrderItemFragment() {
    }

    /**
     * Detaches the cached root from its old parent so the next onCreateView can hand the same view
     * to a new container, since a view that still has a parent cannot be added again; then
     * releases the bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is null only on first creation; later calls skip inflation, setup and the
        // initial request, keeping the rows already loaded.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_order_item, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        // Binds again on every call and keeps the Unbinder, which onDestroyView releases.
        unbinder=ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void getData() {
        RequestQueue mRequestQueue = MyApp.myApp.getRequestQueue();//volley框架请求队列
        // GetMap supplies the shared request parameters, and type and page are added on top of
        // them.
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("type", type);
        map.put("p", "" + page);
        GsonRequest<OrderItemData> testRequest = new GsonRequest<OrderItemData>(Request.Method.POST, WebSite.GET_Shop_Orders_Url, OrderItemData.class,
                new Response.Listener<OrderItemData>() {
                    @Override
                    public void onResponse(OrderItemData info) {
                        // A non-success result code is split into the empty-data message and any
                        // other server message.
                        if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                            String msg = info.getResult().getMsg();
                            if (msg.contains("数据为空")) {
                                ShowToast(mActivity, "查无数据");
                                // The view fields are checked for null because the response can
                                // arrive after the bindings have been released; the empty view is
                                // shown only for page 1, and tapping it reloads from page 1.
                                if (page == 1 && storemsgitemRecyclerView != null) {
                                    setEmpty(mTestAdapter, storemsgitemRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            getData();
                                        }
                                    });
                                }
                            } else {
                                ShowToast(mActivity, msg);
                                // For a session-expired message, a login dialog is opened in
                                // addition to the toast.
                                if (msg.contains("登录失效")) {
                                    ShowLoginDialog("登录失效，请重新登录");
                                }
                            }
                        } else {
                            bill_lists = info.getData();
                            // A non-empty page replaces the rows when page is 1 and otherwise
                            // appends; for example, ten orders returned for page 3 are added after
                            // the rows already shown.
                            if (null != bill_lists && bill_lists.size() > 0) {
                                if (page == 1) {
                                    mTestAdapter.setNewData(bill_lists);
                                } else {
                                    mTestAdapter.addData(bill_lists);
                                }
                            } else {
                                // A successful but empty result also shows the retryable empty
                                // view on page 1, and on every page it shows the no-data toast.
                                if (page == 1 && storemsgitemRecyclerView != null) {
                                    setEmpty(mTestAdapter, storemsgitemRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            getData();
                                        }
                                    });
                                }
                                ShowToast(mActivity, "查无数据");
                            }
                        }
                        // Both indicators are stopped whichever way the response went, so the pull
                        // animation does not keep spinning.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network or parse error the indicators are stopped and the page counter is
                // rolled back, so a failed load-more asks for that page again on the next attempt.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        }, map);
        mRequestQueue.add(testRequest);
    }

    /**
     * Reads the header's progress drawable, taking the first layer when it is a LayerDrawable, and
     * turns off the header's last-refresh time before the list and listeners are set up.
     */
    private void initView() {
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        //列表
        storemsgitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        storemsgitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts out on bill_lists, which is empty until the first response arrives.
        mTestAdapter = new OrderItemAdapter(R.layout.order_item_listitem, bill_lists);

        storemsgitemRecyclerView.setAdapter(mTestAdapter);
        // A single listener handles both gestures: load-more asks for the next page and refresh
        // starts again from page 1.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * No presenter is created; this fragment sends its request itself through Volley in getData.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
