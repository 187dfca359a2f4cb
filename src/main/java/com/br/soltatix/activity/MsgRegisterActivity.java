/*
 * Shows the stored registration notices, the rows read by DBUtilsgzqNew.chaUser(2), as a list that
 * grows by pages of ten. Each load copies every row into list. getCurrentList then cuts list into
 * numbered pages in map, using the shared cursor index. listCurrent is what the adapter shows, and
 * one page from map is appended to it per load, with page naming the next page to take. A refresh,
 * the MY_REGISTER broadcast and IsReadEvent all reload from the first page. The clear dialog
 * deletes the rows and resets this paging state.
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
import com.br.soltatix.adapter.MsgLibAdapter2;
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
 * 作用：注册通知 页面
 */

public  class MsgRegisterActivity extends MvpActivity implements OnRefreshListener, OnLoadmoreListener {

    public Activity mActivity;

    /**
     * Created once in initView; the load methods only push new contents into it with update.
     */
    private MsgLibAdapter2 mAdapter;

    /**
     * list holds every type-2 message copied out of the Realm results; listCurrent holds only the
     * pages appended so far.
     */
    private ArrayList<PushMessageNew> list = new ArrayList<>();
    private ArrayList<PushMessageNew> listCurrent = new ArrayList<>();

    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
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
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout msgRefreshLayout;
    private ArrayList<Integer> delete = new ArrayList<>();
    /**
     * flag stays 0 in this class; it is passed to the adapter and to the detail screen, and it
     * selects the flag == 0 branches.
     */
    private int flag = 0;
    public String type;
    private BroadcastReceiver receiver;
    private View notDataView;//空数据时展示的View
    /**
     * page is the key in map of the next page to append, index is the read position in list used
     * by getPageData, and sum is the page count.
     */
    private int page = 0;
    private int index = 0;
    private int sum = 0;
    private boolean isedit = false;
    private SPConfig spConfig;
    /**
     * Page number mapped to up to ten messages; rebuilt by getCurrentList.
     */
    private HashMap<Integer, ArrayList<PushMessageNew>> map = new HashMap();
    /**
     * Set after a clear so that read-state events do not trigger a reload; getMsgTwo sets it back
     * to false.
     */
    private boolean isclear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_msg);
        ButterKnife.bind(this);
        // Any MY_REGISTER broadcast reloads the list from the first page; it is unregistered in
        // onDestroy.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                getMsgTwo();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.MY_REGISTER);// 只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, intentFilter);
        // initBar needs the views bound just above; initView must run before getMessage because it
        // creates mAdapter, notDataView and spConfig.
        initBar();
        initView();
        getMessage();
    }


    /**
     * Reloads from storage and restarts at the first page, without resetting the refresh header.
     */
    public void getMsgTwo() {
        if (spConfig.getUserInfo()!=null) {
            // Shows the empty view if the user is logged out, or if nothing is shown yet.
            if (listCurrent == null || listCurrent.size() == 0) {
                mAdapter.setEmptyView(notDataView);
            }
        }
        else {
            mAdapter.setEmptyView(notDataView);
        }
        if (flag == 0) {
            ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(2);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
            // getPageData reads from index, so it must be 0 before the pages are rebuilt, or every
            // page would come out empty.
            index = 0;
            getCurrentList();
            listCurrent.clear();
            page = 0;
            // With no messages map is empty, and map.get(0) would be null, so addAll is skipped.
            if (map.size() > 0) {
                listCurrent.addAll(map.get(page));
                page++;
            }
            isclear = false;
            if (mAdapter != null) {
                mAdapter.update(listCurrent, flag);
                mAdapter.notifyDataSetChanged();
            }

        }


    }



    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left://返回上一级
                finish();
                break;
            case R.id.toolbar_right://清空消息
                deleteMsg();
                break;
        }
    }

    /**
     * Asks for confirmation only when there is something to clear.
     */
    public void deleteMsg() {
        if (list != null && list.size() != 0) {
            ShowDialog("是否清空全部消息");

        }
    }

    void ShowDialog(String str) {
        DialogUtil mDialog = new DialogUtil(this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                // Deletes the stored type-2 rows, then resets every piece of paging state so the
                // next load starts clean.
                DBUtilsgzqNew.shan(2);
                map.clear();
                index = 0;
                page = 0;
                // The IsReadEvent posted below reaches this activity's own subscriber on the main
                // thread, and isclear keeps that handler from reloading.
                isclear = true;
                listCurrent.clear();
                list.clear();
                mAdapter.update(listCurrent, flag);
                setEmpty();
                MyApp.setRead(true);
                EventBus.getDefault().post(new IsReadEvent(true,1));

            }

            @Override
            public void cancle() {

            }
        });
        TextView btnTv = new TextView(this);

        btnTv.setText(str);
        // Unit 0 is pixels, matching the pixel value that getDimension returns.
        btnTv.setTextSize(0, getResources().getDimension(R.dimen.x12));
        mDialog.setContent(btnTv);

    }

    public void setEmpty() {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Used on first load and by onRefresh, which resets page and index first; on first load both
     * are still 0 from their initial values.
     */
    private void getMessage() {

        if (list != null) {
            list.clear();
        }
        ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(2);

        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        getCurrentList();
        if (listCurrent != null && mAdapter != null) {
            listCurrent.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Appends page page of map; on a fresh load that is page 0.
        if (list != null && listCurrent != null && map.size() > 0) {
            listCurrent.addAll(map.get(page));

        }
        boolean isAllRead = SPConfig.getInstance(MsgRegisterActivity.this).isRead(2);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        }

        // If nothing was appended, the adapter is cleared and shows the empty view. Otherwise the
        // shown list is updated and page moves on so the next load-more takes the following page.
        if (listCurrent == null || listCurrent.size() == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            listCurrent = new ArrayList<>();
        } else if (mAdapter == null) {
            mAdapter = new MsgLibAdapter2(R.layout.message_center_item_new, list, flag);
            msgRecyclerView.setAdapter(mAdapter);
            page++;
        } else {
            mAdapter.update(listCurrent, flag);
            page++;
        }

    }

    /**
     * Splits list into pages of ten, rounding up. For example, 23 messages give sum = 2 + 1 = 3,
     * so the pages hold 10, 10 and 3. 20 messages give sum = 2 with no trailing empty page.
     */
    private void getCurrentList() {
        map.clear();
        if (list != null) {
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
     * Takes the next ten messages starting at index, or fewer at the end of list. It advances
     * index, so consecutive calls return consecutive pages.
     */
    private ArrayList<PushMessageNew> getPageData() {
        ArrayList<PushMessageNew> currentPageData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (index < list.size())
                currentPageData.add(list.get(index++));
        }

        return currentPageData;
    }


    /**
     * Sets up the refresh header, the list and its adapter, the empty view and the item clicks; it
     * also registers this activity with EventBus.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recyclerView);
        msgRefreshLayout = (SmartRefreshLayout) findViewById(R.id.msg_refreshLayout);

        mClassicsHeader = (ClassicsHeader) msgRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second format replaces the SimpleDateFormat set on the line above.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        // When the progress image is a layer list, only its first layer is kept.
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        //不显示上次更新时间
        mClassicsHeader.setEnableLastTime(false);


        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        msgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // spConfig is assigned here, and getMsgTwo, onRefresh and the empty-view click all read
        // it.
        spConfig = SPConfig.getInstance(this);
        if (spConfig.getUserInfo()!=null) {
            ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
            RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(2);
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessageNew pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
        }
        // For a logged-out user the adapter starts with the empty list from the field initializer.
        mAdapter = new MsgLibAdapter2(R.layout.message_center_item_new, list, flag);
        msgRecyclerView.setAdapter(mAdapter);

        msgRefreshLayout.setOnRefreshListener(this);
        msgRefreshLayout.setOnLoadmoreListener(this);

        // Inflated against the list's parent for layout params only, without being attached; the
        // adapter shows it when it has no data.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) msgRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spConfig.getUserInfo()!=null) {
                    onRefresh(msgRefreshLayout);
                }

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is looked up in listCurrent, the list handed to the adapter
                // by update.
                PushMessageNew pushMessage = listCurrent.get(position);
                if (flag == 0) {
                    mAdapter.tabOne(position, listCurrent);
                    boolean isAllRead = SPConfig.getInstance(MsgRegisterActivity.this).isRead(2);
                    if (!isAllRead) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    } else {
                        // When everything is read, the posted event also reaches onEventMainThread
                        // here, which reloads the list because isclear is false.
                        MyApp.setRead(true);
                        EventBus.getDefault().post(new IsReadEvent(true, 1, "1"));
                    }
                }

                // Opens the detail screen with the message's type, content, title, time and the
                // current flag.
                Intent i = new Intent(MsgRegisterActivity.this, MessageCenterContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", pushMessage.getType());
                bundle.putString("content", pushMessage.getContent());
                bundle.putString("title", pushMessage.getTitle());
                bundle.putString("time", pushMessage.getAddtime());
                bundle.putInt("flag", flag);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    private void initBar() {
        //设置bar
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // The margin is in raw pixels.
        params.leftMargin = 30;
        toolbarLeft.setLayoutParams(params);
        toolbarTitle.setText("注册通知");
        toolbarRight.setText("清空消息");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        if (page > 0 && page < sum) {
            getMoreMessage();

        }
        mAdapter.notifyDataSetChanged();
        refreshlayout.finishLoadmore();
    }

    /**
     * list is read again here, but the appended page comes from map as it was built by the last
     * getCurrentList.
     */
    private void getMoreMessage() {

        ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
        RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(2);
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessageNew pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        listCurrent.addAll(map.get(page));
        boolean isAllRead = SPConfig.getInstance(MsgRegisterActivity.this).isRead(2);
        if (!isAllRead) {
            Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        }


        // The empty branch only replaces listCurrent; unlike getMessage it does not touch the
        // adapter or the empty view.
        if (listCurrent == null || listCurrent.size() == 0) {
            listCurrent = new ArrayList<>();
        } else if (mAdapter == null) {
            mAdapter = new MsgLibAdapter2(R.layout.message_center_item_new, list, flag);
            msgRecyclerView.setAdapter(mAdapter);
            page++;

        } else {
            mAdapter.update(listCurrent, flag);
            page++;

        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (spConfig.getUserInfo()!=null) {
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
     * 接收消息已读状态变化的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadEvent event) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);

    }
}
