/*
 * Shows a paged list of search results for the category and date range chosen on the previous
 * screen. onCreate reads type, start_date and end_date from the intent and picks the adapter for
 * that type; getData then builds the request map and calls the presenter method for that type. The
 * presenter answers through the matching success or fail callback. That callback fills or appends
 * to the adapter, shows an empty view on a first page with no data, and stops the refresh and
 * load-more spinners. The page field is shared by all of these: pull-to-refresh resets it to 1,
 * and each load-more adds one before requesting.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.BillAdapter;
import com.br.soltatix.adapter.MyAccountIemAdapter;
import com.br.soltatix.adapter.MyProfitAllItem1TypeAdapter;
import com.br.soltatix.adapter.MyProfitAllItem2Adapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BillModelBean;
import com.br.soltatix.bean.GatherInfoModelBean;
import com.br.soltatix.bean.MyProfitAllItemModelBean;
import com.br.soltatix.contract.SearchResultContract;
import com.br.soltatix.fragment.MyProfitAllItem1Fragment;
import com.br.soltatix.presenter.SearchResultPresenter;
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

public class SearchResultActivity extends MvpActivity<SearchResultPresenter> implements SearchResultContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myprofit_recyclerView)
    RecyclerView myprofitRecyclerView;
    /**
     * Page number sent as "p"; 1 means a fresh list, and higher values append. For example, a
     * refresh followed by two load-mores sends 1, 2 and 3.
     */
    private int page = 1;
    private String startTimestamp;
    private String endTimestamp;

    private String type;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Only the adapter matching the type is created, and the others stay null. Each success
     * callback touches only its own adapter.
     */
    private MyProfitAllItem1TypeAdapter mTestAdapter1;
    private MyProfitAllItem2Adapter mTestAdapter2;
    private MyAccountIemAdapter mTestAdapter3;
    private BillAdapter mTestAdapter4;
    private List<MyProfitAllItemModelBean.DataBean.ListBean> list;
    /**
     * Static, so it is shared by every instance of this screen. It is replaced wholesale by each
     * successful response for types 2, 3, 4 and 6.
     */
    public static List<GatherInfoModelBean.DataBean.ListBean> fee_really_list = new ArrayList<>();
    private List<BillModelBean.DataBean.ListBean> bill_lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initBar();
        initView();
        getData();
    }
    /**
     * Each type picks a presenter call and a "type" parameter. Type 1 sends the type held by
     * MyProfitAllItem1Fragment to getSearchFl. Types 2, 4 and 6 all go to getSearchFlTx, with "2",
     * "1" and "3" respectively. Type 3 goes to getSearchSk and type 5 to getSearchZd, and neither
     * adds a "type" key. Any other value sends nothing. Every branch starts from GetMap's base map
     * and adds the page and the date range as passed in.
     */
    private void getData() {
        if (type.equals("1")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("type", MyProfitAllItem1Fragment.type);
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchFl(map);
        } else if (type.equals("2")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("type", "2");
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchFlTx(map);
        } else if (type.equals("3")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchSk(map);
        } else if (type.equals("4")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("type", "1");
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchFlTx(map);
        } else if (type.equals("5")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchZd(map);
        } else if (type.equals("6")) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("p", page + "");
            map.put("type", "3");
            map.put("starttime", startTimestamp);
            map.put("endtime", endTimestamp);
            mvpPresenter.getSearchFlTx(map);
        }

    }
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("搜索结果");
    }

    /**
     * The intent must carry a "type" extra, because it is compared with equals here and in
     * getData.
     */
    private void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        startTimestamp = intent.getStringExtra("start_date");
        endTimestamp = intent.getStringExtra("end_date");
        // Takes the header's progress drawable, using its first layer when it is layered, and
        // turns off the last-refresh time line.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mDrawableProgress = ((ImageView) mClassicsHeader.getProgressView()).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        myprofitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myprofitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must match the callback for the type. Type 1 uses mTestAdapter1 via
        // getSearchFlSuccess, and types 2, 4 and 6 share mTestAdapter2 via getSearchFlTxSuccess.
        // Type 3 uses mTestAdapter3 via getSearchSkSuccess, and type 5 uses mTestAdapter4 via
        // getSearchZdSuccess.
        if (type.equals("1")) {
            mTestAdapter1 = new MyProfitAllItem1TypeAdapter(R.layout.myprofitallitem1type_listitem, list);
            myprofitRecyclerView.setAdapter(mTestAdapter1);
        } else if (type.equals("2")) {
            mTestAdapter2 = new MyProfitAllItem2Adapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            myprofitRecyclerView.setAdapter(mTestAdapter2);
        } else if (type.equals("3")) {
            mTestAdapter3 = new MyAccountIemAdapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            myprofitRecyclerView.setAdapter(mTestAdapter3);
        } else if (type.equals("4")) {
            mTestAdapter2 = new MyProfitAllItem2Adapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            myprofitRecyclerView.setAdapter(mTestAdapter2);
        }else if (type.equals("5")){
            mTestAdapter4 = new BillAdapter(R.layout.myaccountitem_listitem,bill_lists);
            myprofitRecyclerView.setAdapter(mTestAdapter4);
        }else if (type.equals("6")){
            mTestAdapter2 = new MyProfitAllItem2Adapter(R.layout.myaccountitem_listitem, new ArrayList<GatherInfoModelBean.DataBean.ListBean>());
            myprofitRecyclerView.setAdapter(mTestAdapter2);
        }
        // Refresh restarts at page 1 and reloads. The onLoadmore here is empty; paging is driven
        // by the load-more listener registered next.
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
                // The page is advanced before the request, so the success callback sees the new
                // number and appends rather than replaces.
                page++;
                getData();
            }
        });
    }

    /**
     * The presenter takes this activity as its view and reports each request back through the
     * matching success or fail method.
     */
    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    /**
     * The reply is checked in two steps. A failing result code whose message contains the
     * empty-data text counts as no results, and any other failing code shows the server's message.
     * A passing code with a null or empty list also counts as no results. The empty view, whose
     * click reloads from page 1, is set only on page 1, so on later pages the rows already shown
     * stay. Both spinners are stopped at the end whatever branch ran.
     */
    @Override
    public void getSearchFlSuccess(MyProfitAllItemModelBean model) {
        boolean isSucceed = GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode());
        if (!isSucceed) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter1, myprofitRecyclerView, new OnclickItem() {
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
        } else {
            list = model.getData().getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the adapter's rows, covering both the first load and a
                // pull-to-refresh; later pages append.
                if (page == 1) {
                    mTestAdapter1.setNewData(list);
                } else {
                    mTestAdapter1.addData(list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter1, myprofitRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Request failure only shows the message and stops the spinners. The page number is not rolled
     * back, so the next load-more asks for the page after the failed one.
     */
    @Override
    public void getSearchFlFail(String msg) {
        ShowToast(mActivity, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Same flow as getSearchFlSuccess, applied to mTestAdapter2 for types 2, 4 and 6. The received
     * list also replaces the static fee_really_list.
     */
    @Override
    public void getSearchFlTxSuccess(GatherInfoModelBean model) {
        boolean isSucceed = GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode());
        if (!isSucceed) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter2, myprofitRecyclerView, new OnclickItem() {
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
        } else {
            fee_really_list = model.getData().getList();
            if (fee_really_list != null && fee_really_list.size() > 0) {
                if (page == 1) {
                    mTestAdapter2.setNewData(fee_really_list);
                } else {
                    mTestAdapter2.addData(fee_really_list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter2, myprofitRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getSearchFlTxFail(String msg) {
        ShowToast(mActivity, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Same flow for type 3 on mTestAdapter3, also storing the received page in the static
     * fee_really_list.
     */
    @Override
    public void getSearchSkSuccess(GatherInfoModelBean model) {
        boolean isSucceed = GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode());
        if (!isSucceed) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter3, myprofitRecyclerView, new OnclickItem() {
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
        } else {
            fee_really_list = model.getData().getList();
            if (fee_really_list != null && fee_really_list.size() > 0) {
                if (page == 1) {
                    mTestAdapter3.setNewData(fee_really_list);
                } else {
                    mTestAdapter3.addData(fee_really_list);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter3, myprofitRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getSearchSkFail(String msg) {
        ShowToast(mActivity, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Same flow for type 5 on mTestAdapter4. bill_lists is reassigned to each received page, so it
     * holds only the latest page, not every row shown.
     */
    @Override
    public void getSearchZdSuccess(BillModelBean model) {
        boolean isSucceed = GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode());
        if (!isSucceed) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter4, myprofitRecyclerView, new OnclickItem() {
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
        } else {
            bill_lists = model.getData().getList();
            if (bill_lists != null && bill_lists.size() > 0) {
                if (page == 1) {
                    mTestAdapter4.setNewData(bill_lists);
                } else {
                    mTestAdapter4.addData(bill_lists);
                }
            } else {
                ShowToast(mActivity, "查无数据");
                if (page == 1) {
                    setEmpty(mTestAdapter4, myprofitRecyclerView, new OnclickItem() {
                        @Override
                        public void onClick(int pos) {
                            page = 1;
                            getData();
                        }
                    });
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getSearchZdFail(String msg) {
        ShowToast(mActivity, msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
    /**
     * Bound to the toolbar back button; it closes the screen and leaves the shared static list as
     * it is.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
