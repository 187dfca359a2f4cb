/*
 * Shows a paged, pull-to-refresh list of daily sales commission entries from the server, with a
 * total, filtered by a start and end date. onCreate sets up the toolbar, wires the list and two
 * date pickers, then makes the first request. Refresh, load-more, the empty-view retry and a valid
 * date pair all call postProfitInfo, which reads the shared page, startDate and endDate fields. A
 * response replaces the list on page 1 and appends on later pages. Tapping an entry opens a
 * per-day view.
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
import android.view.Gravity;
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
import com.bigkoo.pickerview.TimePopupWindow;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MyProfitAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.ReturnsDeailed_Info;
import com.br.soltatix.bean.entity.ReturnsDetailedInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.ConvertTime;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class ProfitSeachGoodsActivity extends MvpActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_xian)
    View toolXian;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index sent as "p". It is reset to 1 for refresh and new date ranges,
     * incremented for load-more and rolled back by the error listener.
     */
    private int page = 1;
    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    /**
     * Holds the parsed income_sum of the latest successful response that had one; it is only
     * assigned here.
     */
    private float currentMoney;
    /**
     * Starts as the empty list handed to the adapter. Each successful response reassigns it to the
     * page just received, not to the accumulated rows.
     */
    private ArrayList<ReturnsDetailedInfo> bill_lists = new ArrayList<>();
    private MyProfitAdapter mTestAdapter;

    private TextView current_total_money;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private TimePopupWindow pwTime1;
    private TimePopupWindow pwTime2;
    private SimpleDateFormat sDateFormat;
    /**
     * True after the start field is tapped and false after the end field is tapped. The picker
     * listeners read it to decide whether to record the pick as startTimestamp or endTimestamp.
     */
    private boolean isStart;
    /**
     * The start and end timestamps hold "yyyy-MM-dd" text picked by the user. A picker triggers a
     * query only once both are non-empty.
     */
    private String startTimestamp = "";
    private String endTimestamp = "";
    /**
     * startDate and endDate are the values postProfitInfo actually sends. initView seeds them with
     * a seven-day window ending today.
     */
    private String startDate = "";
    private String endDate = "";
    private TextView tvStartTime;
    private TextView tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_seach_goods);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        toolbar.setBackgroundResource(R.color.bill_bule);
        initBar();
        initView();
        // The first load uses page 1 and the default range set in initView.
        postProfitInfo();
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request is built and sent directly in this activity through
        // Volley.
        return null;
    }

    private void initBar(){
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        // The cast requires toolbarLeft's parent to be a RelativeLayout. The margin of 30 is in
        // pixels, not dp.
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        l.leftMargin = 30;
        toolbarLeft.setLayoutParams(l);
        toolbarTitle.setText("商品销售佣金每日明细");
        toolXian.setVisibility(View.GONE);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initView(){
        tvStartTime = (TextView) findViewById(R.id.tv_starttime);
        current_total_money = (TextView) findViewById(R.id.current_total_money);
        tvEndTime = (TextView) findViewById(R.id.tv_endtime);

        // The cast requires the layout's refresh header to be a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mClassicsHeader.setEnableLastTime(false);

        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new MyProfitAdapter(R.layout.myprofit_listitem, bill_lists);
        billRecyclerView.setAdapter(mTestAdapter);

        // This listener also receives load-more events, but its onLoadmore does nothing. The
        // listener set below does the paging.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // loading more is handled by the separate load-more listener
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the rows rather than append to
                // them.
                page = 1;
                postProfitInfo();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails, the error
                // listener decrements it back.
                page++;
                postProfitInfo();
            }
        });

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MyProfitDayActivity.class);
                Bundle bundle = new Bundle();
                // The item's addtime is converted with ConvertTime.toDate and passed as
                // "time", together with type "three", to MyProfitDayActivity.
                String timeStr = ((ReturnsDetailedInfo) adapter.getItem(position)).getAddtime();

                bundle.putString("time",ConvertTime.toDate(timeStr));
                bundle.putString("type","three");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The default range is today and the six days before it, seven days inclusive. Calendar is
        // lenient, so on the 3rd of a month day -3 rolls back into the previous month.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        String mCurrentDay = sDateFormat.format(ca.getTime());
        ca.set(Calendar.DAY_OF_MONTH,ca.get(Calendar.DAY_OF_MONTH) - 6);
        String mDay = sDateFormat.format(ca.getTime());

        startDate = mDay;
        endDate = mCurrentDay;

        // Two separate date-only pickers are used, one for each field.
        pwTime1 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime2 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);

        pwTime1.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Every start pick updates the shown text and startDate before any pair check.
                tvStartTime.setText(getTime(date));
                startDate = getTime(date);
                // This picker is opened only from the start field, which sets isStart. A new start
                // clears the end, so the user must pick an end before a query runs.
                if (isStart) {
                    tvStartTime.setText(getTime(date));
                    startTimestamp = tvStartTime.getText().toString().trim();
                    tvEndTime.setText("选择结束日期");
                    endDate = "";
                    endTimestamp = "";
                }
                if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
                    try {
                        Date beginTime = sDateFormat.parse(startTimestamp);
                        Date endTime = sDateFormat.parse(endTimestamp);
                        // Equal dates are accepted and give a one-day range. A start after the end
                        // only shows a toast, and the current rows stay.
                        if (beginTime.getTime() <= endTime.getTime()) {
                            page = 1;
                            startDate = startTimestamp;
                            endDate = endTimestamp;
                            postProfitInfo();
                        } else {
                            ShowToast(mActivity, "起始日期不能大于结束日期");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pwTime2.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Every end pick updates the shown text and endDate before the pair check.
                tvEndTime.setText(getTime(date));
                endDate = getTime(date);
                if (!isStart) {
                    tvEndTime.setText(getTime(date));
                    endTimestamp = tvEndTime.getText().toString().trim();
                }
                // The query runs only if a start has been picked since the end was last cleared.
                // Otherwise the picked end waits for a start.
                if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
                    try {
                        Date beginTime = sDateFormat.parse(startTimestamp);
                        Date endTime = sDateFormat.parse(endTimestamp);
                        if (beginTime.getTime() <= endTime.getTime()) {
                            // A new range starts again from page 1, so the list is replaced.
                            page = 1;

                            startDate = startTimestamp;
                            endDate = endTimestamp;
                            postProfitInfo();
                        } else {
                            ShowToast(mActivity, "起始日期不能大于结束日期");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                // The picker is given the current time, not the currently chosen start date.
                pwTime1.showAtLocation(tvStartTime, Gravity.BOTTOM, 0, 0, new Date());
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = false;
                pwTime2.showAtLocation(tvEndTime, Gravity.BOTTOM, 0, 0, new Date());
            }
        });
    }

    /**
     * Uses the same pattern that sDateFormat parses, so picked text converts back to a Date in the
     * listeners. A new formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(date);
    }


    /**
     * Takes the common parameters from GetMap, adds page, type "2" and the date range, and posts
     * them with Volley. GsonRequest maps the reply to ReturnsDeailed_Info, and Volley delivers
     * both callbacks on the main thread.
     */
    private void postProfitInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("p", page + "");
        map.put("type", "2");

        map.put("start_time", startDate + "");
        map.put("end_time", endDate + "");
        GsonRequest<ReturnsDeailed_Info> gsonRequest = new GsonRequest<>(
                Request.Method.POST, WebSite.GET_SHOP_DAY_PROFIT, ReturnsDeailed_Info.class, new Response.Listener<ReturnsDeailed_Info>() {
            @Override
            public void onResponse(ReturnsDeailed_Info returnsDeailed_info) {
                // A failure code leads to one of two cases. An empty-data message shows a toast
                // and, on page 1, the empty view. Any other message is shown as a toast, plus the
                // login dialog when it reports an expired login.
                if (!GetMsgCodeUtil.getInstance().isSucceed(returnsDeailed_info.getResult().getCode())) {
                    String msg = returnsDeailed_info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");

                        // On later pages the rows already loaded stay, and only the toast appears.
                        if (page == 1)
                            setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    postProfitInfo();
                                }
                            });
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")){
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    String income_sum = returnsDeailed_info.getData().getIncome_sum();
                    if (income_sum != null && !income_sum.equals("")) {
                        currentMoney = Float.valueOf(income_sum);
                    }
                    bill_lists = returnsDeailed_info.getData().getList();
                    if (income_sum != null && !income_sum.equals("")) {
                        // The total shows the server's raw string, or "0" when that string is
                        // missing or empty.
                        current_total_money.setText(income_sum);
                    }else {
                        current_total_money.setText("0");
                    }
                    if (bill_lists != null && bill_lists.size() > 0) {
                        // Page 1 replaces the adapter's data, and later pages append. For example,
                        // page 3 adds its rows after those of pages 1 and 2.
                        if (page == 1)
                            mTestAdapter.setNewData(bill_lists);
                        else
                            mTestAdapter.addData(bill_lists);
                    }
                    else {
                        // An empty later page keeps the existing rows and only shows the toast.
                        if (page == 1)
                            setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    postProfitInfo();
                                }
                            });
                        ShowToast(mActivity, "查无数据");
                    }

                }


                // Both finish calls run on every response, so whichever animation started is
                // stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed load-more undoes the page++ so the next attempt asks for the same page
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(gsonRequest);
    }


    /**
     * Butter Knife binds this handler to the toolbar_back view.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
