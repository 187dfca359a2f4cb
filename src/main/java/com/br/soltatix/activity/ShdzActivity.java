/*
 * Shows the user's addresses as a paged list with pull-to-refresh and load-more, and lets the user
 * make an address the default, delete one, or open AddDzActivity to add one. getData posts the
 * current `page` and either replaces the adapter's rows (page 1) or appends to them (later pages).
 * A successful delete or default change, or a result code of 2 from AddDzActivity, resets `page`
 * to 1 and reloads. The `list` field and `page` are shared by the click handlers and every
 * response callback. Two add buttons, one in the list footer and one fixed in the layout, are
 * switched so that only one is visible, based on the size of the last list received.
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
import com.br.soltatix.adapter.ShdzAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.MyAddressData;
import com.br.soltatix.netold.GsonRequest;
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

public class ShdzActivity extends MvpActivity implements View.OnClickListener {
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
     * The add button inside the footer layout, found by hand after inflation; it pairs with
     * myCardBt1, and each visibility update shows exactly one of the two.
     */
    private View mycard_bt;
    @BindView(R.id.mycard_bt1)
    View myCardBt1;

    /**
     * The adapter is built around this initial list, but the field is later reassigned to other
     * lists, so screen updates go through setNewData/addData rather than through changes to this
     * field.
     */
    private List<MyAddressData.DataBean> list = new ArrayList<>();
    private ShdzAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * One-based page number, sent to the server as the "p" parameter.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdz);
        // initView must run before getData, because the response callback uses mAdapter, mycard_bt
        // and refreshLayout.
        initBar();
        initView();
        getData();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // The margin is in raw pixels (30 px), not dp.
        p.leftMargin = 30;
        toolbarLeft.setLayoutParams(p);
        toolbarTitle.setText("我的地址");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; AddDzActivity is always started
        // with request code 1, and a result of 2 reloads from the first page.
        if (resultCode == 2) {
            page = 1;
            getData();
        }
    }

    private void initView() {
        // The cast assumes the layout gives refreshLayout a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // If the progress drawable is a layered drawable, its first layer is kept instead.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new ShdzAdapter(R.layout.shdz_listitem, list);

        // Inflated without a parent so it can be attached as the adapter footer, which then
        // follows every address row.
        View mycard = getLayoutInflater().inflate(R.layout.add_shdz_layout, null);
        mycard_bt = mycard.findViewById(R.id.mycard_bt);
        mycard_bt.setOnClickListener(this);

        // The list is still empty at this point, so the else branch runs (footer button shown,
        // fixed button hidden); getData repeats this check once data arrives.
        if (list.size() > 2) {
            mycard_bt.setVisibility(View.GONE);
            myCardBt1.setVisibility(View.VISIBLE);
        } else {
            mycard_bt.setVisibility(View.VISIBLE);
            myCardBt1.setVisibility(View.GONE);
        }

        mAdapter.addFooterView(mycard);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data so that `position` indexes the same row that
                // was tapped.
                list = adapter.getData();
                switch (view.getId()) {
                    case R.id.add_layout:
                        // add_layout in a row sends that address id to defaultAddr, and
                        // layout_delete sends it to deleteAddr.
                        defaultAddr(list.get(position).getId());
                        break;
                    case R.id.layout_delete:
                        deleteAddr(list.get(position).getId());
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; it is rolled back if the request fails,
                // but not if it returns nothing.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again at page 1, so the response replaces every row instead of
                // appending.
                page = 1;
                getData();
            }
        });
    }

    private void deleteAddr(String id) {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        // GetMap supplies the common request parameters; only the address id is added.
        Map<String, String> params = GetMap.getMap(mActivity);
        params.put("id", id);

        GsonRequest<BaseInfo> gsonRequest = new GsonRequest<BaseInfo>(
                Request.Method.POST, WebSite.GET_Shop_deleteAddress_Url,
                BaseInfo.class, new Response.Listener<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response) {
                // This assumes getResult() is non-null on every parsed response.
                if (!GetMsgCodeUtil.getInstance().isSucceed(response.getResult().getCode())) {
                    String msg = response.getResult().getMsg();
                    // An empty-data message is shown with a fixed "查无数据" toast; any other message
                    // is shown as sent, and a message containing "登录失效" also opens the login
                    // dialog.
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    ShowToast(mActivity,"删除成功");
                    page = 1;
                    getData();
                    // This runs right away with the current `list`, before getData's asynchronous
                    // response arrives; that response later replaces the rows again.
                    mAdapter.setNewData(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params);
        mQueue.add(gsonRequest);
    }


    /**
     * Follows the same request and response flow as deleteAddr, but posts the id to the
     * update-address URL and shows "修改成功" on success.
     */
    private void defaultAddr(String id) {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> params = GetMap.getMap(mActivity);
        params.put("id", id);

        GsonRequest<BaseInfo> gsonRequest = new GsonRequest<BaseInfo>(
                Request.Method.POST, WebSite.GET_Shop_updateAddress_Url,
                BaseInfo.class, new Response.Listener<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response) {
                if (!GetMsgCodeUtil.getInstance().isSucceed(response.getResult().getCode())) {
                    String msg = response.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    ShowToast(mActivity,"修改成功");
                    page = 1;
                    getData();
                    mAdapter.setNewData(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params);
        mQueue.add(gsonRequest);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes its requests directly through Volley, so no presenter is created.
        return null;
    }

    /**
     * Only toolbar_back and mycard_bt1 are bound here; the footer button lives in a separately
     * inflated view and is wired through onClick. Both add buttons start AddDzActivity with
     * request code 1.
     */
    @OnClick({R.id.toolbar_back, R.id.mycard_bt1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.mycard_bt:
                Intent i2 = new Intent(mActivity, AddDzActivity.class);
                startActivityForResult(i2, 1);
                break;
            case R.id.mycard_bt1:
                Intent i = new Intent(mActivity, AddDzActivity.class);
                startActivityForResult(i, 1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent i2 = new Intent(mActivity, AddDzActivity.class);
        startActivityForResult(i2, 1);

    }


    void ShowDialog(String message) {
        // Builds a "提示" dialog whose confirm and cancel callbacks do nothing, then shows `message`
        // in a TextView.
        DialogUtil du = new DialogUtil(this, "提示", 1,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {
                    }
                });
        TextView tv = new TextView(this);
        tv.setText(message);
        // getDimension returns pixels, so the size is given in COMPLEX_UNIT_PX to avoid scaling it
        // a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        du.setContent(tv);
    }

    private void getData() {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> params = GetMap.getMap(mActivity);
        // `page` is read when the request is built, so a later change does not affect a request
        // already queued.
        params.put("p", "" + page);

        GsonRequest<MyAddressData> gsonRequest = new GsonRequest<MyAddressData>(
                Request.Method.POST, WebSite.GET_Shop_addresses_Url,
                MyAddressData.class, new Response.Listener<MyAddressData>() {
            @Override
            public void onResponse(MyAddressData response) {
                if (!GetMsgCodeUtil.getInstance().isSucceed(response.getResult().getCode())) {
                    String msg = response.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    // The field is replaced by this page's rows only; if they are null or empty, a
                    // toast is shown and the adapter keeps its current rows.
                    list = response.getData();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the rows, and any later page appends; for example, after
                        // a load-more of page 2 that returns 4 rows, those 4 rows follow the first
                        // page's rows.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // The check uses this response's size, not the total shown; for example,
                        // page 2 returning 1 row shows the footer button again even if page 1 had
                        // 10 rows.
                        if (list.size() > 2) {
                            mycard_bt.setVisibility(View.GONE);
                            myCardBt1.setVisibility(View.VISIBLE);
                        } else {
                            mycard_bt.setVisibility(View.VISIBLE);
                            myCardBt1.setVisibility(View.GONE);
                        }
                    } else {
                        ShowToast(mActivity,"查无数据");
                    }
                }

                // Both are finished whichever gesture started the request, and this also runs for
                // server-side failures, so neither indicator is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the page advanced by onLoadmore so that the next load-more asks for
                // the same page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                ShowToast(mActivity, "网络请求失败");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, params);
        mQueue.add(gsonRequest);
    }
}
