/*
 * Shows a paged list of merchants filtered by a status, with a header row showing the total count.
 * getData builds the parameters and passes them to StoreMsgItemPresenter.getStoreData, and the
 * presenter reports back through getStoreDataSuccess or getStoreDataFail as the contract's View.
 * Page 1 replaces the rows and sets the count, later pages append, and a failure rolls page back
 * so the next load-more asks for the same page again. The view is inflated once and cached, and
 * setSx lets a caller reload from page 1, for example after the status has changed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.soltatix.R;
import com.br.soltatix.adapter.StoreMsgItemAdapter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.contract.StoreMsgItemContract;
import com.br.soltatix.presenter.StoreMsgItemPresenter;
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

//我的商户
public class StoreMsgItemFragment extends MvpFragment<StoreMsgItemPresenter> implements StoreMsgItemContract.View {

    /**
     * Status filter sent as the "status" parameter; it should be set through setType before the
     * view is first created.
     */
    public String type;
    @BindView(R.id.storemsgitem_recyclerView)
    RecyclerView storemsgitemRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife; it is found in the header view that initView inflates.
     */
    TextView storemsgitemCount;
    private View inflate;
    private LayoutInflater inflater;
    private StoreMsgItemAdapter mTestAdapter;
    /**
     * Still null when the adapter is built, and reassigned to each successful response's list.
     */
    private List<StoreMsgModelBean.DataBean.ListBean> list;
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;
    private int page = 1;

    public StoreMsgItemFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so that a later onCreateView can add it to a new container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_store_msg_item, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            getData();
        }
        return inflate;
    }

    private void initView() {
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        //列表
        storemsgitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        storemsgitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new StoreMsgItemAdapter(R.layout.storemsgitem_listitem, list);
        // The header is inflated without a parent into a local variable that hides the field of
        // the same name, and addHeaderView places it above the rows.
        View inflate = inflater.inflate(R.layout.mymerchantnext_headview, null);
        storemsgitemCount = inflate.findViewById(R.id.mymerchantnextitem_count);
        mTestAdapter.addHeaderView(inflate);

        storemsgitemRecyclerView.setAdapter(mTestAdapter);
        // This listener is registered through setOnRefreshListener, so only its onRefresh is used;
        // load-more is handled by the listener set just below.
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
                page++;
                getData();
            }
        });
    }

    /**
     * The page and status are added to the shared parameters from GetMap before the presenter is
     * asked for data.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("p", "" + page);
        map.put("status", type);
        mvpPresenter.getStoreData(map);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected StoreMsgItemPresenter createPresenter() {
        // The presenter is created with this fragment as the view that receives its success and
        // failure callbacks.
        return new StoreMsgItemPresenter(this);
    }

    /**
     * Loading is shown only through the refresh header, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Handles a response that arrived: any non-success code resets the header count to "0", and an
     * empty-data message on page 1 also shows a retryable empty view.
     */
    @Override
    public void getStoreDataSuccess(StoreMsgModelBean model) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, storemsgitemRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            } else {
                ShowToast(mActivity, msg);
            }
            storemsgitemCount.setText("0");
        } else {
           list = model.getData().getList();
            if (null != list && list.size() > 0) {
                // Only page 1 updates the header count, using the server's count text, for example
                // "25", while later pages just append rows.
                if (page == 1) {
                    String count = model.getData().getCount();
                    storemsgitemCount.setText(count);
                    mTestAdapter.setNewData(list);
                } else {
                    mTestAdapter.addData(list);
                }
            } else {
                // An empty successful list shows the no-data toast, and on page 1 it also shows
                // the retryable empty view.
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter, storemsgitemRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        // Both indicators are stopped on every success path, so the gesture animation ends.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getStoreDataFail(String msg) {
        ShowToast(mActivity, msg);
        // Undoes the increment made by load-more: if page had moved from 2 to 3 and the request
        // fails, page returns to 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Lets a caller restart the list from page 1 with the current status.
     */
    public void setSx() {
        page = 1;
        getData();
    }
}
