/*
 * Fetches the stores for one status at a time and lists each store with its name, its address and
 * either its coordinates or "未定位", with a store count above the list. Each tab maps to a status
 * code, and choosing a tab sends a new request with that code added to the common parameters. The
 * presenter then calls back with success or failure to fill the list. An empty list and the
 * server's "数据为空" reply both end in the same empty view with a count of 0.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MenDianInfoMapModelBean;
import com.br.soltatix.contract.MenDianInfoMapContract;
import com.br.soltatix.presenter.MenDianInfoMapPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Store locations (门店分布) through MenDianInfoMapPresenter. The map is a renderer that this build
 * does not carry, so the stores are listed with their address and coordinates. The tabs are the
 * store statuses of StoreMsgActivity; extra "pos" is the tab that was open there.
 */
public class MenDianInfoMapActivity extends MvpActivity<MenDianInfoMapPresenter> implements MenDianInfoMapContract.View {

    /**
     * TITLES and STATUS are parallel: the tab at index i requests STATUS[i], so "已开通" sends "1".
     */
    private static final String[] TITLES = {"全部", "已开通", "审核中", "未完善", "未通过"};
    private static final String[] STATUS = {"88", "1", "0", "2", "3"};

    private TextView countText;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MenDianInfoMapModelBean.DataBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mendian_info_map);
        ((TextView) findViewById(R.id.toolbar_title)).setText("门店分布");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countText = (TextView) findViewById(R.id.mendian_count);
        recyclerView = (RecyclerView) findViewById(R.id.mendian_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<MenDianInfoMapModelBean.DataBean.ListBean, BaseViewHolder>(R.layout.mendian_map_listitem,
                new ArrayList<MenDianInfoMapModelBean.DataBean.ListBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MenDianInfoMapModelBean.DataBean.ListBean item) {
                helper.setText(R.id.mendian_item_name, item.getMerchant_name());
                helper.setText(R.id.mendian_item_address, item.getDetailed_address());
                // Coordinates are shown only when both are present; a store with only one of them
                // counts as not located. A located store reads, for example, "经度 116.4，纬度 39.9".
                boolean located = !TextUtils.isEmpty(item.getLatitude()) && !TextUtils.isEmpty(item.getLongitude());
                helper.setText(R.id.mendian_item_location, located
                        ? "经度 " + item.getLongitude() + "，纬度 " + item.getLatitude() : "未定位");
            }
        };
        recyclerView.setAdapter(mAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.mendian_tablayout);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        int pos = getIntent().getIntExtra("pos", 0);
        // An out-of-range "pos" falls back to the first tab, so neither STATUS nor getTabAt is
        // indexed past the end.
        if (pos < 0 || pos >= STATUS.length) {
            pos = 0;
        }
        // The tab is selected before the listener is attached, so this selection sends no request.
        // That tab's data is requested once, by the getData call below.
        tabLayout.getTabAt(pos).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the tab already shown does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getData(pos);
    }

    private void getData(int position) {
        // For each request, the status is added to the common parameters from GetMap.
        Map<String, String> map = GetMap.getMap(this);
        map.put("status", STATUS[position]);
        mvpPresenter.getLocationData(map);
    }

    @Override
    protected MenDianInfoMapPresenter createPresenter() {
        return new MenDianInfoMapPresenter(this);
    }

    private void showEmpty() {
        countText.setText("共 0 家门店");
        // The old data is cleared before the empty view is set, so the empty view replaces the
        // previous tab's stores.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false));
    }

    @Override
    public void getLocationDataSuccess(MenDianInfoMapModelBean model) {
        // A non-success code whose message contains "数据为空" is treated as an empty list rather than
        // an error. A message with "登录失效" also asks the user to log in again.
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
        List<MenDianInfoMapModelBean.DataBean.ListBean> list = model.getData() == null ? null : model.getData().getList();
        if (list == null || list.isEmpty()) {
            showEmpty();
        } else {
            // Eight stores, for example, show "共 8 家门店".
            countText.setText("共 " + list.size() + " 家门店");
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getLocationDataFail(String msg) {
        ShowToast(mActivity, msg);
    }
}
