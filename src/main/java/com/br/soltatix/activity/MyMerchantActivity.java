/*
 * Shows the signed-in user's merchants, titled as fans, under a header with the total count and
 * the current date, refreshed by pulling down. onCreate binds views, styles the toolbar, sets up
 * the list and sends the first request through the presenter. The presenter answers through
 * getMyMerchantSuccess or getMyMerchantFail, and both stop the refresh animation. Tapping a row
 * that has direct subordinates opens MyMerchantNextActivity for it, while the right toolbar button
 * opens a web page for real-name statistics.
 */
package com.br.soltatix.activity;

import android.graphics.Color;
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
import com.br.soltatix.adapter.MyMerchantAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.MyMerchantModelBean;
import com.br.soltatix.contract.MyMerchantContract;
import com.br.soltatix.presenter.MyMerchantPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description 我的商户
 */

public class MyMerchantActivity extends MvpActivity<MyMerchantPresenter> implements MyMerchantContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.mymerchant_recyclerView)
    RecyclerView mymerchantRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over the initial empty list and later fed through setNewData on each successful
     * response.
     */
    private MyMerchantAdapter mTestAdapter;

    /**
     * Starts empty so the adapter has data before the first reply; getMyMerchantSuccess swaps in
     * the response list, and the click handler indexes rows from this field.
     */
    private List<MyMerchantModelBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Total-count text view inside the inflated list header, filled on each successful load.
     */
    private TextView mymerchantheadview_total;
    private TextView fens_sj;
    private ClassicsHeader mClassicsHeader;
    /**
     * Progress drawable of the refresh header, reduced to its first layer when it is a
     * LayerDrawable.
     */
    private Drawable mDrawableProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant);
        ButterKnife.bind(this);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        // initView must precede getData, since the response callbacks write to the adapter and
        // header views it creates.
        initBar();
        initView();
        getData();
    }

    @Override
    protected MyMerchantPresenter createPresenter() {
        return new MyMerchantPresenter(this);
    }

    private void initBar(){
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in pixels, so the icon shifts by 30 px whatever the screen density.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("我的粉丝");
        toolbarRight.setText("实名统计");
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarRight.setTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.bill_bule);
        toolbarXian.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // Formatted once when the screen is built; later pull-to-refresh requests do not update
        // the header date.
        String time = DateUtil.getDateFormat(new Date());
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        // Load-more is off, so only onRefresh does work, each time re-requesting the whole list.
        refreshLayout.setEnableLoadmore(false);
        mymerchantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mymerchantRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mTestAdapter = new MyMerchantAdapter(R.layout.mymerchant_listitem, list);
        View inflate = getLayoutInflater().inflate(R.layout.mymerchantheadview, null);
        mymerchantheadview_total = (TextView) inflate.findViewById(R.id.mymerchantheadview_total);
        fens_sj = (TextView) inflate.findViewById(R.id.fens_sj);
        fens_sj.setText(time);
        // The header is inflated without a parent and added to the adapter, so it scrolls as the
        // first item of the list.
        mTestAdapter.addHeaderView(inflate);
        mymerchantRecyclerView.setAdapter(mTestAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The direct count is compared as a string: "0" shows the toast, while any other
                // value such as "3" opens the next level.
                if (!list.get(position).getDirect_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lfid", list.get(position).getLfid());
                    bundle.putString("title", list.get(position).getLf_name());
                    bundle.putString("level", list.get(position).getLevel());
                    // These three keys are exactly what MyMerchantNextActivity reads in its
                    // initBar.
                    startIntentPost(mActivity, MyMerchantNextActivity.class, bundle);
                } else {
                    ShowToast(mActivity, "此等级无直接下级商户");
                }
            }
        });
    }


    private void getData() {
        //初始化参数
        Map<String, String> map = GetMap.getMap(this);
        // GetMap builds the request parameters; the presenter performs the call and reports to one
        // of the two callbacks below.
        mvpPresenter.getMyMerchant(map);
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right: //跳出界面去微平台
                Bundle bundle_link = new Bundle();
                // The page address comes from the stored user info's global settings; share_text
                // is sent empty.
                bundle_link.putString("url", spConfig.getUserInfo().getGlobal().getTimer_shaft_url());
                bundle_link.putString("title", "实名统计");
                bundle_link.putString("share_text", "");
                startIntentPost(this, MyWeiViewActivity.class, bundle_link);
                break;
        }
    }

    @Override
    public void getMyMerchantSuccess(MyMerchantModelBean model) {
        // A non-success code has three outcomes: an empty-data message becomes a no-data toast,
        // any other message is shown as is, and a login-expired message also opens the login
        // dialog.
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
            //成功
            list = model.getData().getList();
            String total = model.getData().getTotal();
            mymerchantheadview_total.setText(total);
            mTestAdapter.setNewData(list);
        }
        // Runs after both branches, so the refresh spinner stops whether or not the result code
        // was a success.
        refreshLayout.finishRefresh();
    }

    @Override
    public void getMyMerchantFail(String msg) {
        ShowToast(this, msg);
        refreshLayout.finishRefresh();
    }


}
