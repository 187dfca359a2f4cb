/*
 * Shows the signed-in user's points notifications in a refreshable list that grows by ten messages
 * on each load-more, reading them from the local Realm store with DBUtilsgzqNew.chaUser(3). Each
 * load copies the query results into list, getCurrentList cuts that into ten-item pages kept in
 * map, and page points at the next page to append to listCurrent, which the adapter displays.
 * Pull-to-refresh, tapping the empty view, IsReadEvent posts and the MY_JIFEN_MSG broadcast all
 * rebuild the list from page 0, while load-more appends map.get(page). The toolbar's right action
 * deletes every stored message of this kind after a confirmation dialog.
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
import com.br.soltatix.adapter.MsgLibAdapter3;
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

public class JiFenMsgActivity extends MvpActivity implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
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

    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    public Activity mActivity;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout msgRefreshLayout;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    private MsgLibAdapter3 mAdapter;

    private View notDataView;
    public String type;
    /**
     * Full copy of the latest query results, which getCurrentList slices into pages.
     */
    private ArrayList<PushMessageNew> list = new ArrayList<>();
    /**
     * Messages shown so far, from page 0 up to page - 1; item clicks index into it by adapter
     * position, so it must stay in step with the adapter's data.
     */
    private ArrayList<PushMessageNew> listCurrent = new ArrayList<>();
    private ArrayList<Integer> delete = new ArrayList<>();
    /**
     * Never reassigned in this class, so it stays 0 and every flag == 0 branch runs; it is also
     * handed to the adapter and to the detail screen.
     */
    private int flag = 0;
    /**
     * Number of the next page to append from map; 0 means nothing is shown yet, which also stops
     * onLoadmore from loading.
     */
    private int page = 0;
    /**
     * Read cursor into list used by getPageData; it must be 0 before getCurrentList runs, or the
     * pages start partway through list.
     */
    private int index = 0;
    /**
     * Page count from the last getCurrentList, that is list.size() divided by ten and rounded up.
     */
    private int sum = 0;

    private boolean isedit = false;
    /**
     * Set after a confirmed clear so that IsReadEvent posts, including the one the clear itself
     * sends, don't reload; getMsgTRD resets it.
     */
    private boolean isclear = false;
    /**
     * Page number mapped to that page's messages, rebuilt by getCurrentList.
     */
    private HashMap<Integer, ArrayList<PushMessageNew>> map = new HashMap<>();
    private SPConfig spConfig;
    /**
     * Reloads when a MY_JIFEN_MSG broadcast arrives; it is registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMsgTRD();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_msg);
        // Binding must come before initBar, which uses the bound toolbar views.
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.MY_JIFEN_MSG);
        registerReceiver(receiver, filter);
        initBar();
        // initView creates mAdapter and notDataView, which getMessage uses, so it has to run
        // first.
        initView();
        getMessage();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; onEventMainThread receives the
        // IsReadEvent posts.
        EventBus.getDefault().register(this);
        msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recyclerView);
        msgRefreshLayout = (SmartRefreshLayout) findViewById(R.id.msg_refreshLayout);

        mClassicsHeader = (ClassicsHeader) msgRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This format replaces the one set on the line above, and setEnableLastTime(false) below
        // then hides the time.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // If the progress drawable is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }

        mClassicsHeader.setEnableLastTime(false);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        spConfig = SPConfig.getInstance(this);
        // Without user info list stays empty, so the adapter starts with no items.
        if (spConfig.getUserInfo() != null) {
            ArrayList<PushMessageNew> m = new ArrayList<>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(3);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
        }
        // The adapter starts on the full list; getMessage then swaps in the first page through
        // update.
        mAdapter = new MsgLibAdapter3(R.layout.message_center_item_new, list, flag);
        msgRecyclerView.setAdapter(mAdapter);
        msgRefreshLayout.setOnRefreshListener(this);
        msgRefreshLayout.setOnLoadmoreListener(this);
        // Inflated against the recycler's parent for its layout params but not attached; the
        // adapter shows it when it has no items.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) msgRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view reloads, but only for a signed-in user.
                if (spConfig.getUserInfo() != null) {
                    onRefresh(msgRefreshLayout);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tabOne gets the tapped position and the shown list; if SPConfig then reports all
                // of type 3 as read, the app-wide read flag is set and an IsReadEvent is posted,
                // which also reloads this screen unless isclear is set.
                if (flag == 0) {
                    mAdapter.tabOne(position, listCurrent);
                    boolean isAllRead = SPConfig.getInstance(JiFenMsgActivity.this).isRead(3);
                    if (!isAllRead) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    } else {
                        MyApp.setRead(true);
                        EventBus.getDefault().post(new IsReadEvent(true, 2, "1"));
                    }
                }
                Intent toMessageCenterContentActivity = new Intent(JiFenMsgActivity.this, MessageCenterContentActivity.class);
                Bundle bundle = new Bundle();

                // The position indexes listCurrent, so listCurrent must hold the same items in the
                // same order as the adapter.
                PushMessageNew pushMessage = listCurrent.get(position);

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


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The left icon gets a 30-pixel left margin, and the right text becomes the clear-messages
     * action handled by onViewClicked.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        params.leftMargin = 30;
        toolbarLeft.setLayoutParams(params);
        toolbarTitle.setText("积分通知");
        toolbarRight.setText("清空消息");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * This reloads from the database. It recomputes pages from the start of list, shows the first
     * page again, and only the flag == 0 path updates the adapter.
     */
    public void getMsgTRD() {
        if (spConfig.getUserInfo() != null) {
            // The empty view is attached before reloading: always when signed out, and when signed
            // in only if nothing is shown.
            if (listCurrent == null || listCurrent.size() == 0) {
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            mAdapter.setEmptyView(notDataView);
        }
        if (flag == 0) {
            ArrayList<PushMessageNew> m = new ArrayList<>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(3);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
            Log.e("list", "" + list.toString());
            Log.e("listsize", "" + list.size());

            // index is reset here so that the map is built from the start of list.
            index = 0;
            getCurrentList();
            listCurrent.clear();
            page = 0;
            // With no messages map is empty and map.get(0) would be null, so the first page is
            // added only when it exists; page then becomes 1 so that load-more can continue.
            if (map.size() > 0) {
                listCurrent.addAll(map.get(page));
                page++;
            }

            // Clearing is over once fresh data is loaded, so IsReadEvent posts trigger reloads
            // again.
            isclear = false;


            if (mAdapter != null) {
                Log.e("listCurrentlistCurrent", "" + listCurrent.size());
                mAdapter.update(listCurrent, flag);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    public void deleteMsg() {
        // The confirmation appears only when there is something to clear.
        if (list != null && list.size() != 0) {
            ShowDialog("是否清空全部消息");
        }
    }

    public void setEmpty() {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }


    void ShowDialog(String str) {
        // Confirm deletes the stored type 3 messages and resets paging, both lists and the adapter
        // to the empty state; isclear is set before the IsReadEvent post so this activity's own
        // subscriber does not reload. Cancel does nothing.
        DialogUtil instance = new DialogUtil(this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {

                DBUtilsgzqNew.shan(3);
                map.clear();
                index = 0;
                page = 0;
                isclear = true;
                listCurrent.clear();
                list.clear();
                mAdapter.update(listCurrent, flag);
                setEmpty();
                MyApp.setRead(true);
                EventBus.getDefault().post(new IsReadEvent(true, 2));


            }

            @Override
            public void cancle() {

            }
        });

        TextView content = new TextView(this);
        content.setText(str);
        // The size comes from the x12 dimension and is applied in raw pixels.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));

        instance.setContent(content);
    }

    /**
     * Reached through the binding class's click listeners: the left icon closes the screen and the
     * right text asks to clear all messages.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadEvent event) {
        // Both values of getMsg lead to the same reload; only isclear blocks it.
        boolean msg = event.getMsg();
        if (msg) {
            if (!isclear) {
                onRefresh(msgRefreshLayout);
            }
        } else {
            if (!isclear) {
                onRefresh(msgRefreshLayout);
            }
        }
    }

    /**
     * Example: 23 messages give sum = 3 and pages of 10, 10 and 3 under keys 0 to 2, 20 messages
     * give sum = 2, and an empty list gives sum = 0 and an empty map. Each getPageData call
     * continues from index, so the keys follow list order.
     */
    private void getCurrentList() {
        map.clear();
        if (list != null) {
            if (list.size() % 10 == 0) {
                sum = list.size() / 10;
            } else {
                sum = (list.size() / 10) + 1;
            }
            for (int i = 0; i < sum; i++) {
                map.put(i, getPageData());
            }
        }

    }

    /**
     * Takes up to ten items starting at index and moves index past them; near the end it returns
     * fewer, and once index reaches list.size() it returns an empty list.
     */
    private ArrayList<PushMessageNew> getPageData() {
        ArrayList<PushMessageNew> currentPageData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (index < list.size()) {


                currentPageData.add(list.get(index++));
            }

        }
        return currentPageData;
    }

    /**
     * Callers reset page and index first, as onRefresh does; the first run from onCreate relies on
     * both starting at 0.
     */
    private void getMessage() {

        if (list != null) {
            list.clear();
        }
        ArrayList<PushMessageNew> m = new ArrayList<>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(3);
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;

        getCurrentList();
        //刷新清空，再赋值
        if (listCurrent != null && mAdapter != null) {
            // listCurrent is cleared before refilling so that a refresh replaces the shown items
            // instead of appending to them.
            listCurrent.clear();
            mAdapter.notifyDataSetChanged();
        }
        // map.size() > 0 guards against taking a null page when there are no messages.
        if (list != null && listCurrent != null && map.size() > 0) {
            listCurrent.addAll(map.get(page));
            Log.e("map.get(page)", "" + map.get(page));

        }
        Log.e("listCurrent", "" + listCurrent.toString());

        boolean isAllRead = SPConfig.getInstance(this).isRead(3);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // With nothing to show, page is left unchanged (0 after a refresh), which keeps onLoadmore
        // from appending.
        if (listCurrent == null || listCurrent.size() == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            listCurrent = new ArrayList<>();
        } else {
            if (mAdapter == null) {
                mAdapter = new MsgLibAdapter3(R.layout.message_center_item_new, list, flag);
                msgRecyclerView.setAdapter(mAdapter);
                // After the first page, page becomes 1, the page the next load-more will take.
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                page++;
            }
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loads only after a first page was shown and while pages remain; for example, with sum =
        // 3 pages 1 and 2 can be appended, and at page 3 nothing more is added.
        if (page > 0 && page < sum) {
            Log.e("page", page + "和" + sum);

            getMoreMessage();

        }
        mAdapter.notifyDataSetChanged();

        // The footer is always finished, even when nothing was loaded.
        refreshlayout.finishLoadmore();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without user info the spinner is only stopped, and the list is left as it is.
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


    private void getMoreMessage() {
        ArrayList<PushMessageNew> m = new ArrayList<>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(3);
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        Log.e("listlist", "" + list.toString());
        Log.e("mapgetMoreMessage", "" + map.get(page));


        // Appends the page prepared by the last getCurrentList; the list just reloaded does not
        // change map until the next refresh.
        listCurrent.addAll(map.get(page));


        boolean isAllRead = SPConfig.getInstance(this).isRead(3);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        if (listCurrent == null || listCurrent.size() == 0) {
            listCurrent = new ArrayList<>();
        } else {
            if (mAdapter == null) {
                mAdapter = new MsgLibAdapter3(R.layout.message_center_item_new, list, flag);
                msgRecyclerView.setAdapter(mAdapter);
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                // page moves on so that the next load-more takes the following page.
                page++;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registrations in onCreate and initView, so neither keeps delivering to a
        // destroyed activity.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

}
