/*
 * Shows the stored notice messages from DBUtilsgzqNew.chaUser(4) in a paged list with
 * pull-to-refresh and load-more, and lets the user open one or clear them all. Rows are copied
 * from Realm into list, getCurrentList slices list into 10-item pages in map, and listCurrent
 * collects the pages shown so far, with page counting them. index is the slicing cursor and must
 * be 0 before each rebuild. A refresh or an IsReadEvent reloads back to the first page, a
 * broadcast reloads while keeping the pages already shown, and load-more appends the next page
 * from map. Clearing goes through a confirm dialog and sets isclear so the activity's own event
 * does not trigger a reload.
 */
package com.br.soltatix.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MsgLibAdapter4;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.IsReadEvent;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.broadcastreseiver.DBUtilsgzqNew;
import com.br.soltatix.utils.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.DynamicTimeFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the refresh and the load-more handler for msgRefreshLayout; there is no presenter,
 * so all data work happens in this class.
 */
public class MsgNoticeActivity extends MvpActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_right1)
    TextView toolbarRight1;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout msgRefreshLayout;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;

    public Activity mActivity;
    private View notDataView;
    private MsgLibAdapter4 mAdapter;
    public String type;
    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Every row read from chaUser(4), in the order returned; each reload replaces it with a fresh
     * list.
     */
    private ArrayList<PushMessageNew> list = new ArrayList<PushMessageNew>();
    /**
     * Items handed to the adapter: pages 0 to page-1 of map joined in order. Item click positions
     * index into it.
     */
    private ArrayList<PushMessageNew> listCurrent = new ArrayList<PushMessageNew>();
    private ArrayList<Integer> delete = new ArrayList<Integer>();
    /**
     * Private and never reassigned, so it stays 0 and every flag == 0 branch runs; it is also
     * passed to the adapter and to the detail screen.
     */
    private int flag = 0;
    /**
     * Number of pages already appended to listCurrent, which is also the key of the next page that
     * load-more fetches.
     */
    private int page = 0;
    /**
     * Read position in list for getPageData; slicing starts from it, so a rebuild needs it at 0.
     */
    private int index = 0;
    /**
     * Page count, the ceiling of list.size() / 10.
     */
    private int sum = 0;
    private boolean isedit = false;
    /**
     * Set when the user confirms clearing and reset by getMsgFour; while it is set, an IsReadEvent
     * does not trigger a refresh.
     */
    private boolean isclear = false;
    /**
     * Maps a page number to its items, at most 10 per page; rebuilt by getCurrentList.
     */
    private HashMap<Integer, ArrayList<PushMessageNew>> map = new HashMap<Integer, ArrayList<PushMessageNew>>();
    private SPConfig spConfig;

    /**
     * Registered for Constant.MY_SYSTEM_MSG in onCreate and removed in onDestroy; each broadcast
     * reloads through getMsgFour.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMsgFour();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_msg);
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.MY_SYSTEM_MSG);
        registerReceiver(receiver, intentFilter);
        // initView must run before getMessage: it creates mAdapter, notDataView and spConfig,
        // which getMessage and onResume use.
        initBar();
        initView();
        getMessage();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("公告通知");
        toolbarRight.setText("清空消息");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads from the database and shows only page number page, so callers reset page and index
     * to 0 first, as onRefresh does and as the initial field values give in onCreate. With 23
     * rows, sum is 3, listCurrent becomes the first 10 rows and page becomes 1. With no rows map
     * is empty, so the adapter is emptied and shows notDataView.
     */
    private void getMessage() {
        if (list != null) {
            list.clear();
        }
        ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(4);
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        // Slices the new list starting from index; the first page is correct here only because
        // index is already 0.
        getCurrentList();
        // Drops the previously shown pages so the reloaded first page replaces them instead of
        // being appended.
        if (listCurrent != null && mAdapter != null) {
            listCurrent.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (list != null && listCurrent != null && map.size() > 0) {
            listCurrent.addAll(map.get(page));
            Log.e("map.get(page)", "" + String.valueOf(map.get(page)));
        }
        Log.e("listCurrent", "" + listCurrent.toString());
        boolean isAllRead = SPConfig.getInstance(this).isRead(4);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        if (listCurrent != null && listCurrent.size() != 0) {
            if (mAdapter == null) {
                mAdapter = new MsgLibAdapter4(R.layout.message_center_item_new, list, flag);
                msgRecyclerView.setAdapter(mAdapter);
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                page++;
            }
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            listCurrent = new ArrayList<>();
        }
    }

    /**
     * Runs each time the screen returns, for example from the detail screen, and rebinds the
     * adapter to listCurrent. It relies on initView having set spConfig and mAdapter. Without user
     * info, or with nothing loaded, only the empty view is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (spConfig.getUserInfo() != null) {
            if (listCurrent != null && listCurrent.size() != 0) {
                mAdapter.setNewData(listCurrent);
            } else {
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Registers for EventBus, sets up the refresh header and the list, and creates the adapter
     * over the full list; getMessage then narrows the adapter to the first page.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recyclerView);
        msgRefreshLayout = (SmartRefreshLayout) findViewById(R.id.msg_refreshLayout);
        mClassicsHeader = (ClassicsHeader) msgRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // When the progress view draws a LayerDrawable, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        spConfig = SPConfig.getInstance(this);
        // Rows are loaded only when user info is stored; otherwise list keeps its empty initial
        // value.
        if (spConfig.getUserInfo() != null) {
            ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(4);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
        }
        mAdapter = new MsgLibAdapter4(R.layout.message_center_item_new, list, flag);
        msgRecyclerView.setAdapter(mAdapter);
        msgRefreshLayout.setOnRefreshListener(this);
        msgRefreshLayout.setOnLoadmoreListener(this);

        // Inflated against the list's parent only to get layout parameters, not attached; the
        // adapter shows it when it has no data.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) msgRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries a refresh, but only when user info is present.
                if (spConfig.getUserInfo() != null) {
                    onRefresh(msgRefreshLayout);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marking read via tabOne applies only when flag is 0. If everything in category 4
                // is now read, an IsReadEvent(true, 3, "1") is posted so that other screens can
                // clear their badge.
                // position indexes listCurrent, which must match what the adapter shows. Both come
                // from the same update calls. The item is read before the event refreshes the list.
                PushMessageNew pushMessage = listCurrent.get(position);
                if (flag == 0) {
                    mAdapter.tabOne(position, listCurrent);
                    boolean isAllRead = SPConfig.getInstance(MsgNoticeActivity.this).isRead(4);
                    if (!isAllRead) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    } else {
                        MyApp.setRead(true);
                        EventBus.getDefault().post(new IsReadEvent(true,3,"1"));
                    }
                }
                // Opens the detail screen with the message fields copied into extras; the read
                // state has already been updated above.
                Intent toMessageCenterContentActivity = new Intent(MsgNoticeActivity.this, MessageCenterContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", pushMessage.getType());
                bundle.putString("content", pushMessage.getContent());
                bundle.putString("title", pushMessage.getTitle());
                bundle.putString("time", pushMessage.getAddtime());
                bundle.putInt("flag", flag);
                toMessageCenterContentActivity.putExtras(bundle);
                startActivity(toMessageCenterContentActivity);
            }
        });
    }

    /**
     * No presenter: this screen reads the database directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reloads after a broadcast while keeping as many pages visible as before. shown is page
     * clamped between 1 and sum: with page 2 and 3 pages it rebuilds 2 pages (20 items); with page
     * 0 it shows 1 page; with no rows sum is 0, nothing is added and page becomes 0. Resetting
     * isclear lets later IsReadEvents refresh again.
     */
    public void getMsgFour() {
        Log.e("getMsg", "444444444444444");
        if (spConfig.getUserInfo() != null) {
            // The empty view is set before the reload; the adapter shows it only if it ends up
            // with no data.
            if (listCurrent == null || listCurrent.size() == 0) {
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            mAdapter.setEmptyView(notDataView);
        }
        if (flag == 0) {
            ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(4);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
            Log.e("list", "" + list.toString());
            Log.e("listsize", "" + list.size());
            // getCurrentList starts from the current index, so index is reset first. The pages
            // already shown are then rebuilt from the new map.
            index = 0;
            getCurrentList();
            int shown = Math.min(Math.max(page, 1), sum);
            listCurrent.clear();
            for (int i = 0; i < shown; i++) {
                listCurrent.addAll(map.get(i));
            }
            page = shown;
            isclear = false;
            if (mAdapter != null) {
                Log.e("listCurrentlistCurrent", "" + listCurrent.size());
                mAdapter.update(listCurrent, flag);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the confirmation only when there is something to clear.
     */
    public void deleteMsg() {
        if (list != null && list.size() != 0) {
            ShowDialog("是否清空全部消息");
        }
    }

    public void setEmpty() {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * On confirm, after DBUtilsgzqNew.shan(4), every paging field goes back to its start and the
     * adapter is emptied. isclear is set before IsReadEvent is posted, so this activity's own
     * subscriber skips the refresh it would otherwise run. Cancel does nothing.
     */
    void ShowDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                DBUtilsgzqNew.shan(4);
                map.clear();
                index = 0;
                page = 0;
                isclear = true;
                listCurrent.clear();
                list.clear();
                mAdapter.update(listCurrent, flag);
                setEmpty();
                MyApp.setRead(true);
                EventBus.getDefault().post(new IsReadEvent(true,3));
            }

            @Override
            public void cancle() {
            }
        });
        // The message goes into a TextView, sized in pixels from R.dimen.x12, which becomes the
        // dialog's content.
        TextView content = new TextView(this);
        content.setText(message);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    // Splits list into pages of 10 items, keyed by page number
    private void getCurrentList() {
        // Old pages are dropped first; when list is null, map stays empty and sum keeps its
        // previous value.
        map.clear();
        if (list != null) {
            // Example: 23 rows give 23 % 10 = 3, so sum = 2 + 1 = 3 with pages of 10, 10 and 3; 20
            // rows give exactly 2 pages; 0 rows give sum 0 and an empty map.
            if (list.size() % 10 == 0) {
                sum = list.size() / 10;
            } else {
                sum = list.size() / 10 + 1;
            }
            for (int i = 0; i < sum; i++) {
                map.put(i, getPageData());
            }
        }
    }

    /**
     * Takes up to 10 items starting at index and moves index past them. The last page can be
     * shorter, and if index is already at the end the page is empty.
     */
    private ArrayList<PushMessageNew> getPageData() {
        ArrayList<PushMessageNew> currentPageData = new ArrayList<PushMessageNew>();
        for (int i = 0; i < 10; i++) {
            if (index < list.size()) {
                currentPageData.add(list.get(index++));
            }
        }
        return currentPageData;
    }

    /**
     * Appends only when the first page is in place (page > 0) and pages remain (page < sum); with
     * 3 pages it appends page 1, then page 2, then stops. The spinner is finished in every case so
     * the layout never stays in the loading state.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (page > 0 && page < sum) {
            Log.e("page", "" + page + "和" + sum);
            getMoreMessage();
        }
        mAdapter.notifyDataSetChanged();
        refreshlayout.finishLoadmore();
    }

    /**
     * Pull-to-refresh, the empty-view tap and IsReadEvent all land here. Resetting page and index
     * lets getMessage start again from the first page. Without user info the spinner is only
     * stopped.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (spConfig.getUserInfo() != null) {
            page = 0;
            index = 0;
            getMessage();
            mAdapter.notifyDataSetChanged();
            refreshlayout.finishRefresh();
        } else {
            refreshlayout.finishRefresh();
        }
    }

    /**
     * Appends page number page from map to listCurrent and advances page. map is not rebuilt here,
     * so the appended page comes from the slicing done in the last getCurrentList call, even
     * though list is read again.
     */
    private void getMoreMessage() {
        ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(4);
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        Log.e("listlist", "" + list.toString());
        Log.e("mapgetMoreMessage", "" + String.valueOf(map.get(page)));
        listCurrent.addAll(map.get(page));
        boolean isAllRead = SPConfig.getInstance(this).isRead(4);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (listCurrent != null && listCurrent.size() != 0) {
            if (mAdapter == null) {
                mAdapter = new MsgLibAdapter4(R.layout.message_center_item_new, list, flag);
                msgRecyclerView.setAdapter(mAdapter);
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                page++;
            }
        } else {
            listCurrent = new ArrayList<>();
        }
    }

    /**
     * Back closes the screen; the right toolbar text asks to clear all messages.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                deleteMsg();
                break;
        }
    }

    /**
     * Both branches do the same thing: any IsReadEvent refreshes to the first page unless a clear
     * has just happened. This includes the events this activity posts itself from item clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadEvent event) {
        boolean msg = event.getMsg();
        if (msg) {
            if (isclear == false) {
                onRefresh(msgRefreshLayout);
            }
        } else {
            if (isclear == false) {
                onRefresh(msgRefreshLayout);
            }
        }
    }


    /**
     * Undoes the receiver registration made in onCreate and the EventBus registration made in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }
}
