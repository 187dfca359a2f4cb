/*
 * Keeps four message rows in step with the stored push messages and the read flags in spConfig.
 * The four id arrays are indexed alike, so index i binds one row's views to category TYPES[i].
 * refreshRow fills one row, and postUnread derives the overall unread flag from which dots are
 * visible, so it must run after the rows. Rows are refreshed when the view is built, on resume, on
 * unhide, on each IsReadEvent and on each getMsg call, and the flag is posted after every refresh.
 */
package com.br.soltatix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.activity.JiFenMsgActivity;
import com.br.soltatix.activity.MsgNoticeActivity;
import com.br.soltatix.activity.MsgProfitActivity;
import com.br.soltatix.activity.MsgRegisterActivity;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.IsReadAllEvent;
import com.br.soltatix.bean.entity.IsReadEvent;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.broadcastreseiver.DBUtilsgzqNew;
import com.br.soltatix.utils.ConvertTime;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab (消息): one row per stored message category — 1 分润通知, 2 注册通知, 3 积分通知,
 * 4 公告通知 — with its latest message, time and an unread dot; a row opens that category's list.
 * The unread state is passed to MainActivity's tab badge as an IsReadAllEvent.
 */
public class NewsFragment extends MvpFragment<BasePresenter> implements View.OnClickListener {

    /**
     * Category numbers in row order; every id array and view array here must keep this length and
     * order.
     */
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final int[] LAYOUT_IDS = {R.id.news_profit_layout, R.id.news_register_layout,
            R.id.news_jifen_layout, R.id.news_notice_layout};
    private static final int[] CONTENT_IDS = {R.id.news_profit_content, R.id.news_register_content,
            R.id.news_jifen_content, R.id.news_notice_content};
    private static final int[] TIME_IDS = {R.id.news_profit_time, R.id.news_register_time,
            R.id.news_jifen_time, R.id.news_notice_time};
    private static final int[] DOT_IDS = {R.id.news_profit_dot, R.id.news_register_dot,
            R.id.news_jifen_dot, R.id.news_notice_dot};

    private View inflate;
    /**
     * Sized 4 to match TYPES; the entries are filled once in onCreateView.
     */
    private final TextView[] contents = new TextView[4];
    private final TextView[] times = new TextView[4];
    private final View[] dots = new View[4];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_news, container, false);
            for (int i = 0; i < TYPES.length; i++) {
                inflate.findViewById(LAYOUT_IDS[i]).setOnClickListener(this);
                contents[i] = (TextView) inflate.findViewById(CONTENT_IDS[i]);
                times[i] = (TextView) inflate.findViewById(TIME_IDS[i]);
                dots[i] = inflate.findViewById(DOT_IDS[i]);
            }
            // Registered only once the row views exist, so events never find unfilled arrays, and
            // only on the first build.
            EventBus.getDefault().register(this);
            refreshAll();
        }
        return inflate;
    }

    /**
     * Called by MainActivity when a pushed message of the given type has been stored; types other
     * than 1-3 are system messages and belong to the notice row.
     */
    public void getMsg(int type) {
        // Before the view exists there are no rows to update; the first onCreateView refreshes
        // every row anyway.
        if (inflate == null) {
            return;
        }
        // Maps type to a row index: 2 gives index 1, the register row, while 0, 5 or any other
        // value falls to index 3, the notice row.
        int index = (type >= 1 && type <= 3) ? type - 1 : 3;
        refreshRow(index);
        postUnread();
    }

    private void refreshAll() {
        for (int i = 0; i < TYPES.length; i++) {
            refreshRow(i);
        }
        postUnread();
    }

    private void refreshRow(int index) {
        // When logged out, every row shows the placeholder and no dot, so postUnread then reports
        // nothing unread.
        if (spConfig.getUserInfo() == null) {
            contents[index].setText("暂无消息");
            times[index].setText("");
            dots[index].setVisibility(View.GONE);
            return;
        }
        RealmResults<PushMessageNew> messages = DBUtilsgzqNew.chaUser(TYPES[index]);
        if (messages == null || messages.size() == 0) {
            contents[index].setText("暂无消息");
            times[index].setText("");
        } else {
            // The query is sorted newest first.
            PushMessageNew latest = messages.get(0);
            contents[index].setText(latest.getTitle());
            times[index].setText(ConvertTime.toMonthDayTime(latest.getAddtime()));
        }
        // The dot follows only the spConfig read flag for the category, so it can show even when
        // the row has no messages.
        dots[index].setVisibility(spConfig.isRead(TYPES[index]) ? View.GONE : View.VISIBLE);
    }

    private void postUnread() {
        boolean unread = false;
        // Reads the dots rather than the store; any one visible dot makes unread true.
        for (View dot : dots) {
            if (dot.getVisibility() == View.VISIBLE) {
                unread = true;
            }
        }
        EventBus.getDefault().post(new IsReadAllEvent(unread));
    }

    @Override
    public void onClick(View v) {
        // A tap while logged out opens the login prompt instead of a list.
        if (spConfig.getUserInfo() == null) {
            ShowLoginDialog("请先登录");
            return;
        }
        switch (v.getId()) {
            case R.id.news_profit_layout:
                startIntent(mActivity, MsgProfitActivity.class);
                break;
            case R.id.news_register_layout:
                startIntent(mActivity, MsgRegisterActivity.class);
                break;
            case R.id.news_jifen_layout:
                startIntent(mActivity, JiFenMsgActivity.class);
                break;
            case R.id.news_notice_layout:
                startIntent(mActivity, MsgNoticeActivity.class);
                break;
        }
    }

    /**
     * Read or cleared messages in a category list change the dots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadEvent event) {
        // Events can arrive while no view is built; the guard keeps refreshRow off the still-empty
        // view arrays.
        if (inflate != null) {
            refreshAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a category list shows its updated read state.
        if (inflate != null) {
            refreshAll();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A login made elsewhere shows when the tab comes back.
        if (!hidden && inflate != null) {
            refreshAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root so it can be returned again by the next onCreateView.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only if a view was built, so it is checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
