/*
 * Shows profit detail rows for one type as a paged list, sending POST requests through the app's
 * Volley queue to WebSite.GET_SOLIT_LIST and letting GsonRequest turn each reply into
 * MyProfitAllItemModelBean. setType has to come before the first onCreateView, because that call
 * builds the view once and sends the first request with the current type. Refresh resets page to 1
 * and load-more advances it. The response listener replaces rows on page 1, appends them later, or
 * shows the empty view or a toast, and the error listener steps page back or shows the empty view.
 * A loading dialog appears only for first-page requests and is hidden by every reply.
 */
package com.br.soltatix.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MyProfitMxItemTypeAdapter;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;
import java.util.Map;

public class MyProfitMxItemGoodsTypeFragment extends Fragment {
    /**
     * Sent as the "type" parameter; string concatenation turns a type that was never set into the
     * text "null".
     */
    public String type;
    RecyclerView myaccountitemRecyclerView;
    SmartRefreshLayout myaccountitemRefreshLayout;
    private View inflate;
    private int page = 1;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private MyProfitMxItemTypeAdapter mTestAdapter;
    private View notDataView;
    private SPConfig spConfig;
    /**
     * Holds only the most recent page's rows and is still null when the adapter is built.
     */
    private List<MyProfitAllItemModelBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    private DialogUtil loadDialogUtil;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            // Views in this layout are looked up by id in initView rather than bound by
            // annotation.
            inflate = inflater.inflate(R.layout.fragment_my_profit_all_item1_type, container, false);
            this.inflater = inflater;
            initView();
            getData();
        }

        return inflate;
    }

    private void initView() {
        // The empty view's click handler checks for user info through this config.
        spConfig = SPConfig.getInstance(getActivity());
        myaccountitemRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.myaccountitem_refreshLayout);
        myaccountitemRecyclerView = (RecyclerView) inflate.findViewById(R.id.myaccountitem_recyclerView);

        mClassicsHeader = (ClassicsHeader) myaccountitemRefreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mClassicsHeader.setEnableLastTime(false);
        myaccountitemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        myaccountitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new MyProfitMxItemTypeAdapter(R.layout.profitmxitem_listitem, list);
        //添加Header视图
        View inflate = inflater.inflate(R.layout.hui_headview, null);
        mTestAdapter.addHeaderView(inflate);
        myaccountitemRecyclerView.setAdapter(mTestAdapter);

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
                page++;
                getData();
            }
        });

    }

    private void getData() {
        postProfitInfo();
    }

    /**
     * A single DialogUtil is created lazily and reused, and hiding it only dismisses when it
     * reports being shown, so hiding after a load-more request that never showed it does nothing.
     */
    private void isShowDialog(boolean isShow) {
        if (isShow) {
            if (loadDialogUtil == null) {
                loadDialogUtil = new DialogUtil(getActivity());
            }
            loadDialogUtil.show();
        } else {
            if (loadDialogUtil != null && loadDialogUtil.isShow()) {
                loadDialogUtil.dismiss();
            }
        }
    }

    private void postProfitInfo() {
        // Load-more requests skip the dialog, so only a first-page load blocks the screen.
        if (page == 1) {
            isShowDialog(true);
        }
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(getActivity());
        map.put("p", page + "");
        map.put("type", type + "");
        map.put("search", "");
        GsonRequest<MyProfitAllItemModelBean> request = new GsonRequest<MyProfitAllItemModelBean>(Request.Method.POST, WebSite.GET_SOLIT_LIST,
                MyProfitAllItemModelBean.class, new Response.Listener<MyProfitAllItemModelBean>() {
            @Override
            public void onResponse(MyProfitAllItemModelBean info) {
                isShowDialog(false);
                // For a non-success code, page is not stepped back: if page 3 returns an error
                // message, page stays 3 and the next load-more asks for page 4.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String msg1 = info.getResult().getMsg();
                    if (msg1.contains("数据为空")) {
                        if (page == 1) {
                            setEmpty(mTestAdapter, myaccountitemRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    getData();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "查无数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), msg1, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A successful reply overwrites the field with that page alone; the adapter
                    // keeps the accumulated rows.
                    list = info.getData().getList();
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            mTestAdapter.setNewData(list);
                        } else {
                            mTestAdapter.addData(list);
                        }
                    } else {
                        // An empty page after the first only shows a toast, and page keeps its
                        // value, so an empty page 4 is followed by a request for page 5.
                        if (page == 1) {
                            setEmpty(mTestAdapter, myaccountitemRecyclerView, new OnclickItem() {
                                @Override
                                public void onClick(int pos) {
                                    page = 1;
                                    getData();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "查无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                myaccountitemRefreshLayout.finishRefresh();
                myaccountitemRefreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isShowDialog(false);
                // A network error clears a first page to the empty view; on later pages the rows
                // stay and page steps back so the same page is requested again.
                if (page == 1) {
                    setEmpty(mTestAdapter, myaccountitemRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                } else {
                    // Here the page is stepped back, unlike the empty-data and error-message paths
                    // in the response listener.
                    page--;
                }
                myaccountitemRefreshLayout.finishRefresh();
                myaccountitemRefreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(request);
    }

    /**
     * The empty view is inflated once, with the RecyclerView's parent used for layout parameters
     * but not attached to it; its click listener keeps the callback from that first call, and
     * later calls reuse the same view. setNewData(null) clears the rows before the empty view is
     * set.
     */
    public void setEmpty(BaseQuickAdapter mAdapter, RecyclerView mRecyclerView, final OnclickItem onclickItem) {
        if (notDataView == null) {
            notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            notDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click reloads only when user info is stored; otherwise it does nothing.
                    if (spConfig.getUserInfo() != null) {
                        onclickItem.onClick(0);
                    }
                }
            });
        }
        if (mAdapter != null) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }


    /**
     * A type set after the view exists is used only by the next refresh or load-more request.
     */
    public void setType(String type) {
        this.type = type;
    }

}
