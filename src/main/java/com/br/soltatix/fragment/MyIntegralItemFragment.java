/*
 * Shows integral income or expense records page by page, fetching them itself with a Volley
 * request instead of a presenter. setType picks the endpoint URL and must run before the first
 * onCreateView, because that call builds the adapter with type and loads page 1 from url. Response
 * callbacks replace the list on page 1, append on later pages, show an empty view or a toast when
 * a page has no rows, and finish the refresh and load-more indicators. The root view is cached, so
 * later onCreateView calls return it without loading again.
 */
package com.br.soltatix.fragment;

import android.app.Activity;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MyIntegralIemAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.bean.entity.MyIntegralIcomeInfo;
import com.br.soltatix.bean.entity.ResultInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.ShowLoginUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyIntegralItemFragment extends Fragment {

    RecyclerView myaccountitemRecyclerView;
    SmartRefreshLayout myaccountitemRefreshLayout;
    private Activity mActivity;
    public static List<ResultInfo> fee_really_list = new ArrayList<>();
    /**
     * Rows of the latest response; null until the first response arrives, so the adapter starts
     * without data.
     */
    private List<MyIntegralIcomeInfo.DataBean.ListBean> list ;
    private MyIntegralIemAdapter mTestAdapter;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    private int page = 1;
    private View inflate;
    private LayoutInflater inflater;
    /**
     * Shown when page 1 comes back empty; tapping it reloads from page 1.
     */
    private View notDataView;
    private String type;
    /**
     * Set only by setType; it stays null if setType is never called.
     */
    private String url;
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
            inflate = inflater.inflate(R.layout.fragment_my_integral_item, container, false);
            this.inflater = inflater;
            // Captured for getData and the response callbacks.
            mActivity = getActivity();
            initView();
            getData();
        }
        return inflate;
    }


    private void initView() {
        myaccountitemRecyclerView=(RecyclerView)inflate.findViewById(R.id.myaccountitem_recyclerView);
        myaccountitemRefreshLayout=(SmartRefreshLayout)inflate.findViewById(R.id.myaccountitem_refreshLayout);
        mClassicsHeader = (ClassicsHeader) myaccountitemRefreshLayout.getRefreshHeader();
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        myaccountitemRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myaccountitemRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter takes type as it is at this moment, so a later setType does not reach
            // it.
            mTestAdapter = new MyIntegralIemAdapter(R.layout.myintegralitem_listitem, list,type);
            myaccountitemRecyclerView.setAdapter(mTestAdapter);
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it only through setEmptyView.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) myaccountitemRecyclerView.getParent(), false);

        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                getData();
            }
        });
        // Registered only as the refresh listener; load-more is handled by the listener set below,
        // so this onLoadmore stays empty.
        myaccountitemRefreshLayout.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getData();
            }
        });
        myaccountitemRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; a network error lowers it again, while an
                // empty result leaves it raised.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // The app-wide Volley queue runs the request and delivers both callbacks.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        // The page goes out as a string, e.g. page 2 becomes "p"="2".
        map.put("p", "" + page);

        // Method 1 is Volley's POST; the response is parsed into MyIntegralIcomeInfo and handed to
        // one of the two listeners below.
        GsonRequest<MyIntegralIcomeInfo> res = new GsonRequest<MyIntegralIcomeInfo>(1, url, MyIntegralIcomeInfo.class, new Response.Listener<MyIntegralIcomeInfo>() {
            @Override
            public void onResponse(MyIntegralIcomeInfo info) {
                // Only the code string "10000" counts as success; any other code hands the server
                // message to ShowLoginUtil.
                if (info.getResult().getCode().equals("10000")) {
                    list = info.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the adapter's data, later pages append; e.g. a second
                        // page of 10 rows is added after the first page's rows.
                        if (page == 1) {
                                mTestAdapter.setNewData(list);
                        } else {
                                mTestAdapter.addData(list);
                        }

                    } else {
                        // An empty page 1 clears the data and shows the empty view; an empty later
                        // page only toasts and leaves page raised.
                        if (page == 1) {
                                mTestAdapter.setNewData(null);
                                mTestAdapter.setEmptyView(notDataView);
                        }else {
                            Toast.makeText(getActivity(),"没有了",Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Both indicators are finished whichever one was started.
                    myaccountitemRefreshLayout.finishRefresh();
                    myaccountitemRefreshLayout.finishLoadmore();
                } else {
                    ShowLoginUtil.showLoginUtil(mActivity, info
                            .getResult().getMsg());
                    myaccountitemRefreshLayout.finishRefresh();
                    myaccountitemRefreshLayout.finishLoadmore();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                ShowLoginUtil.showLoginUtil(mActivity, arg0.toString());
                // Undoes the load-more increment so the failed page is asked for again next time;
                // page never drops below 1.
                if (page > 1) {
                    page--;
                }
                        myaccountitemRefreshLayout.finishRefresh();
                        myaccountitemRefreshLayout.finishLoadmore();
            }
        }, map);

        queue.add(res);


    }


    /**
     * "1" selects GET_INTEGRAL_ZC and any other value GET_INTEGRAL_SR; type must be non-null,
     * since equals is called on it.
     */
    public void setType(String type) {
        this.type = type;
            if (type.equals("1")){
                url= WebSite.GET_INTEGRAL_ZC;
            }else{
                url= WebSite.GET_INTEGRAL_SR;
            }
    }
}
