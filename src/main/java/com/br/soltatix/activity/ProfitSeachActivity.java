/*
 * Shows a paged list of daily profit-share income entries for a date range, with the range's total
 * above it. onCreate builds the toolbar and views, then postProfitInfo fetches page one for the
 * default range of today and the six days before it. The shared fields page, startDate and endDate
 * feed every request: pull-to-refresh sets page back to 1, load-more increments it, and a valid
 * start and end pick from the two date pickers resets it and reloads. On success, page 1 replaces
 * the adapter's data and later pages are appended. Tapping an entry opens ProfitMxActivity for
 * that entry's day.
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

/**
 * 收益明细页面
 */
public class ProfitSeachActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_xian)
    View toolXian;

    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based page index sent as "p"; 1 means the response replaces the list rather than extending
     * it.
     */
    private int page = 1;
    /**
     * Numeric copy of the last non-empty income_sum the server returned.
     */
    private float currentMoney;
    private TextView tvStartTime;
    private TextView current_total_money;
    private TextView tvEndTime;
    private MyProfitAdapter mTestAdapter;
    /**
     * Holds the list from the most recent successful response; it is also the adapter's initial
     * backing list.
     */
    private ArrayList<ReturnsDetailedInfo> bill_lists = new ArrayList<ReturnsDetailedInfo>();
    private TimePopupWindow pwTime1;
    private TimePopupWindow pwTime2;
    /**
     * Records which date field opened a picker: true for the start field, false for the end field;
     * each picker's listener reads it.
     */
    private boolean isStart;
    /**
     * Start and end dates confirmed through the pickers in yyyy-MM-dd form; a query is sent only
     * when both are non-empty and start is not after end.
     */
    private String startTimestamp = "";
    private String endTimestamp = "";
    private SimpleDateFormat sDateFormat;
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;
    /**
     * Start and end dates actually sent with each request; both begin as the default seven-day
     * range set in initView.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and other bound views are used right after the layout is set, so they must
        // be bound by this point.
        setContentView(R.layout.activity_profit_seach);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        toolbar.setBackgroundResource(R.color.bill_bule);
        initBar();
        initView();
        // First load uses page 1 and the default date range prepared in initView.
        postProfitInfo();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout params are in pixels, so this margin is 30 px and does not scale with screen
        // density.
        layoutParams.leftMargin=30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("02O收款分润每日明细");
        toolXian.setVisibility(View.GONE);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        tvStartTime = (TextView) findViewById(R.id.tv_starttime);
        current_total_money = (TextView) findViewById(R.id.current_total_money);
        tvEndTime = (TextView) findViewById(R.id.tv_endtime);

        // Assumes the layout's refresh header is a ClassicsHeader; any other header type would
        // make this cast throw.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // A layered progress drawable is reduced to its first layer.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new MyProfitAdapter(R.layout.myprofit_listitem, bill_lists);
        billRecyclerView.setAdapter(mTestAdapter);

        // Only the refresh callback does work here; load-more is handled by the separate listener
        // registered below.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                postProfitInfo();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page; the error handler steps it back if that request
                // fails.
                page++;
                postProfitInfo();
            }
        });

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ProfitMxActivity.class);
                Bundle bundle = new Bundle();
                // the adapter holds every loaded page, bill_lists only the last one
                bundle.putString("time", ConvertTime.toDate(((ReturnsDetailedInfo) adapter.getItem(position)).getAddtime()));
                bundle.putString("type", "one");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // This pattern matches getTime, so strings produced by the pickers parse back with
        // sDateFormat.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String mCurrentDay = sDateFormat.format(calendar.getTime());

        // Calendar is lenient, so a negative day rolls into the previous month: day 3 minus 6
        // gives day -3, which normalises to a day near the end of the month before. With today
        // included, the range covers seven days.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 6);//得到六天前
        String mDay = sDateFormat.format(calendar.getTime());// 转为字符串

        startDate = mDay;
        endDate = mCurrentDay;

        pwTime1 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY); // 日期选择器
        pwTime2 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY); // 日期选择器
        pwTime1.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The start picker always writes the shown start text and startDate before
                // checking whether a query can run.
                tvStartTime.setText(getTime(date));
                startDate = getTime(date);

                // Choosing a start clears the end field and both end values, so a new end date has
                // to be picked before any query is sent.
                if (isStart) {
                    tvStartTime.setText(getTime(date));
                    startTimestamp = tvStartTime.getText().toString().trim();
                    tvEndTime.setText("选择结束日期");
                    endDate = "";
                    endTimestamp = "";
                }

                // Parsing both strings lets the range be compared by millisecond value; an
                // unparsable string is only logged.
                if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
                    try {
                        Date beginTime = sDateFormat.parse(startTimestamp);
                        Date endTime = sDateFormat.parse(endTimestamp);

                        // Equal days are allowed, so a one-day range is valid; a valid range
                        // restarts paging at 1 and reloads.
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
                tvEndTime.setText(getTime(date));
                endDate = getTime(date);

                // Only a pick made through the end field confirms endTimestamp; the query below
                // then runs if a start is already confirmed.
                if (!isStart) {
                    tvEndTime.setText(getTime(date));
                    endTimestamp = tvEndTime.getText().toString().trim();
                }

                if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
                    try {
                        Date beginTime = sDateFormat.parse(startTimestamp);
                        Date endTime = sDateFormat.parse(endTimestamp);

                        // Same check as the start picker: on success the confirmed strings replace
                        // the request dates and the list reloads from page 1; otherwise a toast
                        // reports that the start date cannot be after the end date.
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

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                // The picker opens on today's date rather than on the currently shown value.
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
     * Builds a new formatter on each call, so it does not share state with sDateFormat.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; the network request is built and sent directly from this
        // class.
        return null;
    }

    /**
     * Sends one page request through the app's shared Volley queue. It uses the base parameters
     * from GetMap plus page, type "2" and the current startDate and endDate.
     */
    private void postProfitInfo() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("p", page + "");
        map.put("type", "2");
        map.put("start_time", startDate + "");
        map.put("end_time", endDate + "");
        GsonRequest<ReturnsDeailed_Info> req = new GsonRequest<ReturnsDeailed_Info>(
                Request.Method.POST, WebSite.GET_DAY_PROFIT, ReturnsDeailed_Info.class,
                new Response.Listener<ReturnsDeailed_Info>() {
                    @Override
                    public void onResponse(ReturnsDeailed_Info response) {
                        // A non-success code is split by message text: an empty-data message shows
                        // "no data" and, only on page 1, an empty view whose retry reloads from
                        // page 1; any other message is shown as a toast, and a login-expired
                        // message also opens the login dialog.
                        if (!GetMsgCodeUtil.getInstance().isSucceed(response.getResult().getCode())) {
                            String msg = response.getResult().getMsg();
                            if (msg.contains("数据为空")) {
                                ShowToast(mActivity, "查无数据");
                                if (page == 1) {
                                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            postProfitInfo();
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
                            // income_sum is parsed only when present and non-empty; the label
                            // below shows it as text or falls back to "0".
                            if (response.getData().getIncome_sum() != null && !response.getData().getIncome_sum().equals("")) {
                                currentMoney = Float.valueOf(response.getData().getIncome_sum());
                            }
                            bill_lists = response.getData().getList();
                            String income_sum = response.getData().getIncome_sum();
                            if (income_sum != null && !income_sum.equals("")) {
                                current_total_money.setText(income_sum);
                            } else {
                                current_total_money.setText("0");
                            }

                            // A non-empty list replaces the adapter's contents on page 1 and is
                            // appended on later pages, so after loading page 3 the adapter holds
                            // pages 1 to 3.
                            if (bill_lists != null && bill_lists.size() > 0) {
                                if (page == 1) {
                                    mTestAdapter.setNewData(bill_lists);
                                } else {
                                    mTestAdapter.addData(bill_lists);
                                }
                            } else {
                                // An empty list on page 1 shows the empty view with a retry; on
                                // any page a "no data" toast is shown.
                                if (page == 1) {
                                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            postProfitInfo();
                                        }
                                    });
                                }
                                ShowToast(mActivity, "查无数据");
                            }
                        }
                        // Both indicators are closed after every response, whichever of refresh or
                        // load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network or parse error, a page advanced by load-more is stepped back so it
                // is requested again, the list is not touched, and the indicators are closed.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(req);
    }

    /**
     * ButterKnife routes taps on the toolbar back view here; the switch closes the screen only for
     * that id.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
