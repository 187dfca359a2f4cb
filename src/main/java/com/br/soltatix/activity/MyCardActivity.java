/*
 * Shows the user's bound bank cards in a list and lets a real-name-verified user open
 * AddCardActivity to bind another. On start, initView fills the list and picks which add button to
 * show from the bank data cached in spConfig, without any network call. When AddCardActivity
 * returns result code 2, getUserBank posts to the bank endpoint, writes the new card list and card
 * count back to spConfig, and refreshes the buttons and the adapter in place.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MyCardAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCardActivity extends MvpActivity {
    @BindView(R.id.mycard_bt)
    Button myCardBt;
    @BindView(R.id.mycard_bt1)
    Button myCardBt1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MyCardAdapter mAdapter;
    /**
     * Starts as an empty list so the adapter always gets a non-null list; initView replaces it
     * with the cached list when one exists.
     */
    private List<BankCardModelBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        //返回按钮
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        //让左margin出现
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // LayoutParams margins are in pixels, so this is 30 px whatever the screen density.
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        //设置标题
        toolbarTitle.setText("银行卡管理");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddCardActivity is started with request code 1, but only the result code is checked, so
        // any child that returns 2 triggers a refresh from the server.
        if (resultCode == 2) {
            getUserBank();
        }
    }

    private void initView() {
        BankCardModelBean.DataBean userBank = spConfig.getUserBank();
//设置RecyclerView 样式
        if (userBank.getList() != null) {
            list = userBank.getList();
            // More than two cards (for example 3) shows the "continue adding" button mycard_bt1;
            // zero to two cards shows mycard_bt.
            if (list.size() > 2) {
                myCardBt.setVisibility(View.GONE);
                myCardBt1.setVisibility(View.VISIBLE);
            } else {
                myCardBt.setVisibility(View.VISIBLE);
                myCardBt1.setVisibility(View.GONE);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new MyCardAdapter(R.layout.mycard_listitem, list);
            recyclerView.setAdapter(mAdapter);
        } else {
            // With no cached list the adapter is bound to the empty field list, and neither
            // button's visibility is touched, so both keep what the layout sets.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new MyCardAdapter(R.layout.mycard_listitem, list);
            recyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.toolbar_back,  R.id.mycard_bt, R.id.mycard_bt1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.toolbar_back:
                finish();
                break;
            case R.id.mycard_bt://实名认证通过
                // Both add buttons use the same check on the profile status and request code 1, so
                // a bind made from either one refreshes through onActivityResult.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                    Intent intent = new Intent(mActivity, AddCardActivity.class);
                    startActivityForResult(intent, 1);
                } else {//实名认证没通过
                    ShowDialog("未通过实名认证，不能进行绑卡操作");
                }
                break;
            case R.id.mycard_bt1://继续添加银行卡
                if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                    Intent intent = new Intent(mActivity, AddCardActivity.class);
                    // Only the continue-adding path puts the extra "can" = "1"; the first-card
                    // path starts AddCardActivity without it.
                    intent.putExtra("can", "1");
                    startActivityForResult(intent, 1);
                } else {//实名认证没通过
                    ShowDialog("未通过实名认证，不能进行绑卡操作");
                }
                break;
        }
    }
    void ShowDialog(String dialog) {
        // Both listener callbacks are empty, so confirming or cancelling only closes the dialog
        // and runs no further action.
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }
        });
        TextView textView = new TextView(this);
        textView.setText(dialog);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(textView);
    }


    /**
     * 获取用户银行卡信息 绑卡后刷新
     */
    private void getUserBank() {
        final RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        final Map<String, String> map = GetMap.getMap(this);
        // The POST body is the parameter map from GetMap; the response JSON is parsed into
        // BankCardModelBean.
        final GsonRequest<BankCardModelBean> bankRequest = new GsonRequest<BankCardModelBean>(Request.Method.POST,
                WebSite.Get_Bank_url, BankCardModelBean.class, new Response.Listener<BankCardModelBean>() {
            @Override
            public void onResponse(BankCardModelBean response) {
                // Only code "10000" counts as success; any other code shows the server's message
                // and leaves the list and the cache as they are.
                if (response.getResult().getCode().equals("10000")) {

                    spConfig.saveUserBank(response.getData());
                    // The card count is read back from the cache just saved: a null or empty list
                    // gives bank_num "0", and three cards give "3".
                    List<BankCardModelBean.DataBean.ListBean> list= spConfig.getUserBank().getList();
                    LoginTes.DataBean dataBean = spConfig.getUserInfo();
                    if(list==null||list.size()==0){
                        dataBean.getProfile().setBank_num("0");
                    }else {
                        dataBean.getProfile().setBank_num(String.valueOf(list.size()));
                    }
                    spConfig.saveUserInfo(dataBean);
                    List<BankCardModelBean.DataBean.ListBean> bean = response.getData().getList();
                    // Uses the same more-than-two rule as initView, applied to the fresh response
                    // list.
                    if (bean != null && bean.size() > 2) {
                        myCardBt.setVisibility(View.GONE);
                        myCardBt1.setVisibility(View.VISIBLE);
                    } else {
                        myCardBt.setVisibility(View.VISIBLE);
                        myCardBt1.setVisibility(View.GONE);
                    }
                    mAdapter.setNewData(bean);
                } else {
                    ShowToast(mActivity, response.getResult().getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowToast(mActivity, error.toString());
            }
        }, map);
        // Sets a 10-second timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        bankRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(bankRequest);
    }


}
