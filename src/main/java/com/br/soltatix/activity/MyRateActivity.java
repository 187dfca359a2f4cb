/*
 * Shows the user's fee rates. onCreate wires a four-column grid of pay types above a one-column
 * channel list, then asks MyRatePresenter for the rates. getRateSuccess stores the returned types
 * in rateList, refreshes the grid and selects the first type. Tapping a grid cell calls select for
 * that position. select finds, within the chosen type, the level whose id matches the stored
 * user's level id, falls back to the first level, and lists that level's channels or shows the
 * empty view.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.adapter.MyRateAdapter;
import com.br.soltatix.adapter.MyRateHeadAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.contract.MyRateContract;
import com.br.soltatix.presenter.MyRatePresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My rates (我的费率) through MyRatePresenter: the pay types as a header grid (MyRateHeadAdapter);
 * the selected type lists its channels with their fees for the user's own level (MyRateAdapter).
 */
public class MyRateActivity extends MvpActivity<MyRatePresenter> implements MyRateContract.View {

    private RecyclerView headRecyclerView;
    private RecyclerView rateRecyclerView;
    private TextView levelText;
    private MyRateHeadAdapter headAdapter;
    private MyRateAdapter rateAdapter;
    /**
     * Starts empty and is handed to headAdapter. getRateSuccess replaces it with the response list
     * and passes that same list to setNewData, so the grid and select's lookups index one list.
     */
    private List<RateModelBean.DataBean> rateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rate);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的费率");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headRecyclerView = (RecyclerView) findViewById(R.id.myrate_head_recyclerView);
        rateRecyclerView = (RecyclerView) findViewById(R.id.myrate_recyclerView);
        levelText = (TextView) findViewById(R.id.myrate_level);

        headAdapter = new MyRateHeadAdapter(R.layout.grid_item_fate_detial, rateList);
        // Four pay types per row.
        headRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        headRecyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                select(position);
            }
        });

        rateAdapter = new MyRateAdapter(R.layout.fragment_fate_detial_item, new ArrayList<RateModelBean.DataBean.LevelListBean.PtInfoBean>());
        rateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rateRecyclerView.setAdapter(rateAdapter);

        // Sends only the common request map; results arrive in getRateSuccess or getRateFail.
        mvpPresenter.getRate(GetMap.getMap(this));
    }

    @Override
    protected MyRatePresenter createPresenter() {
        return new MyRatePresenter(this);
    }

    /**
     * Shows the channels of one pay type at the user's level, or at the first level listed when
     * the user's level is not among them.
     */
    private void select(int position) {
        // position comes from the grid, which displays rateList, so it is in range as long as the
        // two stay in step.
        RateModelBean.DataBean type = rateList.get(position);
        List<RateModelBean.DataBean.LevelListBean> levels = type.getLevel_list();
        // A type with no levels still puts its name in the label but lists no channels.
        if (levels == null || levels.isEmpty()) {
            levelText.setText(type.getPt_type_name());
            showEmpty();
            return;
        }
        // Fallback used when the user has no stored level or no id matches. For example, levels
        // with ids A and B and a user level id C show level A.
        RateModelBean.DataBean.LevelListBean level = levels.get(0);
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        if (userInfo != null && userInfo.getProfile().getLevel() != null) {
            String levelId = userInfo.getProfile().getLevel().getId();
            // Matching uses exact string equality of level ids and stops at the first match.
            for (RateModelBean.DataBean.LevelListBean l : levels) {
                if (l.getId() != null && l.getId().equals(levelId)) {
                    level = l;
                    break;
                }
            }
        }
        // The label joins the pay type name and the chosen level's name with " · ".
        levelText.setText(type.getPt_type_name() + " · " + level.getName());
        if (level.getPt_info() == null || level.getPt_info().isEmpty()) {
            showEmpty();
        } else {
            rateAdapter.setNewData(level.getPt_info());
        }
    }

    /**
     * Clears the channel rows and shows the empty layout; the grid is left as it is.
     */
    private void showEmpty() {
        rateAdapter.setNewData(null);
        rateAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rateRecyclerView.getParent(), false));
    }

    @Override
    public void getRateSuccess(RateModelBean model) {
        // Follows the same message rules as the other screens, except that "数据为空" also toasts
        // "查无数据" (nothing found) and empties the channel list while the grid keeps its earlier
        // contents.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                showEmpty();
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
            return;
        }
        // A null data block becomes an empty list, so setNewData and isEmpty always get a list.
        rateList = model.getData() == null ? new ArrayList<RateModelBean.DataBean>() : model.getData();
        headAdapter.setNewData(rateList);
        if (rateList.isEmpty()) {
            showEmpty();
        } else {
            // After each successful load the first pay type is shown by default.
            select(0);
        }
    }

    @Override
    public void getRateFail(String msg) {
        // Failures only toast; the grid and list keep their previous contents.
        ShowToast(mActivity, msg);
    }
}
