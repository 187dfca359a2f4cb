/*
 * Shows one day's profit or commission entries in a list. onCreate reads the day and list type
 * from the intent and sets up an empty MyProfitDayAdapter. getData then sends the day and the
 * common request map to MyProfitDayPresenter. The answer arrives in getProfitDayDataSuccess or
 * getProfitDayDataFail. On success the adapter is filled, or the empty view is shown when the
 * server reports no data or the list is null or empty.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.adapter.MyProfitDayAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MyProfitDayModelBean;
import com.br.soltatix.contract.MyProfitDayContract;
import com.br.soltatix.presenter.MyProfitDayPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One day's profit entries through MyProfitDayPresenter. Extras: "time" (yyyy-MM-dd) is the day
 * asked for; "type" picks the list ("three" = goods commission from ProfitSeachGoodsActivity,
 * absent = profit from MyProfitActivity, which the model treats as "1").
 */
public class MyProfitDayActivity extends MvpActivity<MyProfitDayPresenter> implements MyProfitDayContract.View {

    private RecyclerView recyclerView;
    private MyProfitDayAdapter mAdapter;
    private String time;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit_day);
        Bundle bundle = getIntent().getExtras();
        // With no extras or no "time" key the day is an empty string, which is still sent and
        // shown in the date label.
        time = bundle != null ? bundle.getString("time", "") : "";
        // Defaults to "1" both when the extras are missing and when the key is absent, so only an
        // explicit "three" switches the title to commission details.
        type = bundle != null ? bundle.getString("type", "1") : "1";

        ((TextView) findViewById(R.id.toolbar_title)).setText("three".equals(type) ? "佣金明细" : "分润明细");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.profitday_date)).setText(time);

        recyclerView = (RecyclerView) findViewById(R.id.profitday_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyProfitDayAdapter(R.layout.profitmxitem_listitem, new ArrayList<MyProfitDayModelBean.DataBean.ListBean>());
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    /**
     * GetMap.getMap supplies the shared request parameters and the day is added under "time"; the
     * type travels as a separate argument to the presenter, not inside the map.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("time", time);
        mvpPresenter.getProfitDayData(map, type);
    }

    @Override
    protected MyProfitDayPresenter createPresenter() {
        return new MyProfitDayPresenter(this);
    }

    /**
     * Clears the rows before setting the empty view, so entries from an earlier response do not
     * remain.
     */
    private void showEmpty() {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void getProfitDayDataSuccess(MyProfitDayModelBean model) {
        // A non-success code is handled by its message text. "数据为空" (no data) shows the empty view
        // without a toast. Any other message is toasted, and a "登录失效" (login expired) message also
        // asks the user to log in again.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                showEmpty();
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
            return;
        }
        // A null data block is treated the same as an empty list.
        List<MyProfitDayModelBean.DataBean.ListBean> list = model.getData() == null ? null : model.getData().getList();
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void getProfitDayDataFail(String msg) {
        // Request failures only toast; the list keeps whatever it showed before.
        ShowToast(mActivity, msg);
    }
}
