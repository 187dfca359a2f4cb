/*
 * Shows a pull-to-refresh, load-more list of goods for the category passed in the "type" extra,
 * fetched with a Volley POST. onCreate reads the type, sets up the toolbar and list, then calls
 * getData for the first page. Refresh resets page to 1 and load-more increments it. getData's
 * response handler uses page to choose between replacing and appending the adapter's rows, and the
 * error handler rolls a load-more increment back. The adapter and bill_lists start as the same
 * list, and each successful response reassigns bill_lists to the fetched rows.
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
import com.br.soltatix.adapter.MoreGoodsItemAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.GoodsMoreDataBean;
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

/**
 * 购物更多商品列表
 */
public class MoreGoodsItemActivity extends MvpActivity {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    /**
     * Page counter, starting at 1. Page 1 means the response replaces the list, and any higher
     * value means the rows are appended.
     */
    private int page = 1;
    /**
     * Category sent as the "type" form field, taken from the launching intent.
     */
    private String type = "";
    private List<GoodsMoreDataBean.DataBean> bill_lists = new ArrayList<>();
    private MoreGoodsItemAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods_item);
        // The intent must carry extras, since getExtras returns null otherwise and this line
        // throws.
        type = getIntent().getExtras().getString("type");
        initBar();
        initView();
        // Runs after initView so mTestAdapter and refreshLayout exist before the response callback
        // touches them.
        getData();
    }


    /**
     * Posts the common fields from GetMap plus "type" and routes the parsed GoodsMoreDataBean into
     * the adapter. Only "type" is added here, and page affects only how the results are merged.
     */
    private void getData() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("type", type);
        GsonRequest<GoodsMoreDataBean> request = new GsonRequest<GoodsMoreDataBean>(Request.Method.POST,
                WebSite.GET_Sy_Goods_More_Url, GoodsMoreDataBean.class,
                new Response.Listener<GoodsMoreDataBean>() {
                    @Override
                    public void onResponse(GoodsMoreDataBean info) {
                        // Non-success result code. A "数据为空" message means there are no rows, any
                        // other message is shown as it is, and "登录失效" also opens the login dialog.
                        if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                            String msg = info.getResult().getMsg();
                            if (msg.contains("数据为空")) {
                                ShowToast(mActivity, "查无数据");
                                // Only an empty first page shows the empty view, while an empty
                                // later page keeps the rows already loaded. Tapping the empty view
                                // starts again from page 1.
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
                                if (msg.contains("登录失效")) {
                                    ShowLoginDialog("登录失效，请重新登录");
                                }
                            }
                        } else {
                            // Example: page 1 with 10 rows replaces the list, then a load-more to
                            // page 2 with 10 rows appends them, giving 20 in total.
                            bill_lists = info.getData();
                            if (bill_lists != null && bill_lists.size() > 0) {
                                if (page == 1) {
                                    mTestAdapter.setNewData(bill_lists);
                                } else {
                                    mTestAdapter.addData(bill_lists);
                                }
                            } else {
                                // Null or empty data on a success code is handled like the "数据为空"
                                // case.
                                if (page == 1) {
                                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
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
                        // Both finish calls run on every response, so whichever gesture started
                        // the request stops its indicator.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Undoes the load-more increment so page counts only pages already loaded. For
                // example, a failed load at 3 returns page to 2, and the next load-more moves it
                // to 3 again, while page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // The error path also stops both indicators, or the spinner would keep running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map
        );
        queue.add(request);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        //要将原来的返回按钮用自定义的重新设置
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast requires toolbarLeft's parent to be a RelativeLayout, and leftMargin is in
        // pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("商品");
    }

    private void initView() {
        // The cast requires the layout's refresh header to be a ClassicsHeader. When its progress
        // drawable is a LayerDrawable, only the first layer is kept.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the same bill_lists instance, and later data reaches it through
        // setNewData and addData.
        mTestAdapter = new MoreGoodsItemAdapter(R.layout.more_goods_listitem, bill_lists);
        billRecyclerView.setAdapter(mTestAdapter);
        //刷新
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
                // Incremented before the request, and the error handler takes it back if the
                // request fails.
                page++;
                getData();
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // The right toolbar action opens SearchDataActivity with type "5".
            case R.id.toolbar_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "5");
                startIntentPost(mActivity, SearchDataActivity.class, bundle);
                break;
        }
    }
}
