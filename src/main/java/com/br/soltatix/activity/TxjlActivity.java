/*
 * Shows a paged list of records fetched from WebSite.CashListUrl, filtered by the "type" extra the
 * activity is started with. onCreate sets up the toolbar and the list, then loads page 1.
 * Pull-to-refresh resets the shared page counter to 1, and load-more advances it; both call
 * getData. getData replaces the adapter's rows for page 1 and appends them for later pages. The
 * toolbar's right button opens SearchDataActivity with a type derived from this screen's type.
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
import com.br.soltatix.adapter.TxjlAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.ProfitTxData;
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

public class TxjlActivity extends MvpActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TxjlAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * 1-based page number, sent as "p". Refresh, load-more, the empty-view retry and the error
     * handler all read or change it, so it must always match the page last requested.
     */
    private int page=1;
    /**
     * Replaced in onCreate by the intent's "type" extra. It is sent to the server and also chooses
     * the type handed to the search screen.
     */
    private String type="1";
    private String profitType="1";
    /**
     * Handed to the adapter as its first backing list. Each successful response reassigns it to
     * the page just received, so it holds only the latest page, not every row shown.
     */
    private List<ProfitTxData.DataBean.ListBean> bill_lists =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txjl);
        // Requires the launching intent to carry extras. If "type" is absent, type becomes null
        // and onViewClicked's type.equals call would throw.
        type=getIntent().getExtras().getString("type");
        initBar();
        // initView must run before getData, because the response callbacks use mTestAdapter and
        // refreshLayout.
        initView();
        getData();
    }
    /**
     * Posts the common GetMap parameters plus type and page through the app's Volley queue. The
     * list, toast or empty view is then updated from whatever page number is current when the
     * response arrives.
     */
    private void getData(){
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("type",type);
        map.put("p",page+"");
        GsonRequest<ProfitTxData> request = new GsonRequest<ProfitTxData>(Request.Method.POST, WebSite.CashListUrl, ProfitTxData.class, new Response.Listener<ProfitTxData>() {
            @Override
            public void onResponse(ProfitTxData info) {
                // A non-success code whose message contains "数据为空" counts as an empty result, not
                // an error. On page 1 it shows the adapter's empty view, whose retry reloads page
                // 1. On page 3 it only shows a toast and keeps the rows already listed.
                if(!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())){
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity,"查无数据");
                        if(page==1) {
                            setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page=1;
                                    getData();
                                }
                            });
                        }
                    }else {
                        ShowToast(mActivity,msg);
                        // For any other failure, the server message is shown. A message containing
                        // "登录失效" also opens the login dialog.
                        if(msg.contains("登录失效")){
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                }else {
                    bill_lists=info.getData().getList();
                    if (bill_lists != null && bill_lists.size() > 0) {
                        // Page 1 comes from the first load, a refresh or a retry, so it replaces
                        // all rows. Later pages are appended below the rows already shown.
                        if(page==1){
                            mTestAdapter.setNewData(bill_lists);
                        }else {
                            mTestAdapter.addData(bill_lists);
                        }
                    }else {
                        if(page==1) {
                            setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page=1;
                                    getData();
                                }
                            });
                        }
                        ShowToast(mActivity,"查无数据");
                    }
                }
                // Both indicators are stopped whichever gesture started the request, so neither is
                // left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Page 1 is never decremented, so the counter cannot fall below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(request);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout params are in pixels, so this margin does not scale with screen density.
        layoutParams.leftMargin=30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("提现记录");
        toolbarRight.setText("搜索");
        toolbarRight.setVisibility(View.VISIBLE);
    }
    private void initView() {
        // Assumes the layout's refresh header is a ClassicsHeader. If the progress drawable is
        // layered, only its first layer is kept.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        //创建布局管理器
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置增加或删除条目的动画
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //创建Adapter，并制定数据
        mTestAdapter = new TxjlAdapter(R.layout.myaccountitem_listitem, bill_lists);

        //设置Adapter
        billRecyclerView.setAdapter(mTestAdapter);
        // The refresh path always restarts at page 1, so the adapter's rows are replaced rather
        // than appended to.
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
                // The page is advanced before fetching. A failed fetch rolls it back, so the next
                // load-more asks for that page again.
                page++;
                getData();
            }
        });
    }

    @OnClick({R.id.toolbar_back,R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                Bundle bundle =new Bundle();
                // Type "2" is forwarded unchanged. Any other type, for example "1", is sent to the
                // search screen as "6".
                if(type.equals("2")) {
                    bundle.putString("type", type);
                }else {
                    bundle.putString("type", "6");
                }
                startIntentPost(mActivity, SearchDataActivity.class, bundle);
                break;
                default:
        }
    }
    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; it talks to the network directly in getData.
        return null;
    }
}
