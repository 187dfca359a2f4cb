/*
 * Shows a paged list of shop orders of type 5, loaded by POST through the app's Volley queue, with
 * pull-to-refresh and load-more. All loading goes through getData, which reads the shared page
 * field when it builds the request. On success, the response listener replaces the adapter's data
 * on page 1 and appends it on later pages. An empty first page shows an empty view whose click
 * reloads page 1. Failures and network errors step the page back. Every response, whether success,
 * failure or error, stops both the refresh and the load-more indicators.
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
import com.br.soltatix.adapter.OrderItemAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.OrderItemData;
import com.br.soltatix.netold.GsonRequest;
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

public class OrderSHActivity extends MvpActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.storemsgitem_recyclerView)
    RecyclerView storemsgitemRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only this first empty list is handed to the adapter's constructor; later the field is
     * reassigned to each successful response's data.
     */
    private List<OrderItemData.DataBean> bill_lists = new ArrayList<>();
    private OrderItemAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * 1-based page number sent as the "p" parameter. Refresh, load-more, the empty-view retry and
     * the rollback after failures all change it.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_shouhou);
        initBar();
        initView();
        // The first load asks for page 1, the field's initial value.
        getData();
    }

    private void initView() {
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the header's progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        // Hides the header's last-refresh time.
        mClassicsHeader.setEnableLastTime(false);
        storemsgitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        storemsgitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new OrderItemAdapter(R.layout.order_item_listitem, bill_lists);
        storemsgitemRecyclerView.setAdapter(mTestAdapter);
        // Only onRefresh does work here; load-more requests come from the listener registered
        // next.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request and lowered again if the request fails,
                // so the next load-more asks for that page again.
                page++;
                getData();
            }
        });


    }

    private void getData() {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        // Starts from the shared base parameters and adds the order type and page; at page 3 this
        // sends p="3".
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("type", "5");
        map.put("p", page + "");
        GsonRequest<OrderItemData> request = new GsonRequest<OrderItemData>(Request.Method.POST,
                WebSite.GET_Shop_Orders_Url, OrderItemData.class, new Response.Listener<OrderItemData>() {
            @Override
            public void onResponse(final OrderItemData info) {
                // A non-success result code: the server's message decides which toast and view
                // follow.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    final String msg = info.getResult().getMsg();
                    // The server's empty-data message gives a no-data toast; only on page 1 is the
                    // list swapped for an empty view that retries from page 1.
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                        if (page == 1) {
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
                        // A login-expired message also opens the login dialog after the toast.
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                    // Page 1 is never lowered, so page stays at 1 or more.
                    if (page > 1) {
                        page--;
                    }

                } else {
                    // A successful page replaces the list when page is 1 and is appended
                    // otherwise, so page 2 after page 1 shows both pages in order.
                    bill_lists = info.getData();
                    if (bill_lists != null && bill_lists.size() > 0) {
                        if (page == 1) {
                            mTestAdapter.setNewData(bill_lists);
                        } else {
                            mTestAdapter.addData(bill_lists);
                        }
                    } else {
                        // An empty success shows the empty view only for page 1; later pages just
                        // get the toast.
                        if (page == 1) {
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
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors get the same page rollback as server failures, but no toast.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        },
                map);
        mQueue.add(request);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Fixed 30-pixel left margin for the back icon.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarTitle.setText("退换货");
    }

    /**
     * Both toolbar_back and toolbar_left close the screen.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
}
