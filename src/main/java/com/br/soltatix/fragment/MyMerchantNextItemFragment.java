/*
 * Shows a paged list of merchant records for one status filter, fetched through
 * MyMerchantNextPresenter, with pull-to-refresh, load-more and a header that shows the total
 * count. setType must run before the view is created, because the first request and the adapter
 * read type, lfid and level. The refresh and load-more listeners set the shared page counter and
 * call getData. The presenter answers through getMyMerchantNextSuccess or getMyMerchantNextFail,
 * which replace the rows on page 1, append them on later pages and stop both refresh indicators.
 * The root view is built once and reused when the view is recreated.
 */
package com.br.soltatix.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.soltatix.R;
import com.br.soltatix.adapter.MyMerchantNextAdapter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.MyMerchantNextModelBean;
import com.br.soltatix.contract.MyMerchantNextContract;
import com.br.soltatix.presenter.MyMerchantNextPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMerchantNextItemFragment extends MvpFragment<MyMerchantNextPresenter> implements MyMerchantNextContract.View {

    /**
     * Root view kept for the fragment's lifetime. It is inflated only while null, so later
     * onCreateView calls return the same tree.
     */
    private View inflate;
    /**
     * Sent as the "status" request parameter and set through setType.
     */
    public String type;
    @BindView(R.id.mymerchantnextitem_recyclerView)
    RecyclerView mymerchantnextitemRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private MyMerchantNextAdapter mTestAdapter;
    /**
     * Sent as the "lfid" request parameter and set through setType.
     */
    public String lfid;
    /**
     * Not bound by ButterKnife. initView looks it up inside the list header view, and it shows the
     * total count.
     */
    TextView mymerchantnextitemCount;
    /**
     * One-based page to request. Refresh resets it to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Passed to the adapter constructor, so it must be set before initView runs.
     */
    public String level;
    /**
     * Starts as an empty list handed to the adapter. Each successful response replaces this
     * reference with the returned list.
     */
    private List<MyMerchantNextModelBean.DataBean.ListBean> list = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached root is detached here. Returning it again
        // from onCreateView can then attach it to the new container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, view setup and the first request happen only on the first call. A recreated
        // view reuses the cached tree with its current rows and sends no new request.
        if (inflate == null) {
            //布局
            inflate = inflater.inflate(R.layout.fragment_my_merchant_next_item, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        return inflate;
    }

    private void getData() {

        // Starts from the map returned by GetMap.getMap and adds the filters. For example, page 3
        // with type "1" sends p="3" and status="1".
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("lfid",lfid);
        map.put("p",""+page);
        map.put("status", type);
        mvpPresenter.getMyMerchantNext(map);
    }

    private void initView() {
        //实例化RefreshHeader, 对应的api: refreshLayout.getRefreshHeader()
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        //获取 刷新 上拉图标
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            //获取经典下拉头部的默认箭头图像
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        mymerchantnextitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mymerchantnextitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads level here, so setType must already have been called.
        mTestAdapter = new MyMerchantNextAdapter(R.layout.mymerchantnext_listitem, list, level);


        // This local inflate shadows the field and holds only the header. The count TextView is
        // found in it because it is not in the bound layout.
        View inflate = inflater.inflate(R.layout.mymerchantnext_headview, null);
        mymerchantnextitemCount = (TextView) inflate.findViewById(R.id.mymerchantnextitem_count);

        mTestAdapter.addHeaderView(inflate);

        mymerchantnextitemRecyclerView.setAdapter(mTestAdapter);
        // The onLoadmore of this combined listener does nothing, because load-more is handled by
        // the listener registered next. Refresh resets to page 1 so that the success handler
        // replaces the rows instead of appending them.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and rolled back if the request fails, so
                // the next load-more asks for the same page again.
                page = page+1;
                getData();
            }
        });

        // Tapping a child view of a row starts a phone call with ACTION_CALL to that row's
        // getMobile_call number. When CALL_PHONE is not granted, nothing happens and no permission
        // is requested.
        mTestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyMerchantNextModelBean.DataBean.ListBean> date = adapter.getData();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + date.get(position).getMobile_call()));
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Must be called before the view is created, since getData sends type and lfid and initView
     * passes level to the adapter.
     */
    public void setType(String type,String lfid,String level) {
        this.type = type;
        this.lfid = lfid;
        this.level = level;
    }

    @Override
    protected MyMerchantNextPresenter createPresenter() {
        // The presenter gets this fragment as its view and reports back through
        // getMyMerchantNextSuccess and getMyMerchantNextFail.
        return new MyMerchantNextPresenter(this);
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A non-success code shows "查无数据" when the message contains "数据为空", and the server message
     * otherwise. On page 1 the empty-data case also shows the empty view with a retry that reloads
     * page 1, and every non-success sets the count to "0". On success, a non-empty list replaces
     * the rows and sets the count on page 1, or appends on later pages. An empty list is handled
     * like the empty-data message, except that the count is left unchanged.
     */
    @Override
    public void getMyMerchantNextSuccess(MyMerchantNextModelBean myMerchantNextModelBean) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(myMerchantNextModelBean.getResult().getCode())) {
            String msg = myMerchantNextModelBean.getResult().getMsg();
            if (msg.contains("数据为空")){
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, mymerchantnextitemRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }else {
                ShowToast(mActivity, msg);
            }

            mymerchantnextitemCount.setText("0");
        } else {
            // The field now points at the response list, which setNewData hands to the adapter.
            list = myMerchantNextModelBean.getData().getList();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    mymerchantnextitemCount.setText(myMerchantNextModelBean.getData().getCount());
                    mTestAdapter.setNewData(list);
                } else {
                    mTestAdapter.addData(list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, mymerchantnextitemRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        // Both finish calls run on every path, so whichever indicator started the request is
        // stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Page 1 is never decremented, so a failed first load or refresh stays on page 1. Both
     * indicators are stopped here as in the success handler.
     */
    @Override
    public void getMyMerchantNextFail(String msg) {
        ShowToast(mActivity, msg);
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
