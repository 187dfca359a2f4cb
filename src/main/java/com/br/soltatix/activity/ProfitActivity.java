/*
 * Shows the user's overall profit summary and lets them open per-category detail screens. onCreate
 * binds views, styles the toolbar and posts one Volley request. Its success handler caches the
 * response's data bean and fills today's, yesterday's, usable and all-time totals. The usable and
 * all-time figures are redrawn on the first success, and afterwards only while the app-wide
 * refresh flag in MyApp is set. onResume checks that same flag before refetching, and the handler
 * clears it after such a redraw. The two category rows do nothing until a response has filled
 * infoData, then pass it on to the next screen.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.AccountData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.StatusBarUtil;
import com.br.soltatix.view.CountView;

import java.util.Map;

public class ProfitActivity extends MvpActivity {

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
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @BindView(R.id.today_profit)
    TextView todayProfit;
    @BindView(R.id.yesterday_profit)
    TextView yesterdayProfit;
    @BindView(R.id.profit_num)
    CountView profitNum;
    @BindView(R.id.profit_add_total)
    TextView profitAddTotal;
    @BindView(R.id.oto_profit_layout)
    LinearLayout otoProfitLayout;
    @BindView(R.id.goods_profit_layout)
    LinearLayout goodsProfitLayout;

    /**
     * All-time total from the last successful response, kept as the server's string and parsed to
     * float only when shown.
     */
    private String split_total;

    /**
     * Usable balance string from the last successful response; it is parsed with Float.parseFloat,
     * so a non-numeric value throws inside the response handler.
     */
    private String split_usable;
    /**
     * Stays null until the first successful response, so tapping a category before then does
     * nothing.
     */
    private AccountData.DataBean infoData;
    private boolean isFinish = false;
    /**
     * Set false after the first successful response, so later responses redraw the animated
     * balance only when the refresh flag is set.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        initBar();
        initView();
        getData();
    }

    private void getData() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // The parameter map from GetMap gets the user's level id added as lfid; the user info must
        // already be stored in spConfig for this line to succeed.
        Map<String, String> map = GetMap.getMap(ProfitActivity.this);
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        GsonRequest<AccountData> request = new GsonRequest<AccountData>(Request.Method.POST, WebSite.AccountUrl_New, AccountData.class, new Response.Listener<AccountData>() {
            @Override
            public void onResponse(AccountData info) {
                // Only the result code "10000" counts as success; any other code falls to the
                // message branch below.
                if (info.getResult().getCode().equals("10000")) {
                    infoData = info.getData();
                    split_total = info.getData().getWhole_all_profit();
                    todayProfit.setText(info.getData().getWhole_today_profit());
                    yesterdayProfit.setText(info.getData().getWhole_yesterday_profit());
                    split_usable = info.getData().getWhole_usable_profit();


                    if (isFirst) {
                        // The float round trip normalises the display before the CountView
                        // animates to the same value, e.g. "12.50" becomes "12.5" and "100"
                        // becomes "100.0".
                        profitNum.setText(Float.parseFloat(split_usable) + "");
                        profitNum.showNumberWithAnimation(Float.parseFloat(split_usable));
                        profitAddTotal.setText(Float.parseFloat(split_total) + "");
                        isFirst = false;
                    } else {
                        // Clearing the flag here makes the next onResume skip the refetch until
                        // other code sets it again.
                        if (MyApp.isFreash()) {
                            profitNum.setText(Float.parseFloat(split_usable) + "");
                            profitNum.showNumberWithAnimation(Float.parseFloat(split_usable));
                            profitAddTotal.setText(Float.parseFloat(split_total) + "");
                            MyApp.setFreash(false);
                        }
                    }


                } else {
                    // A message containing the session-expired text opens the login dialog; the
                    // toast with the server message still shows either way.
                    if (info.getResult().getMsg().contains("登录失效")) {
                        ShowLoginDialog("登录失效，请重新登录");
                    }
                    ShowToast(ProfitActivity.this, info.getResult().getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or parse failures only toast; infoData and the shown totals keep their
                // previous values.
                ShowToast(ProfitActivity.this, "数据异常");
            }
        }, map);
        queue.add(request);
    }

    private void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the app-wide refresh flag is set, so returning from a detail screen
        // reloads nothing unless that flag was raised.
        if (MyApp.isFreash()) {
            getData();
        }
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.bill_bule));
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in pixels, so this offset is not scaled by screen density.
        para.leftMargin = 30;
        toolbarLeft.setLayoutParams(para);
        toolbarTitle.setText("我的分润");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundResource(R.color.bill_bule);
        toolXian.setVisibility(View.GONE);
    }


    @OnClick({R.id.oto_profit_layout, R.id.goods_profit_layout, R.id.toolbar_left})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.oto_profit_layout:
                // Without a response there is nothing to hand over, so the tap is ignored.
                if (infoData == null) break;
                // The goods detail screen reads this bean back from its extras under the same
                // "infoData" key.
                bundle.putSerializable("infoData", infoData);
                startIntentPost(ProfitActivity.this, ProfitOtoActivity.class, bundle);
                break;
            case R.id.goods_profit_layout:
                if (infoData == null) break;
                bundle.putSerializable("infoData", infoData);
                startIntentPost(ProfitActivity.this, ProfitGoodsActivity.class, bundle);
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }


}
