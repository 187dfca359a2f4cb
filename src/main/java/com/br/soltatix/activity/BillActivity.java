/*
 * Shows a paged bill list with pull-to-refresh and load-more, and opens a search screen from the
 * toolbar. getData sends the current page number through BillPresenter, which answers through
 * getBillDataSuccess or getBillDataFail. Refresh resets page to 1 and load-more raises it. The
 * callbacks then use page to decide whether to replace the list, append to it or show the empty
 * view, and both end the refresh and load-more animations.
 */
package com.br.soltatix.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.br.soltatix.R;
import com.br.soltatix.adapter.BillAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.contract.BillContract;
import com.br.soltatix.presenter.BillPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillActivity extends MvpActivity<BillPresenter> implements BillContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;

    @BindView(R.id.bill_recyclerView)
    RecyclerView billRecyclerView;
    private BillAdapter mTestAdapter;

    /**
     * Sent as "p"; the callbacks compare it with 1 to choose between replacing and appending.
     */
    private int page = 1;//当前第几页

    private List<BillModelBean.DataBean.ListBean> bill_lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);

        initBar();
        initView();
        getData();
    }

    private void getData() {
        // GetMap supplies the base request map; only the page is added here.
        Map<String, String> map = GetMap.getMap(this);
        map.put("p", page + "");
        mvpPresenter.getBillData(map);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("账单");
        toolbarRight.setText("搜索");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the header's progress drawable is a LayerDrawable, its first layer is kept instead
        // of the whole stack.
        if (mDrawableProgress instanceof LayerDrawable) { //兼容多种progress样式
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        //Recyclerview设置LayoutManager
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new BillAdapter(R.layout.myaccountitem_listitem, bill_lists);
        billRecyclerView.setAdapter(mTestAdapter);

        // The load-more half of this listener is empty; load-more is handled by the
        // OnLoadmoreListener set next.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 before loading makes the success callback replace the adapter
                // data instead of appending to it.
                page = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page rises before the request and is rolled back on failure, so the next
                // load-more asks for the same page again.
                page++;
                getData();
            }
        });
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                Bundle bundle = new Bundle();
                // Type "5" is passed to the search screen, the same value BillSearchActivity sends
                // with its results.
                bundle.putString("type", "5");
                startIntentPost(mActivity, SearchDataActivity.class, bundle);
                break;
        }
    }


    @Override
    public void getBillDataSuccess(BillModelBean model) {
        // A non-success code whose message contains "数据为空" is treated as an empty result. Any
        // other message is shown, and one containing "登录失效" also opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                // The empty view, whose retry reloads from page 1, is set only for the first page.
                // A later empty page just shows the toast and leaves the list as it is. Unlike
                // getBillDataFail, neither branch here lowers page.
                if (page == 1) {
                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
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
            // The field now points at the response list. On page 1 the adapter data is replaced;
            // on later pages the rows are appended, e.g. a load-more at page 2 adds its rows after
            // those of page 1.
            bill_lists = model.getData().getList();
            if (bill_lists != null && bill_lists.size() > 0) {
                if (page == 1) {
                    mTestAdapter.setNewData(bill_lists);
                } else {
                    mTestAdapter.addData(bill_lists);
                }
            } else {
                ShowToast(this, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, billRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        // Both are called because this one callback serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getBillDataFail(String msg) {
        // The guard keeps page at 1 or above: a failed first-page refresh leaves it at 1.
        if (page > 1) {
            page--;
        }
        ShowToast(this, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
