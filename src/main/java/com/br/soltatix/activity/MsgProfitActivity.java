/*
 * Shows a paged list of messages read from the Realm query `DBUtilsgzqNew.chaUser(1)`. The full
 * result is copied into `list`, cut into pages of ten in `map`, and the pages shown so far are
 * gathered in `listCurrent`, which is what the adapter displays. Pull-to-refresh, the
 * `Constant.MY_INCOME` broadcast and every `IsReadEvent` rebuild the pages and show only the first
 * one. Load-more appends `map.get(page)` while `page < sum`. The toolbar's right button asks for
 * confirmation, then deletes the messages through `DBUtilsgzqNew.shan(1)` and sets `isclear`,
 * which stops later `IsReadEvent`s from refreshing. Tapping an item opens
 * `MessageCenterContentActivity` with that message's fields.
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
import com.br.soltatix.adapter.MsgLibAdapter;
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

public class MsgProfitActivity extends MvpActivity implements OnRefreshListener, OnLoadmoreListener {
	@BindView(R.id.msg_recyclerView)
	RecyclerView msgRecyclerView;
	@BindView(R.id.msg_refreshLayout)
	SmartRefreshLayout msgRefreshLayout;

	private MsgLibAdapter mAdapter;

	/**
	 * `list` holds every loaded message, while `listCurrent` holds only the pages appended so far;
	 * item positions index `listCurrent`.
	 */
	private ArrayList<PushMessageNew> list = new ArrayList<>();
	private ArrayList<PushMessageNew> listCurrent = new ArrayList<>();
	private ArrayList<Integer> delete = new ArrayList<>();

	private ClassicsHeader mClassicsHeader;
	private Drawable mDrawableProgress;

	public String type;
	/**
	 * Never reassigned here, so it stays 0 and every `flag == 0` branch runs; it is passed to the
	 * adapter and to the detail screen.
	 */
	private int flag = 0;
	/**
	 * Number of the next page to take from `map`; it is 1 once the first page is shown.
	 */
	private int page = 0;
	/**
	 * Read cursor into `list` that `getPageData` advances; it must be 0 before `getCurrentList`,
	 * or pages start mid-list and the last ones come out empty.
	 */
	private int index = 0;
	private int sum = 0;
	private boolean isedit = false;
	/**
	 * True from the moment the list is cleared until `getMsgOne` runs again; while true,
	 * `IsReadEvent`s do not trigger a reload.
	 */
	private boolean isclear = false;
	private SPConfig spConfig;
	/**
	 * Maps page number to up to ten messages; it is rebuilt by `getCurrentList` and emptied on
	 * clear.
	 */
	private HashMap<Integer, ArrayList<PushMessageNew>> map = new HashMap<>();
	private View notDataView;
	public Activity mActivity;
	/**
	 * `refresh` reloads the pages, then `getMsgOne` reloads them again, shows the first page and
	 * resets `isclear`.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
			getMsgOne();
		}
	};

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_msg);
		// Must run before `initBar`, which uses the bound toolbar views.
		ButterKnife.bind(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constant.MY_INCOME);
		// Unregistered in `onDestroy`.
		registerReceiver(receiver, intentFilter);
		initBar();
		initView();
		// Runs after `initView` because it needs `mAdapter`, `notDataView` and `spConfig` already
		// set.
		getMessage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		EventBus.getDefault().unregister(this);
	}

	private void initView() {

		EventBus.getDefault().register(this);
		msgRecyclerView = (RecyclerView) findViewById(R.id.msg_recyclerView);
		msgRefreshLayout = (SmartRefreshLayout) findViewById(R.id.msg_refreshLayout);

		mClassicsHeader = (ClassicsHeader) msgRefreshLayout.getRefreshHeader();
		mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
		mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

		// Replaces the format set just above; with `setEnableLastTime(false)` below, the time is
		// not displayed.
		mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
		mDrawableProgress = ((ImageView) mClassicsHeader.getProgressView()).getDrawable();
		// When the progress image is layered, only its first layer is kept.
		if (mDrawableProgress instanceof LayerDrawable) {
			mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
		}
		mClassicsHeader.setEnableLastTime(false);
		msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		msgRecyclerView.setItemAnimator(new DefaultItemAnimator());

		spConfig = SPConfig.getInstance(this);
		// Without stored user info, `list` stays empty.
		if (spConfig.getUserInfo() != null) {
			ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();

			RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(1);
			for (int i = 0; i< pushMessages.size();i++){
				PushMessageNew pushMessage = pushMessages.get(i);
				m.add(pushMessage);
			}
			list = m;
		}

		// The adapter starts with the full list; `getMessage` then hands it `listCurrent` through
		// `update`.
		mAdapter = new MsgLibAdapter(R.layout.message_center_item_new, list, flag);
		msgRecyclerView.setAdapter(mAdapter);

		msgRefreshLayout.setOnRefreshListener(this);
		msgRefreshLayout.setOnLoadmoreListener(this);

		// Inflated with the RecyclerView's parent only for layout params and not attached; the
		// adapter shows it when there is no data.
		notDataView = this.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) msgRecyclerView.getParent(), false);

		notDataView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (spConfig.getUserInfo() != null) {
					onRefresh(msgRefreshLayout);
				}
			}
		});
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Positions refer to `listCurrent`, the data the adapter was last given.
				PushMessageNew pushMessage = listCurrent.get(position);
				if (flag == 0) {
					mAdapter.tabOne(position, listCurrent);
					boolean isAllRead = SPConfig.getInstance(MsgProfitActivity.this).isRead(1);
					if (!isAllRead) {

						Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					} else {
						// The posted event also reaches `onEventMainThread` below, which reloads
						// this list unless `isclear` is set.
						MyApp.setRead(true);
						EventBus.getDefault().post(new IsReadEvent(true,0,"1"));
					}
				}
				Intent toMessageCenterContentActivity = new Intent(MsgProfitActivity.this, MessageCenterContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type",pushMessage.getType());
				bundle.putString("content", pushMessage.getContent());
				bundle.putString("title", pushMessage.getTitle());
				bundle.putString("time", pushMessage.getAddtime());
				bundle.putInt("flag", flag);
				toMessageCenterContentActivity.putExtras(bundle);
				startActivity(toMessageCenterContentActivity);
			}
		});

	}

	private void initBar() {
		setSupportActionBar(toolbar);
		toolbarLeft.setBackgroundResource(R.mipmap.back_black);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
		// The margin is in pixels; the params are reapplied below.
		layoutParams.leftMargin = 30;
		toolbarRight.setText("清空消息");
		toolbarRight.setVisibility(View.VISIBLE);
		toolbarLeft.setLayoutParams(layoutParams);
		toolbarTitle.setText("分润通知");
	}

	@Override
	protected BasePresenter createPresenter() {
		// The screen has no presenter.
		return null;
	}

	/**
	 * Decides on the empty view from the current `listCurrent` before reloading, then rebuilds the
	 * pages and shows only page 0.
	 */
	public void getMsgOne() {
		if (spConfig.getUserInfo() != null){
			if(listCurrent == null || listCurrent.size() == 0){
				mAdapter.setEmptyView(notDataView);
			}
		}else {
			mAdapter.setEmptyView(notDataView);
		}



		if (flag == 0) {
			ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
			RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(1);
			for (int i = 0; i< pushMessages.size();i++){
				PushMessageNew pushMessage = pushMessages.get(i);
				m.add(pushMessage);
			}
			list = m;
			// pages are rebuilt from the start of the list
			index = 0;
			getCurrentList();
			listCurrent.clear();
			page = 0;
			// With no messages, `map` is empty, `page` stays 0 and `onLoadmore` does nothing.
			if (map.size() > 0) {
				listCurrent.addAll(map.get(page));
				page++;
			}
			isclear = false;
			if (mAdapter != null) {
				// Only the first page is shown here.
				mAdapter.update(listCurrent, 0);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The confirmation dialog appears only when there are messages to clear.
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

	void ShowDialog(final String message) {
		DialogUtil dialogUtil = new DialogUtil(this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
				// Deletes the stored messages and resets all paging state, so a later load starts
				// from page 0.
				DBUtilsgzqNew.shan(1);
				map.clear();
				index = 0;
				page = 0;
				isclear = true; //true：列表已清空
				listCurrent.clear();
				list.clear();
				mAdapter.update(listCurrent, flag);
				setEmpty();

				MyApp.setRead(true);
				EventBus.getDefault().post(new IsReadEvent(true,0));

			}

			@Override
			public void cancle() {

			}
		});
		TextView content = new TextView(this);
		content.setText(message);
		content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
		dialogUtil.setContent(content);
	}

	/**
	 * Page count is the ceiling of size/10: 23 messages give `sum` 3 (pages of 10, 10 and 3), 20
	 * give 2, and 0 give 0 with `map` left empty.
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
	 * Takes up to ten items starting at `index` and stops at the end of `list`; with 23 items and
	 * `index` 20, it returns 3 items and leaves `index` at 23.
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
	 * Reloads from the database and shows `map.get(page)`; `page` is 0 on every call in this
	 * class, and it is increased only when that page is non-empty.
	 */
	private void getMessage() {
		if (list != null) {
			list.clear();
		}
		ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
		RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(1);
		for (int i = 0; i< pushMessages.size();i++){
			PushMessageNew pushMessage = pushMessages.get(i);
			m.add(pushMessage);
		}
		list = m;
		getCurrentList();
		if (listCurrent != null && mAdapter != null) {
			listCurrent.clear();
			mAdapter.notifyDataSetChanged();
		}
		if (list != null && listCurrent != null) {
			if (map.size() > 0) {
				ArrayList<PushMessageNew> list = map.get(page);
				listCurrent.addAll(map.get(page));
			}
		}
		boolean isAllRead = SPConfig.getInstance(MsgProfitActivity.this).isRead(1);
		if (!isAllRead) {

			Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		// An empty result clears the adapter, shows the empty view and leaves `page` at 0.
		if (listCurrent == null || listCurrent.size() == 0) {
			mAdapter.setNewData(null);
			mAdapter.setEmptyView(notDataView);
			listCurrent = new ArrayList<>();
		} else {

			if (mAdapter == null) {
				mAdapter = new MsgLibAdapter(R.layout.message_center_item_new, list, flag);
				msgRecyclerView.setAdapter(mAdapter);
				page++;
			} else {
				mAdapter.update(listCurrent, flag);
				page++;
			}
		}
	}

	public void refresh(){
		onRefresh(msgRefreshLayout);
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// `page > 0` means the first page has been shown, and `page < sum` means more remain; with
		// `sum` 3, pages 1 and 2 are appended and later calls do nothing.
		if (page > 0 && page < sum) {
			getMoreMessage();
		}
		mAdapter.notifyDataSetChanged();
		refreshlayout.finishLoadmore();
	}

	/**
	 * `list` is reloaded, but `map` is not rebuilt, so the appended page comes from the split made
	 * at the last refresh.
	 */
	private void getMoreMessage() {
		ArrayList<PushMessageNew> m = new ArrayList<PushMessageNew>();
		RealmResults<PushMessageNew> pushMessages = DBUtilsgzqNew.chaUser(1);
		for (int i = 0; i< pushMessages.size();i++){
			PushMessageNew pushMessage = pushMessages.get(i);
			m.add(pushMessage);
		}
		list = m;
		listCurrent.addAll(map.get(page));
		boolean isAllRead = SPConfig.getInstance(MsgProfitActivity.this).isRead(1);
		if (!isAllRead) {
			Drawable drawable = getResources().getDrawable(R.mipmap.point_sel_red);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		if (listCurrent == null || listCurrent.size() == 0) {
			listCurrent = new ArrayList<>();
		} else {
			if (mAdapter == null) {
				mAdapter = new MsgLibAdapter(R.layout.message_center_item_new, list, flag);
				msgRecyclerView.setAdapter(mAdapter);
				page++;
			} else {
				mAdapter.update(listCurrent, flag);
				page++;
			}
		}
	}

	/**
	 * The left icon closes the screen, and the right text asks to clear all messages.
	 */
	@OnClick({R.id.toolbar_left, R.id.toolbar_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_left://返回
				finish();
				break;
			case R.id.toolbar_right:
				deleteMsg();
				break;
		}
	}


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

}
