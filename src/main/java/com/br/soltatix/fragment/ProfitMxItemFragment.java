/*
 * Shows a list of fixed placeholder strings in a pull-to-refresh RecyclerView, with no server
 * request behind it. The view is inflated and set up only once, cached in inflate, and detached
 * from its parent in onDestroyView so it can be reused. Refresh and load-more change page and call
 * getData, which only stops both indicators, so the rows never change.
 */
package com.br.soltatix.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.soltatix.R;
import com.br.soltatix.adapter.ProfitMxItemAdapter;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProfitMxItemFragment extends MvpFragment<BasePresenter> {

    public String type;
    @BindView(R.id.myaccountitem_recyclerView)
    RecyclerView myaccountitemRecyclerView;
    @BindView(R.id.myaccountitem_refreshLayout)
    SmartRefreshLayout myaccountitemRefreshLayout;
    private View inflate;
    private LayoutInflater inflater;
    private ProfitMxItemAdapter mTestAdapter;
    /**
     * Static, so every instance and its adapter share one list for the life of the process; each
     * initView adds ten more entries, so after two instances have built their views the list holds
     * twenty.
     */
    public static List<String> fee_really_list = new ArrayList<>();
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;
    private int page = 1;

    public ProfitMxItemFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached root from its parent so that a later onCreateView can attach it to a
        // new container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, setup and the first getData run only while no view is cached.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_profit_mx_item, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        return inflate;
    }

    private void initView() {
        // placeholder rows for the list
        for (int i = 0; i < 10; i++) {
            fee_really_list.add("11");
        }
        mClassicsHeader = (ClassicsHeader) myaccountitemRefreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        //列表
        myaccountitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myaccountitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the shared static list directly rather than a copy.
        mTestAdapter = new ProfitMxItemAdapter(R.layout.profitmxitem_listitem, fee_really_list);
        myaccountitemRecyclerView.setAdapter(mTestAdapter);
        myaccountitemRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * Makes no request and only ends the refresh and load-more animations, so a gesture finishes
     * at once with the same rows.
     */
    private void getData() {
        myaccountitemRefreshLayout.finishRefresh();
        myaccountitemRefreshLayout.finishLoadmore();
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
