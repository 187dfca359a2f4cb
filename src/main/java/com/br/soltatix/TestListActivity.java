package com.br.soltatix;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class TestListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TestAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    /**
     * Demo list screen wiring a RecyclerView to TestAdapter inside a SmartRefreshLayout.
     * Pull-to-refresh replaces the list with eight sample items and load-more appends one, each
     * stopping its own animation when done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        // Binding must come before initView, which reads refreshLayout and recyclerView.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // The header is cast to ClassicsHeader, so a layout using another header type throws
        // ClassCastException here.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        //上次刷新时间不用显示
        mClassicsHeader.setEnableLastTime(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with five sample items from its constructor and is kept in
        // mTestAdapter for the listeners below.
        recyclerView.setAdapter(mTestAdapter = new TestAdapter());


        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            // Left empty; load-more is handled by the listener registered below.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh swaps the whole list for eight new sample items, then finishRefresh
                // stops the header animation.
                mTestAdapter.replaceData(DataServer.getSampleData(8));
                mTestAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more appends one sample item, then finishLoadmore stops the footer
                // animation.
                mTestAdapter.addData(DataServer.getSampleData(1));
                mTestAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * Only the toolbar back icon is wired; it closes the screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
}
