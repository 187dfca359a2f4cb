/*
 * Shows one paged list of profit rows. onCreateView builds the view once, then getData posts the
 * page number and the three setType values and fills the adapter from the reply. Pull-to-refresh
 * resets page to 1 and load-more raises it. Page 1 replaces the rows and later pages append them,
 * while an empty result or a failure falls back to the empty view or a toast. The page field is
 * shared by every callback, and a failed later page is stepped back so that the next load-more
 * asks for the same page again.
 */
package com.br.soltatix.fragment;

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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * One day's profit detail list in ProfitMxActivity / ProfitMxGoodsActivity, paged from
 * GET_SOLIT_LIST like MyProfitMxItemGoodsTypeFragment. setType(type, date, profitType) must come
 * before the view is made: type is the list ("1" profit, "shop_profit" goods commission), date the
 * day (yyyy-MM-dd) and profitType the kind of profit ("NORMAL_PROFIT" 普通分润, "EQUAL_PROFIT"
 * 平级分润, or the goods sub-type).
 */
public class MyProfitMxTypeFragment extends Fragment {

    private String type;
    private String date;
    private String profitType;

    private View inflate;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyProfitMxItemTypeAdapter mAdapter;
    private View notDataView;
    /**
     * 1-based page of the next request; raised before a load-more and lowered again if that
     * request fails.
     */
    private int page = 1;

    public void setType(String type, String date, String profitType) {
        this.type = type;
        this.date = date;
        this.profitType = profitType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the first request happen only once; later calls return the kept view, so
        // the rows and page survive view recreation.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_my_profit_all_item1_type, container, false);
            initView();
            getData();
        }
        return inflate;
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.myaccountitem_refreshLayout);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.myaccountitem_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no rows; getData fills it through setNewData or addData.
        mAdapter = new MyProfitMxItemTypeAdapter(R.layout.profitmxitem_listitem, null);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so it asks for the next page; for example, after page
                // 2 is shown, load-more sends p=3.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // Starts from the map GetMap returns for this activity and adds the paging and filter
        // fields to it.
        Map<String, String> map = GetMap.getMap(getActivity());
        map.put("p", page + "");
        // Null setType values are sent as empty strings rather than left out, so every field is
        // present in each request.
        map.put("type", type == null ? "" : type);
        map.put("time", date == null ? "" : date);
        map.put("profit_type", profitType == null ? "" : profitType);
        map.put("search", "");
        GsonRequest<MyProfitAllItemModelBean> request = new GsonRequest<MyProfitAllItemModelBean>(Request.Method.POST, WebSite.GET_SOLIT_LIST,
                MyProfitAllItemModelBean.class, new Response.Listener<MyProfitAllItemModelBean>() {
            @Override
            public void onResponse(MyProfitAllItemModelBean info) {
                // The reply can arrive after the fragment was detached, when getActivity may be
                // null, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                // A failure whose message contains 数据为空 counts as no rows, not as an error; any
                // other failure message is shown as a toast.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        noData();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    List<MyProfitAllItemModelBean.DataBean.ListBean> list = info.getData() == null ? null : info.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 (first load or refresh) replaces the list; later pages append to
                        // the rows already shown.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    } else {
                        noData();
                    }
                }
                // Both are finished whichever gesture started the request, so neither indicator
                // keeps running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                // On a network failure, page 1 shows the empty view, which offers a retry; a later
                // page is stepped back, so a failed p=3 returns page to 2 and the next load-more
                // retries 3.
                if (page == 1) {
                    showEmpty();
                } else {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(request);
    }

    /**
     * No rows: page 1 shows the empty view, a later page only says so and keeps the rows shown.
     */
    private void noData() {
        if (page == 1) {
            showEmpty();
        } else {
            Toast.makeText(getActivity(), "查无数据", Toast.LENGTH_SHORT).show();
        }
    }

    private void showEmpty() {
        if (notDataView == null) {
            // Inflated once and reused; a tap reloads from page 1.
            notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
            notDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getData();
                }
            });
        }
        // Rows are cleared first so that the empty view is what shows.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root from its old container so onCreateView can return it again
        // without it already having a parent.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
    }
}
