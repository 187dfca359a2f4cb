/*
 * Shows the user's profit-sharing account: a header with balance totals and a date-range search,
 * and below it a paged list of profit records. onCreate binds the views, then initView builds the
 * header, sets the default dates and sends the first list query, while getData asks the presenter
 * for the account summary. The presenter answers through the contract callbacks, which fill the
 * header or the adapter. page, the two date TextViews and pay_list are shared state that those
 * callbacks and the click handlers read. Withdrawal goes through onClick and check, which need
 * getAccountInfoSuccess to have run first.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePopupWindow;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MyProfitAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MyProfitModelBean;
import com.br.soltatix.bean.entity.Account_Info;
import com.br.soltatix.bean.entity.ReturnsDetailedInfo;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.br.soltatix.bean.entity.fee_rateInfo;
import com.br.soltatix.contract.MyAccountContract;
import com.br.soltatix.presenter.MyAccountPresenter;
import com.br.soltatix.utils.ConvertTime;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyProfitActivity extends MvpActivity<MyAccountPresenter> implements MyAccountContract.View, View.OnClickListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    /**
     * These views come from the list header that initView inflates, not from the activity layout,
     * so they are null until initView has run.
     */
    private TextView myaccountNum, search_total, myaccountTotal, myaccountZt, myaccountToday,
            tvStarttime, tvEndtime;
    /**
     * Usable balance kept as the raw server string; it is formatted for display and passed
     * unformatted as both max and money to the withdrawal screen.
     */
    private String split_usable;
    /**
     * Payment types from the account summary; this stays null until getAccountInfoSuccess runs,
     * and onClick uses that to tell that the summary has not loaded yet.
     */
    private ArrayList<User_account_paytypeInfo> pay_list;

    @BindView(R.id.myprofit_recyclerView)
    RecyclerView myprofitRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    // RecyclerView的Adapter
    private MyProfitAdapter mTestAdapter = new MyProfitAdapter(R.layout.myprofit_listitem, null);
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;//经典下拉刷新头

    private List<MyProfitModelBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page number sent as p, starting at 1; it is reset to 1 on a refresh or a new date range and
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * Parses the header's date text in isOk; it uses the same yyyy-MM-dd pattern that getTime and
     * getPastDate produce, so the strings round-trip.
     */
    private SimpleDateFormat sDateFormat;
    /**
     * Start and end date pickers; pwTime1 writes tvStarttime and pwTime2 writes tvEndtime.
     */
    private TimePopupWindow pwTime1, pwTime2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit);
        ButterKnife.bind(this);
        initBar();
        initView();
        // Account summary request; the list query is sent separately from initView, so the two
        // requests run independently.
        getData();
    }

    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        // Adds the user's level id as lfid to the common parameters from GetMap.
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        mvpPresenter.getAccountInfo(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the summary is reloaded when the app-wide MyApp.isFreash flag is set; the record
        // list is not queried again here.
        if (MyApp.isFreash())
            getData();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // LayoutParams margins are in pixels.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("我的分润");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("全部明细");
    }


    private void initView() {
        /**
         * 获取刷新头
         * 设置刷新头的相关信息
         */
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // If the progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);//不显示上次刷新时间

        myprofitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myprofitRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //列表头部视图
        View inflate = getLayoutInflater().inflate(R.layout.myprofitheadview, null);
        myaccountNum = inflate.findViewById(R.id.myaccount_num);
        myaccountTotal = inflate.findViewById(R.id.myaccount_total);
        search_total = inflate.findViewById(R.id.search_total);
        myaccountZt = inflate.findViewById(R.id.myaccount_zt);
        myaccountToday = inflate.findViewById(R.id.myaccount_today);
        tvStarttime = inflate.findViewById(R.id.tv_starttime);
        tvEndtime = inflate.findViewById(R.id.tv_endtime);
        inflate.findViewById(R.id.myaccount_ok).setOnClickListener(this);
        // The date range, the totals and the settle button live in this header, so they scroll
        // together with the records.
        mTestAdapter.addHeaderView(inflate);
        myprofitRecyclerView.setAdapter(mTestAdapter);

        //下拉刷新与上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            // Only onRefresh does any work in this listener; paging is handled by the load-more
            // listener set below.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes getProfitDataSuccess clear the adapter before it adds
                // the fresh rows.
                page = 1;
                postProfitInfo();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so postProfitInfo asks for the next
                // page; for example, 1 becomes 2 on the first load-more.
                page++;

                postProfitInfo();
            }
        });


        //RecyclerView的Item的点击事件
        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<MyProfitModelBean.DataBean.ListBean> data = adapter.getData();
                Bundle bundle = new Bundle();
                // The detail screen receives the record's addtime converted by toDate, not
                // the raw value.
                bundle.putString("time", ConvertTime.toDate(data.get(position).getAddtime()));
                startIntentPost(mActivity, MyProfitDayActivity.class, bundle);


            }
        });
        // This must exist before a date picker fires isOk, which parses with it.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The default date range is set before the first query so that postProfitInfo reads real
        // dates from the header.
        viewInit();
        postProfitInfo();
    }


    private void viewInit() {
        pwTime1 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime2 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);

        //时间选择后回调
        pwTime1.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                tvStarttime.setText(getTime(date));
                isOk();
            }
        });
        //时间选择后回调
        pwTime2.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                tvEndtime.setText(getTime(date));
                isOk();
            }
        });
        tvStarttime.setOnClickListener(this);
        tvEndtime.setOnClickListener(this);

        // The default range runs from six days back through today, seven days inclusive.
        tvStarttime.setText(getPastDate(6));
        tvEndtime.setText(getTime(new Date()));
    }

    //获取前几天的日期
    public static String getPastDate(int past) {
        // Subtracts past days through DAY_OF_YEAR; the default lenient Calendar moves a result
        // below 1 back into the previous year instead of failing. A fresh SimpleDateFormat is
        // created on each call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    /**
     * Formats to yyyy-MM-dd with a new SimpleDateFormat per call, which is the form sDateFormat
     * parses in isOk.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Runs after either picker sets a date. It queries again from page 1 only when both fields are
     * non-empty and the start is not after the end; equal dates are allowed and give a one-day
     * range. Text that cannot be parsed is logged and otherwise ignored.
     */
    private void isOk() {
        String startTimestamp = tvStarttime.getText().toString();
        String endTimestamp = tvEndtime.getText().toString();
        if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
            try {
                Date beginTime = sDateFormat.parse(startTimestamp);
                Date endTime = sDateFormat.parse(endTimestamp);
                //起始日期不大于结束日期才搜索
                if (beginTime.getTime() <= endTime.getTime()) {
                    page = 1;
                    postProfitInfo();
                } else {
                    ShowToast(mActivity, "起始日期不能大于结束日期");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the list query from the current page and whatever dates the header shows, so callers
     * must set page before calling. The type parameter is always 2 here.
     */
    private void postProfitInfo() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("p", "" + page);
        map.put("type", "2");
        map.put("start_time", tvStarttime.getText().toString());
        map.put("end_time", tvEndtime.getText().toString());
        mvpPresenter.getProfitData(map);
    }

    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(this);
    }

    @Override
    public void getAccountInfoSuccess(Account_Info model) {
        // On a failure code, a message containing the empty-data phrase becomes a generic no-data
        // toast. Any other message is shown as it is, and one that mentions an expired login also
        // opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");

            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {

            String money_total = model.getData().getTotal().getSplit_total();
            String profit_yesterday = model.getData().getTotal().getProfit_yesterday();
            String profit_today = model.getData().getTotal().getProfit_today();
            // Assigning pay_list here is what opens the withdrawal path in onClick.
            pay_list = model.getData().getPaytype();
            split_usable = model.getData().getTotal().getSplit_usable();

            // Two fraction digits as both the minimum and the maximum, so 12.5 shows as 12.50 and
            // 0 as 0.00; grouping and separators follow the default locale. Float.parseFloat
            // throws on a null or non-numeric amount.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2); //最大小数保留个数
            df.setMinimumFractionDigits(2); //最小小数保留个数

            String moneyStr = df.format(Float.parseFloat(split_usable));
            myaccountNum.setText("" + moneyStr);

            myaccountTotal.setText(df.format(Float.parseFloat(money_total)));

            // Yesterday's and today's profit are shown as sent, without formatting.
            myaccountZt.setText(profit_yesterday);
            myaccountToday.setText(profit_today);
        }
    }

    @Override
    public void getAccountInfoFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void getProfitDataSuccess(MyProfitModelBean model) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");

            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            // On page 1 the adapter is cleared first, so a refresh or a new date range replaces
            // the rows; later pages append. A null list adds nothing.
            list = model.getData().getList();
            if (page == 1) mTestAdapter.setNewData(new ArrayList<ReturnsDetailedInfo>());
            if (list != null) mTestAdapter.addData(list);

            String income_sum = model.getData().getIncome_sum();
            // A missing or empty income sum is shown as 0.
            if (income_sum != null && !income_sum.equals("")) {
                search_total.setText(income_sum);
            } else {
                search_total.setText("0");
            }
            if (list == null || list.size() <= 0) {
                ShowToast(mActivity, "查无数据");
            }
        }
        // Both indicators are finished whichever gesture started the request, so neither keeps
        // spinning; the fail callback does the same.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }

    @Override
    public void getProfitDataFail(String msg) {
        ShowToast(this, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myaccount_ok:
                // The checks run in order: bank card status 0 first, then a zero balance, which
                // matches the 0.00 text produced in getAccountInfoSuccess, then a summary that has
                // not loaded (pay_list null). Only after all three does check run.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowNoMoneyDialog("您暂未进行银行卡认证，需进行银行卡认证且通过之后才能正常提取分润。");
                } else if (myaccountNum.getText().toString().equals("0.00")) {
                    ShowNoMoneyDialog("分润余额不足,不能结算");
                } else if (pay_list == null) {
                    ShowToast(mActivity, "未加载到数据，请稍后");
                } else {
                    check();
                }
                break;
            case R.id.tv_starttime:
                // The pickers open at the bottom and start at the current date, not at the field's
                // value.
                pwTime1.showAtLocation(tvStarttime, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.tv_endtime:
                pwTime2.showAtLocation(tvEndtime, Gravity.BOTTOM, 0, 0, new Date());
                break;
        }
    }

    /**
     * Allows withdrawal when either the newer status set has bank and info both at 1, or the older
     * one has img_step1 and info at 1. It then finds the first payment type whose ptid parses to
     * -1 and opens BenefitGetMoneyActivity with that type's first fee rate and the usable balance.
     * If that type has no fee rates, a toast is shown instead. The loop stops at that entry either
     * way, and if no ptid is -1 nothing happens. Each ptid it reaches must parse as an int.
     */
    private void check() {

        if ((spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1") && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")) || (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1") && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))) {
            // 从分润进提现时，传分润余额
            Intent intent = new Intent();
            for (int i = 0; i < pay_list.size(); i++) {
                String ptid = pay_list.get(i).getPtid();
                int pt = Integer.parseInt(ptid);
                ArrayList<fee_rateInfo> fee_rate = pay_list.get(i).getFee_rate();
                int size = fee_rate.size();
                if (pt == -1) {
                    if (fee_rate.size() > 0) {
                        {
                            intent.putExtra("ptid", ptid);
                            intent.putExtra("ct_name", fee_rate.get(0).getCt_name());
                            intent.putExtra("ctid", fee_rate.get(0).getCtid());
                            intent.putExtra("max", split_usable);
                            intent.putExtra("fate", fee_rate.get(0).getFee_rate());
                            intent.putExtra("fee", fee_rate.get(0).getFee_static());
                            intent.putExtra("money", split_usable);
                            intent.setClass(mActivity, BenefitGetMoneyActivity.class);
                            startActivity(intent);
                        }
                        break;
                    } else {
                        ShowToast(getApplicationContext(), "分润费率未维护请联系客服");
                        break;
                    }
                }
            }
        } else {
            ShowDialog("您的资料未完善，请先完善资料", "确定");
        }
    }

    /**
     * Confirm leads to profile completion. With authentication_auth at 1 it uses the newer flow:
     * MyDataNewWayActivity when the newer info is 0, otherwise MyCertificateActivity. Otherwise it
     * uses the older flow: MyDataNewActivity when the older info is 0, otherwise
     * My_Info_ListActivityOld. The btn argument is passed through to DialogUtil.
     */
    void ShowDialog(String str, String btn) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 2, str, btn, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                        startIntent(mActivity, MyDataNewWayActivity.class);
                    } else {
                        startIntent(mActivity, MyCertificateActivity.class);
                    }
                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                        startIntent(mActivity, MyDataNewActivity.class);
                    } else {
                        startIntent(mActivity, My_Info_ListActivityOld.class);
                    }
                }


            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * A type 1 dialog whose buttons do nothing; the message is set as TextView content, sized in
     * pixels from dimension x12.
     */
    void ShowNoMoneyDialog(String str) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }
        });
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(textView);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                // Opens the full detail screen with its two tabs.
                startIntent(mActivity, MyProfitAllActivity.class);
                break;
        }
    }
}
