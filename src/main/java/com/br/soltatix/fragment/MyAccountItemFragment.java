/*
 * Shows a paged list of gather-info records in a RecyclerView inside a pull-to-refresh layout,
 * loading them through the presenter and taking results back through the contract's view
 * callbacks. The root view is inflated once and cached, so initView and the first getData run only
 * once per fragment instance. Whether type is set decides the adapter, the presenter mode and the
 * request parameters, so setType must run before the first onCreateView. Each success or failure
 * callback finishes both the refresh and the load-more indicators.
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
import com.br.soltatix.adapter.MyAccountIemAdapter;
import com.br.soltatix.adapter.MyProfitAllItem2Adapter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.contract.MyAccountItemContract;
import com.br.soltatix.presenter.MyAccountItemPresenter;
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

public class MyAccountItemFragment extends MvpFragment<MyAccountItemPresenter> implements MyAccountItemContract.View {

    @BindView(R.id.myaccountitem_recyclerView)
    RecyclerView myaccountitemRecyclerView;
    @BindView(R.id.myaccountitem_refreshLayout)
    SmartRefreshLayout myaccountitemRefreshLayout;
    /**
     * Static, so all instances share it. It is replaced on each non-empty success; each adapter
     * starts with its own empty list when initView runs.
     */
    public static List<GatherInfoModelBean.DataBean.ListBean> fee_really_list = new ArrayList<>();
    private MyAccountIemAdapter mTestAdapter;
    private MyProfitAllItem2Adapter mTestAdapter1;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * One-based page number: refresh and the empty-view retry reset it to 1, load-more raises it,
     * and page 1 results replace the list while later pages append.
     */
    private int page = 1;
    /**
     * Cached root view; non-null means the fragment is already set up, so onCreateView returns it
     * without binding or loading again.
     */
    private View inflate;
    private LayoutInflater inflater;

    /**
     * Null selects MyAccountIemAdapter and presenter mode 0; non-null selects
     * MyProfitAllItem2Adapter and mode 1, and is also sent as the "type" parameter.
     */
    public String type;//传递参数

    @Override
    protected MyAccountItemPresenter createPresenter() {
        return new MyAccountItemPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the cached root view so it can be returned again by onCreateView
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_my_account_item, container, false);
            // Kept because initView inflates the list header views with it.
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        return inflate;
    }


    private void initView() {
        // The cast requires the layout's refresh header to be a ClassicsHeader, or a
        // ClassCastException is thrown here.
        mClassicsHeader = (ClassicsHeader) myaccountitemRefreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the progress drawable is a layer list, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        myaccountitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myaccountitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is chosen once here, so getData and the callbacks must later see the same
        // type value to use the adapter that was built.
        if (type!=null) {
            mTestAdapter1 = new MyProfitAllItem2Adapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            View inflate = inflater.inflate(R.layout.hui_headview, null);
            mTestAdapter1.addHeaderView(inflate);
            myaccountitemRecyclerView.setAdapter(mTestAdapter1);
        }else{
            mTestAdapter = new MyAccountIemAdapter(R.layout.myaccountitem_listitem,new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            View inflate = inflater.inflate(R.layout.hui_headview, null);
            mTestAdapter.addHeaderView(inflate);
            myaccountitemRecyclerView.setAdapter(mTestAdapter);
        }

        // Registered only as the refresh listener; load-more is handled by the listener set below,
        // so this onLoadmore stays empty.
        myaccountitemRefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the success callback replaces the list instead of appending.
                page=1;
                getData();
            }
        });
        myaccountitemRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; a failed request lowers it again, while an
                // empty result leaves it raised.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // The page goes out as a string, e.g. page 3 becomes "p"="3".
        Map<String, String> map = GetMap.getMap(getActivity());
        map.put("p", "" + page);
        if (type!=null){
            map.put("type",type);
        }
            // Start and end time are always sent, both empty.
            map.put("starttime", "");
            map.put("endtime", "");
        if (type!=null){
            // The mode argument follows type: 1 when a type is set, 0 otherwise.
            mvpPresenter.getGatherInfo(map,1);

        }else {
            mvpPresenter.getGatherInfo(map,0);
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getGatherInfoSuccess(GatherInfoModelBean model) {
        // Success is decided by GetMsgCodeUtil on the result code; any other code falls to the
        // message branch below.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            // With null data nothing changes in the list and only the indicators are finished.
            if (model.getData() != null) {
                // The static list is replaced even when the new page is null or empty.
                fee_really_list = model.getData().getList();
                if (fee_really_list != null && fee_really_list.size() > 0) {
                        // Page 1 replaces the adapter's data, later pages append; e.g. a load-more
                        // that asked for page 2 and got 10 rows adds those 10 after the existing
                        // ones.
                        if (page == 1) {
                            if (type!=null){
                                mTestAdapter1.setNewData(fee_really_list);
                            }else {
                                mTestAdapter.setNewData(fee_really_list);
                            }
                        } else {
                            if (type!=null){
                                mTestAdapter1.addData(fee_really_list);
                            }else {
                                mTestAdapter.addData(fee_really_list);
                            }
                        }

                } else {
                    ShowToast(mActivity, "查无数据");
                    // Only page 1 shows the empty view; an empty later page only toasts and leaves
                    // page raised, so the next load-more asks for the page after it.
                    if (page == 1) {
                        if (type!=null){
                            setEmpty(mTestAdapter1, myaccountitemRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    getData();

                                }
                            });
                        }else {
                            setEmpty(mTestAdapter, myaccountitemRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    getData();

                                }
                            });
                        }
                    }
                }
            }
        } else {
            String msg = model.getResult().getMsg();
            // A failure whose message contains the empty-data text is handled like an empty
            // result; any other message is shown as is.
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    if (type!=null){
                        setEmpty(mTestAdapter1, myaccountitemRecyclerView, new OnclickItem() {
                            @Override
                            public void onClick(int pos) {
                                page = 1;
                                getData();

                            }
                        });
                    }else {
                        setEmpty(mTestAdapter, myaccountitemRecyclerView, new OnclickItem() {
                            @Override
                            public void onClick(int pos) {
                                page = 1;
                                getData();

                            }
                        });
                    }
                }
            } else {
                ShowToast(mActivity, msg);
            }
        }
        // Both are finished whichever one was started, so neither indicator keeps spinning.
        myaccountitemRefreshLayout.finishRefresh();
        myaccountitemRefreshLayout.finishLoadmore();

    }

    @Override
    public void getGatherInfoFail(String msg) {
        ShowToast(mActivity,msg);
        // Undoes the load-more increment so the same page is asked for again next time; page never
        // drops below 1.
        if (page > 1) {
            page--;
        }
        myaccountitemRefreshLayout.finishRefresh();
        myaccountitemRefreshLayout.finishLoadmore();
    }

    /**
     * Read by initView, getData and the callbacks, so it should be set before the view is first
     * created and not changed afterwards.
     */
    public void setType(String type){
        this.type=type;
    }
}
