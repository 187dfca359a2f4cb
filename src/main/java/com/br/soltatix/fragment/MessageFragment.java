/*
 * Shows the signed-in user's stored push messages in a pull-to-refresh list, ten per page.
 * Messages are read from DBUtilsgzq.chaUser() into list, then getCurrentList cuts them into map
 * pages numbered from 0. listCurrent, which backs the adapter, grows one page at a time: onRefresh
 * resets it and shows page 0, and onLoadmore appends the next page. The shared cursors index and
 * page must be zeroed before a rebuild. An IsReadEvent triggers a reload unless the user has just
 * cleared every message (isclear).
 */
package com.br.soltatix.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.MessageCenterContentActivity;
import com.br.soltatix.adapter.MessageAdapter;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.entity.IsReadEvent;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.broadcastreseiver.DBUtilsgzq;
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
 * Describe : 消息中心主页
 */

public class MessageFragment extends MvpFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout msgRefreshLayout;

    public Activity mActivity;
    private ClassicsHeader mClassicsHeader;
    //下拉刷新Drawable
    private Drawable mDrawableProgress;
    //列表的适配器
    private MessageAdapter mAdapter;
    //展示的内容
    private ArrayList<PushMessage> list = new ArrayList<>();
    //展示的内容
    private ArrayList<PushMessage> listCurrent = new ArrayList<>();
    private ArrayList<Integer> delete = new ArrayList<>();
    /**
     * Passed to the adapter and to the detail screen; the paging and read-state branches run only
     * when it is 0, and nothing in this class changes it from 0.
     */
    private int flag = 0;
    private View notDataView;
    /**
     * Number of the next map page to append; 0 means nothing is shown yet, and each load that
     * shows messages increments it.
     */
    private int page = 0;
    /**
     * Read cursor into list, used by getPageData; it advances across all pages during one
     * getCurrentList call, so it must be 0 beforehand or page 0 starts mid-list.
     */
    private int index = 0;
    /**
     * Page count: the size of list divided by 10, rounded up.
     */
    private int sum = 0;
    private boolean isedit = false;
    private boolean isclear = false;//用户清空消息后为true
    /**
     * Root view kept across view re-creation so the layout is inflated and bound only once.
     */
    private View inflate;
    /**
     * Maps a page number to up to ten messages; getCurrentList rebuilds it from list.
     */
    private HashMap<Integer, ArrayList<PushMessage>> map = new HashMap<Integer, ArrayList<PushMessage>>();
    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached root skips re-inflation, re-binding and a second EventBus
        // registration in initView.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_message, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
        }
        return inflate;
    }

    // 对外部显示最新未读消息的接口
    public void getMsg() {
        // Non-null user info is the logged-in check; the empty view is set when logged out or when
        // nothing is shown yet.
        if (spConfig.getUserInfo() != null) {
            if (listCurrent == null || listCurrent.size() == 0)
                mAdapter.setEmptyView(notDataView);
        } else {
            mAdapter.setEmptyView(notDataView);
        }
        // Rebuilds list and the page map from the database without touching page, so load-more
        // continues from where it was.
        if (flag == 0) {
            ArrayList<PushMessage> m = new ArrayList<>();
            RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessage pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
            Log.e("list", list.toString() + "");
            Log.e("listsize", list.size() + "");


            // index is reset here so the pages are built from the start of list; listCurrent
            // itself is not rebuilt.
            index = 0;
            getCurrentList();
            isclear = false;
            if (mAdapter != null) {
                Log.e("listCurrentlistCurrent", listCurrent.size() + "");
                mAdapter.update(listCurrent, flag);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // 对外部显示消息清空的接口
    public void deleteMsg() {
        // With an empty list there is nothing to clear, so no dialog is shown.
        if (list != null && list.size() != 0) {
            ShowDialog("是否清空全部消息");
        }
    }

    /**
     * Drops the adapter's data and shows the placeholder view.
     */
    public void setEmpty() {
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Builds a confirm/cancel dialog whose body is str in a TextView; confirming deletes every
     * stored message and resets all paging state so the list shows empty.
     */
    void ShowDialog(String str) {
        DialogUtil dialogUtil = new DialogUtil(getActivity(), "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                DBUtilsgzq.shan();
                map.clear();
                index = 0;
                page = 0;
                // Set before posting IsReadEvent below, so onEventMainThread does not reload the
                // list that was just cleared.
                isclear = true;
                listCurrent.clear();
                list.clear();
                mAdapter.update(listCurrent, flag);
                // With nothing left, the app is marked all-read and subscribers are told through
                // EventBus.
                MyApp.setRead(true);
                EventBus.getDefault().post(new IsReadEvent(true));
            }

            @Override
            public void cancle() {
            }
        });
        TextView content = new TextView(getActivity());
        content.setText(str);
        // The dimension x12 is returned in pixels, hence COMPLEX_UNIT_PX.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }


    /**
     * Example: 23 messages give 23 % 10 = 3, so sum = 2 + 1 = 3 and pages 0, 1 and 2 hold 10, 10
     * and 3 messages; 20 messages give exactly 2 pages; an empty list gives sum 0 and an empty
     * map.
     */
    private void getCurrentList() {
        // Cleared first so that no stale pages survive when list shrinks.
        map.clear();
        if (list != null) {
            if (list.size() % 10 == 0) {
                sum = list.size() / 10;
            } else {
                sum = list.size() / 10 + 1;
            }
            //开始往集合里面添加
            for (int i = 0; i < sum; i++) {
                map.put(i, getPageData());
            }
        }
    }

    //分页代码
    private ArrayList<PushMessage> getPageData() {
        // Takes up to ten items from list starting at index and advances index past them; at the
        // end of list it returns a short or empty page.
        ArrayList<PushMessage> currentPageData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (index < list.size())
                currentPageData.add(list.get(index++));
        }
        return currentPageData;
    }

    private void initView() {

        // Registered here once per cached view and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        mClassicsHeader = (ClassicsHeader) msgRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));            //刷新时间更新
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));       //时间显示格式
        // This format replaces the SimpleDateFormat set on the line before.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();                //得到刷新的时候转圈圈的Drawable
        // The progress drawable may be layered; only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);

        // 初始化列表
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (spConfig.getUserInfo() != null) {
            ArrayList<PushMessage> m = new ArrayList<>();
            RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
            for (int i = 0; i < pushMessages.size(); i++) {
                PushMessage pushMessage = pushMessages.get(i);
                m.add(pushMessage);
            }
            list = m;
        }

        // The adapter is built on listCurrent, the same list that later pages are appended to.
        mAdapter = new MessageAdapter(R.layout.message_center_item_new, listCurrent, flag);
        msgRecyclerView.setAdapter(mAdapter);
        msgRefreshLayout.setOnRefreshListener(this);//刷新
        msgRefreshLayout.setOnLoadmoreListener(this);//加载
        // Inflated against the RecyclerView's parent to get layout params, without attaching it;
        // the adapter shows it whenever it has no data.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) msgRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view reloads only when a user is logged in.
                if (spConfig.getUserInfo() != null) {
                    onRefresh(msgRefreshLayout);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // tabOne receives the tapped position and the shown list; if the stored read flag
                // is then true, the app is marked read and an IsReadEvent is posted, which in turn
                // reloads this list.
                if (flag == 0) {
                    mAdapter.tabOne(position, listCurrent);
                    boolean isAllRead = SPConfig.getInstance(getActivity()).isRead();
                    if (!isAllRead) {
                        // 底部红点的显示可能不起作用
                        Drawable d = getResources().getDrawable(R.mipmap.point_sel_red);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    } else {
                        MyApp.setRead(true);
                        EventBus.getDefault().post(new IsReadEvent(true));
                    }
                }

                // Guards against a position past listCurrent, then opens
                // MessageCenterContentActivity with the message's type, content, title and add
                // time, plus flag.
                if (position < listCurrent.size()) {
                    PushMessage pushMessage = listCurrent.get(position);
                    Intent toMessageCenterContentActivity = new Intent(getActivity(), MessageCenterContentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", flag);
                    bundle.putInt("type", pushMessage.getType());
                    bundle.putString("content", pushMessage.getContent());
                    bundle.putString("title", pushMessage.getTitle());
                    bundle.putString("time", pushMessage.getAddtime());
                    toMessageCenterContentActivity.putExtras(bundle);
                    startActivity(toMessageCenterContentActivity);
                }
            }
        });
        // First load; it does nothing unless a user is logged in.
        onRefresh(msgRefreshLayout);//刷新消息列表
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, puts the shown pages back into the adapter, or shows the empty view when
        // logged out or when nothing is shown.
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
     * 获取推送消息内容
     */
    private void getMessage() {
        // Rebuilds list and map from the database, then replaces listCurrent with page 0 only;
        // callers must zero page and index first, as onRefresh does.
        ArrayList<PushMessage> m = new ArrayList<>();
        RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessage pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
            /*一共有多满页*/
        getCurrentList();
        if (listCurrent != null && mAdapter != null) {
            // Cleared and notified before refilling, so the RecyclerView never shows items from
            // the old list.
            listCurrent.clear();
            mAdapter.notifyDataSetChanged();
        }
        // map.get(page) exists only when at least one page was built; page is 0 here after
        // onRefresh.
        if (list != null && listCurrent != null && map.size() > 0) {
            listCurrent.addAll(map.get(page));
            Log.e("map.get(page)", map.get(page) + "");
        }
        Log.e("listCurrent", listCurrent.toString() + "");
        boolean isAllRead = SPConfig.getInstance(getActivity()).isRead();//判断是否全部已读，显示底部的红点
        if (!isAllRead) {
            // 底部红点的显示可能不起作用
            Drawable d = getResources().getDrawable(R.mipmap.point_sel_red);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        // With no messages, page stays at 0, which makes onLoadmore do nothing.
        if (listCurrent == null || listCurrent.size() == 0) {
            // 没有消息
            mAdapter.setEmptyView(notDataView);
            listCurrent = new ArrayList<PushMessage>();
        } else {
            // Both paths increment page to 1, so the next load-more asks for page 1.
            if (mAdapter == null) {
                mAdapter = new MessageAdapter(R.layout.message_center_item_new, listCurrent, flag);
                msgRecyclerView.setAdapter(mAdapter);
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                page++;
            }
        }

    }

    public void showDot(ArrayList<PushMessage> messageList) {
        boolean isAllRead = SPConfig.getInstance(getActivity()).isRead();
        if (!isAllRead) {
            // 底部红点的显示可能不起作用
            Drawable d = getResources().getDrawable(R.mipmap.point_sel_red);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }

    }

    /**
     * Runs on the main thread; whatever the event's value, it reloads from the database unless the
     * user has just cleared all messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadEvent msg) {
        boolean msg1 = msg.getMsg();
        if (msg1) {
            if (!isclear)
                onRefresh(msgRefreshLayout);
        } else {
            if (!isclear)
                onRefresh(msgRefreshLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its container so the next onCreateView can return it and
        // attach it again; a View that already has a parent cannot be added to another.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
    刷新
    * */
    public void refresh() {
        onRefresh(msgRefreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 页数和索引值清零
        if (spConfig.getUserInfo() != null) {
            page = 0;
            index = 0;
            getMessage();
            // finishRefresh stops the pull-down indicator; when no user is logged in, this whole
            // block is skipped.
            mAdapter.notifyDataSetChanged();
            refreshlayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page > 0 means page 0 is already shown, and page < sum means map holds the requested
        // page; with sum 3, loads after a refresh add pages 1 and 2 and then stop.
        if (page > 0) {
            if (page < sum) {
                Log.e("page", page + "和" + sum);
                getMoreMessage();
            }
        }
        // finishLoadmore runs even when no page was added, so the footer always stops.
        mAdapter.notifyDataSetChanged();
        refreshlayout.finishLoadmore();
    }

    /**
     * Appends map.get(page) to listCurrent and advances page; list is reloaded from the database,
     * but map is not rebuilt, so the appended page comes from the last getCurrentList.
     */
    private void getMoreMessage() {
        ArrayList<PushMessage> m = new ArrayList<>();         //    展示的内容
        RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
        for (int i = 0; i < pushMessages.size(); i++) {
            PushMessage pushMessage = pushMessages.get(i);
            m.add(pushMessage);
        }
        list = m;
        Log.e("listlist", list.toString() + "");
        Log.e("mapgetMoreMessage", map.get(page) + "");
        listCurrent.addAll(map.get(page));

        boolean isAllRead = SPConfig.getInstance(getActivity()).isRead();//判断是否全部已读，显示底部的红点
        if (!isAllRead) {
            // 底部红点的显示可能不起作用
            Drawable d = getResources().getDrawable(R.mipmap.point_sel_red);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        if (listCurrent == null || listCurrent.size() == 0) {
            listCurrent = new ArrayList<PushMessage>();
        } else {
            if (mAdapter == null) {
                mAdapter = new MessageAdapter(R.layout.message_center_item_new, listCurrent, flag);
                msgRecyclerView.setAdapter(mAdapter);
                page++;
            } else {
                mAdapter.update(listCurrent, flag);
                page++;
            }
        }
    }

    /**
     * On a broadcast, reloads messages from the database and rebuilds the page map, then hands the
     * already shown listCurrent back to the adapter and clears isclear so that later IsReadEvent
     * posts reload again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断用户是否登录
            if (spConfig.getUserInfo() != null) {
                // 判断当前是否有消息，没有则设置空布局
                if (listCurrent == null || listCurrent.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                }
            } else {
                mAdapter.setEmptyView(notDataView);
            }

            if (flag == 0) {
                Log.e("list", list.toString() + "");
                Log.e("listsize", list.size() + "");
                ArrayList<PushMessage> m = new ArrayList<>();         //    展示的内容
                RealmResults<PushMessage> pushMessages = DBUtilsgzq.chaUser();
                for (int i = 0; i < pushMessages.size(); i++) {
                    PushMessage pushMessage = pushMessages.get(i);
                    m.add(pushMessage);
                }

                list = m;

                Log.e("list", list.toString() + "");
                Log.e("listCurrent", listCurrent.toString() + "");
                getCurrentList();
                isclear = false;
                if (mAdapter != null) {
                    Log.e("listCurrentlistCurrent", listCurrent.size() + "");
                    mAdapter.update(listCurrent, flag);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

}
