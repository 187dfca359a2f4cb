/*
 * Shows one paged list of profit records for a single type code, fetched through
 * MyProfitAll1ItemTypePresenter, with pull-to-refresh and load-more. The owning tab fragment calls
 * setType before the view exists. getData then sends that code with the page number and an empty
 * search term. Responses arrive in getMyProfitInfoDataSuccess or getMyProfitInfoDataFail, which
 * replace the rows on page 1, append on later pages, roll the page back when a load-more fails and
 * stop both refresh indicators. The root view is inflated once and reused.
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
import com.br.soltatix.adapter.MyProfitAllItem1TypeAdapter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.MyProfitAll1ItemTypeContract;
import com.br.soltatix.presenter.MyProfitAll1ItemTypePresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;
import java.util.Map;

public class MyProfitAllItem1TypeFragment extends MvpFragment<MyProfitAll1ItemTypePresenter> implements MyProfitAll1ItemTypeContract.View {

    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Cached root, inflated only while null. A recreated view returns the same tree and sends no
     * new request.
     */
    private View inflate;
    private LayoutInflater inflater;
    @BindView(R.id.myaccountitem_recyclerView)
    RecyclerView myaccountitemRecyclerView;
    @BindView(R.id.myaccountitem_refreshLayout)
    SmartRefreshLayout myaccountitemRefreshLayout;
    /**
     * One-based page to request. Refresh sets it to 1 and load-more increments it.
     */
    private int page = 1;
    private MyProfitAllItem1TypeAdapter mTestAdapter;
    /**
     * Null until the first successful response. After that it holds the list from the latest
     * response.
     */
    private List<MyProfitAllItemModelBean.DataBean.ListBean> list;
    /**
     * Sent as the "type" request parameter and set through setType before the view is created.
     */
    public String type;

    @Override
    protected MyProfitAll1ItemTypePresenter createPresenter() {
        return new MyProfitAll1ItemTypePresenter(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) inflate.getParent();
        // Detaches the cached root from its old container, because a view that already has a
        // parent cannot be added to the new one.
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            //布局
            inflate = inflater.inflate(R.layout.fragment_my_profit_all_item1_type, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        return inflate;
    }

    private void initView() {
        //实例化RefreshHeader, 对应的api: refreshLayout.getRefreshHeader()
        mClassicsHeader = (ClassicsHeader) myaccountitemRefreshLayout.getRefreshHeader();
        //获取 刷新 上拉图标
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            //获取经典下拉头部的默认箭头图像
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        myaccountitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myaccountitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // list is still null at this point. Rows arrive later through setNewData or addData.
        mTestAdapter = new MyProfitAllItem1TypeAdapter(R.layout.myprofitallitem1type_listitem, list);

        // Static header from hui_headview. Nothing inside it is looked up or updated.
        View inflate = inflater.inflate(R.layout.hui_headview, null);
        mTestAdapter.addHeaderView(inflate);

        myaccountitemRecyclerView.setAdapter(mTestAdapter);
        // Only onRefresh acts here, because load-more goes to the listener set next. Resetting to
        // page 1 makes the success handler replace the rows instead of appending them.
        myaccountitemRefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        myaccountitemRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Decremented again on failure, so the next load-more requests the same page.
                page = page + 1;
                getData();
            }
        });
    }

    private void getData() {
        // For example, page 2 with type "6" sends p="2", type="6" and search="" on top of the base
        // map from GetMap.getMap.
        Map<String, String> map = GetMap.getMap(getActivity());
        map.put("p",""+page);
        map.put("type", type);
        map.put("search","");
        mvpPresenter.getMyProfitInfoData(map);
    }

    /**
     * MyProfitAllItem1Fragment's pager adapter calls this with "3", "6", "9" or "8".
     */
    public void setType(String type) {
        this.type = type;
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getMyProfitInfoDataSuccess(MyProfitAllItemModelBean myProfitAllItemModelBean) {
        // On a non-success code, a message containing "数据为空" shows "查无数据". On page 1 it also shows
        // the empty view, whose retry reloads page 1. Any other message rolls a load-more page
        // back and shows that message. On success, a non-empty list replaces the rows on page 1 or
        // appends on later pages, and an empty list is handled like the empty-data message.
        if (!GetMsgCodeUtil.getInstance().isSucceed(myProfitAllItemModelBean.getResult().getCode())) {
            String msg = myProfitAllItemModelBean.getResult().getMsg();
            if (msg.contains("数据为空")){
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter,myaccountitemRecyclerView,new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }else {
                if (page > 1) {
                    page = page - 1;
                }
                ShowToast(mActivity, msg);
            }
        } else {
            list = myProfitAllItemModelBean.getData().getList();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    mTestAdapter.setNewData(list);
                } else {
                    mTestAdapter.addData(list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter,myaccountitemRecyclerView,new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        // Runs on every path, so either running indicator is stopped.
        myaccountitemRefreshLayout.finishRefresh();
        myaccountitemRefreshLayout.finishLoadmore();
    }

    @Override
    public void getMyProfitInfoDataFail(String msg) {
        // Page 1 is left as is, so a failed first load or refresh still asks for page 1 next time.
        if (page > 1) {
            page = page - 1;
        }
        ShowToast(mActivity, msg);
        myaccountitemRefreshLayout.finishRefresh();
        myaccountitemRefreshLayout.finishLoadmore();
    }
}
