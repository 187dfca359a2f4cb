/*
 * Shows gather-info records of type "2" as a paged list in a RecyclerView inside a pull-to-refresh
 * layout, loading them through the MVP presenter. The root view is inflated, bound and filled only
 * on the first onCreateView; later calls return the same view, and onDestroyView detaches it so it
 * can be shown again. Pull-to-refresh sets page to 1 and load-more advances it, then getData sends
 * the current page. The contract callbacks replace the rows for page 1, append them for later
 * pages, show the empty view or a toast, and stop both refresh animations.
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
import java.util.Map;

public class MyProfitAllItem2Fragment extends MvpFragment<MyAccountItemPresenter>implements MyAccountItemContract.View {

    @BindView(R.id.myprofitallitem2_recyclerView)
     RecyclerView myprofitallitem2RecyclerView;
    @BindView(R.id.myprofitallitem2_refreshLayout)
    SmartRefreshLayout myprofitallitem2RefreshLayout;
    /**
     * Cached root view; it stays null until the first onCreateView, and that null check is what
     * keeps setup and the first request from running twice.
     */
    private View inflate;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private MyProfitAllItem2Adapter mTestAdapter;

    /**
     * One-based page number sent as "p"; it is the only paging state, shared by both listeners and
     * both callbacks.
     */
    private int page = 1;
    /**
     * Static, so it outlives every instance; the adapter starts with its own empty list, and each
     * successful page reassigns this to the newest page only, not the whole shown list.
     */
    public static ArrayList<GatherInfoModelBean.DataBean.ListBean> fee_really_list = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root still belongs to the old container, and Android refuses to add a view
        // that already has a parent, so it is removed here before onCreateView hands it out again.
        ViewGroup parent = (ViewGroup)inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning to this fragment reuses the existing view, adapter and rows, so no request is
        // made on re-creation.
        if(inflate==null){
            inflate = inflater.inflate(R.layout.fragment_my_profit_all_item2, container,false);
            this.inflater=inflater;
            ButterKnife.bind(this,inflate);
            initView();
            getData();
        }


        return inflate;
    }

    private void initView() {

        mClassicsHeader = (ClassicsHeader) myprofitallitem2RefreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the header's progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }


        mClassicsHeader.setEnableLastTime(false);
        myprofitallitem2RecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));//这里用线性显示 类似于listview
        myprofitallitem2RecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows arrive only through setNewData or addData in the success
        // callback.
        mTestAdapter = new MyProfitAllItem2Adapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());

        myprofitallitem2RecyclerView.setAdapter(mTestAdapter);

        // This listener's onLoadmore is left empty, and load-more is handled by the listener
        // registered next.
        myprofitallitem2RefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getData();
            }
        });
        myprofitallitem2RefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request and rolled back on failure, so after a failed
                // page 2 the next pull asks for page 2 again.
                page++;
                getData();
            }
        });


    }

    /**
     * GetMap supplies the base parameters, and the page, type "2" and empty start and end times
     * are added to them.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap( getActivity());
        map.put("p", page + "");
        map.put("type", "2");
        map.put("starttime", "");
        map.put("endtime", "");
        mvpPresenter.getGatherInfo(map,1);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getGatherInfoSuccess(GatherInfoModelBean model) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg1 = model.getResult().getMsg();
            // The empty-data message does not step page back, so after page 2 comes back empty the
            // next load-more asks for page 3.
            if (msg1.contains("数据为空")) {
                ShowToast(mActivity,"查无数据");
                // Only a first page shows the empty view; its click resets to page 1 and fetches
                // again.
                if(page==1){
                    setEmpty(mTestAdapter, myprofitallitem2RecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page=1;
                            getData();
                        }
                    });
                }
            } else {
                if (page > 1) {
                    page--;
                }
                ShowToast(mActivity,msg1);
            }
        } else {
               // The field takes this page's rows only: page 1 replaces the adapter's data, while
               // page 3, for example, is appended after pages 1 and 2.
               fee_really_list = (ArrayList<GatherInfoModelBean.DataBean.ListBean>) model.getData().getList();
            if (fee_really_list != null && fee_really_list.size() > 0) {
                if (page == 1) {
                    mTestAdapter.setNewData(fee_really_list);
                } else {
                    mTestAdapter.addData(fee_really_list);
                }
            } else {
                ShowToast(mActivity,"查无数据");
                if(page==1){
                    setEmpty(mTestAdapter, myprofitallitem2RecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page=1;
                            getData();
                        }
                    });
                }

            }
        }


        // Both finish calls run on every outcome, so whichever gesture started the request has its
        // animation stopped.
        myprofitallitem2RefreshLayout.finishRefresh();
        myprofitallitem2RefreshLayout.finishLoadmore();
    }

    @Override
    public void getGatherInfoFail(String msg) {
        // The failure path leaves the list as it is and steps a load-more page back.
        if (page > 1) {
            page--;
        }
        ShowToast(mActivity,msg);
        myprofitallitem2RefreshLayout.finishRefresh();
        myprofitallitem2RefreshLayout.finishLoadmore();
    }

    @Override
    protected MyAccountItemPresenter createPresenter() {
        return new MyAccountItemPresenter(this);
    }

}
