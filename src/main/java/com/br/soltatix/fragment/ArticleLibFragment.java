/*
 * Shows a paged article list of one type in a pull-to-refresh RecyclerView, loading through
 * ArticleLibPresenter. onCreateView inflates once and keeps the view, initView wires the adapter
 * and the refresh listeners, and getData sends the current page and type. Results come back to
 * getArticleLibDataSuccess or getArticleLibDataFail, which either replace the list on page 1 or
 * append to it, roll the page back on errors, and end the refresh and load-more animations on
 * every path. The page field is the shared state: refresh and the empty-view retry reset it to 1,
 * and load-more advances it.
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
import com.br.soltatix.adapter.ArticleLibAdapter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.ArticleLibModelBean;
import com.br.soltatix.contract.ArticleLibContract;
import com.br.soltatix.presenter.ArticleLibPresenter;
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

public class ArticleLibFragment extends MvpFragment<ArticleLibPresenter> implements ArticleLibContract.View {


    /**
     * Root view cached across view recreations; non-null means the layout is already inflated and
     * bound, so onCreateView returns it as is.
     */
    private View inflate;
    private LayoutInflater inflater;
    /**
     * 1-based page number sent as "p"; set to 1 by refresh, raised by load-more and lowered by one
     * after an error on page 2 or later.
     */
    private int page = 1;
    /**
     * Holds only the last page of items received; earlier pages live in the adapter, which gets
     * new items through setNewData or addData.
     */
    private List<ArticleLibModelBean.DataBean.ListBean> list;
    /**
     * Sent as the "type" parameter; if setType is never called, string concatenation sends the
     * text "null".
     */
    public String type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.storemsgitem_recyclerView)
    RecyclerView storemsgitemRecyclerView;

    private ArticleLibAdapter mTestAdapter;
    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //避免多次加载Fragment
        ViewGroup parent = (ViewGroup) inflate.getParent();
        // Detaching the cached view from its old container lets onCreateView hand the same view to
        // a new container; a view that still has a parent cannot be added to another.
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_article_lib, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
            // The first page is requested only on the first inflation; later recreations show the
            // items already held by the adapter.
            getData();

        }

        return inflate;
    }

    private void initView() {
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // If the header's progress drawable is layered, only its first layer is kept.
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setEnableLoadmore(true);
        // recyclerview相关
        storemsgitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));  //线性布局
        storemsgitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        mTestAdapter = new ArticleLibAdapter(R.layout.articlelib_listitem, list, this, mActivity);
        storemsgitemRecyclerView.setAdapter(mTestAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down refresh restarts from page 1, so the success handler replaces the
                // contents rather than appending.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and a failed load-more steps it
                // back so the same page is requested again.
                page++;
                getData();
            }
        });
    }


    private void getData() {
        Map<String, String> map = GetMap.getMap(mActivity);
        // Example: after two load-mores from a fresh list the request carries p=3.
        map.put("p", page + "");
        map.put("type", type + "");
        mvpPresenter.getArticleLibData(map);
    }


    @Override
    protected ArticleLibPresenter createPresenter() {
        return new ArticleLibPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getArticleLibDataSuccess(ArticleLibModelBean model) {
        // A non-success code splits two ways: a message containing the empty-data text is treated
        // as no results, and any other message as an error that undoes the page advance.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                // Only on page 1 does the list switch to an empty view; tapping it resets to page
                // 1 and requests again.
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
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
            }
        } else {
            list = model.getData().getList();
            if (list != null && list.size() > 0) {
                // 装载数据
                if (page == 1) {
                    // Page 1 replaces the adapter contents, so a refresh drops items from earlier
                    // pages; later pages are appended.
                    mTestAdapter.setNewData(list);
                } else {
                    mTestAdapter.addData(list);
                }
            } else {
                // A success code with a null or empty list is handled like the empty-data message
                // above.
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
        // Both finish calls run whichever gesture started the request, so neither the refresh
        // header nor the load-more footer is left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getArticleLibDataFail(String msg) {
        ShowToast(mActivity, msg);
        // Example: a load-more raised page from 2 to 3 and failed, so page returns to 2 and the
        // next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Takes effect only for requests made after the call, so it must run before the view is first
     * created for the first page to use it.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reloads from page 1 the same way a pull-down refresh does, but without the pull gesture.
     */
    public void onRefresh() {
        page = 1;
        getData();
    }
}
