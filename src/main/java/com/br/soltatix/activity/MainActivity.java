/*
 * Hosts the app's five-tab main screen: a bottom navigation bar switches between lazily created
 * fragments that share one container, and the toolbar is set up again for each tab. On creation it
 * registers a broadcast receiver that forwards message types to the messages fragment, starts a
 * background service, subscribes to an event bus that drives the unread badge, and requests banner
 * and bank-card data. Banner data goes through a direct Volley request and is cached in spConfig
 * before the home fragment is told to refresh. The bank-card query goes through the presenter,
 * which answers through getUserBankSuccess or getUserBankFail. Toolbar buttons open a share QR
 * screen or a support popup whose rows act on the support fragment, and most actions require saved
 * user info, which is how login is judged.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ashokvarma.bottomnavigation.BadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.IsReadAllEvent;
import com.br.soltatix.contract.MainContract;
import com.br.soltatix.fragment.KfFragment;
import com.br.soltatix.fragment.MeFragment;
import com.br.soltatix.fragment.NewsFragment;
import com.br.soltatix.fragment.ShareListFragment;
import com.br.soltatix.fragment.SyFragment;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.presenter.MainPresenter;
import com.br.soltatix.service.YunfuServer;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.StatusBarUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class MainActivity extends MvpActivity<MainPresenter> implements MainContract.View,
        BottomNavigationBar.OnTabSelectedListener, View.OnClickListener {

    /**
     * The toolbar views below are injected by ButterKnife and are read from onCreate onward, so
     * they must be bound by the time initBar and setPaddingSmart run.
     */
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.toolbar_right)
    TextView toolbar_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LinearLayout bottom_nav_content;
    /**
     * The bar is looked up in initView and must be found there before initBottomNavBar configures
     * it.
     */
    private BottomNavigationBar bottom_navigation_bar_container;
    /**
     * Tab fragments stay null until needed: walletFrag and newsFrag are created in setDefaultFrag,
     * the other three on the first selection of their tab. Once created, each is kept and only
     * hidden or shown.
     */
    private SyFragment walletFrag;//钱包
    private NewsFragment newsFrag;//消息
    private ShareListFragment shareFrag;//分享
    private MeFragment mineFrag;//我的
    private KfFragment kfFrag;//客服

    /**
     * Tab items are added in the order home, messages, share, support, mine, which fixes the
     * positions onTabSelected switches on.
     */
    private BottomNavigationItem walletItem;
    private BottomNavigationItem newsItem;
    private BottomNavigationItem shareItem;
    private BottomNavigationItem mineItem;
    private BottomNavigationItem kfItem;

    /**
     * Unread badge on the messages tab; onEventMainThread shows or hides it.
     */
    private BadgeItem newsBadgeItem;
    /**
     * Support popup, built once by showPopupWindow on the first tap and reused after that.
     */
    private PopupWindow mPopWindow;

    /**
     * super is not called, so nothing, including fragment manager state, is written to the bundle.
     * On recreation the fragment fields start null and onCreate builds fresh tabs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存Fragment状态
    }

    @Override
    protected void onStart() {
        // Runs every time the activity becomes visible, not only on creation, so returning from
        // another screen checks for an update again through the inherited checkVersion.
        super.onStart();
        // 检查更新
        synchronized (this) {
            checkVersion(mActivity, false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JPushInterface.init(this);

        // The layout must be set before the toolbar and bottom bar views are touched below.
        setContentView(R.layout.activity_main);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        isopen = false;
        // The receiver listens for six message actions and handles every one the same way,
        // forwarding its type extra to the messages fragment.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.MY_INCOME);//收益
        intentFilter.addAction(Constant.ORDER_FORM_MANAGE);//订单
        intentFilter.addAction(Constant.OTHER);//邀请
        intentFilter.addAction(Constant.MY_REGISTER);//注册
        intentFilter.addAction(Constant.MY_JIFEN_MSG);//积分
        intentFilter.addAction(Constant.MY_SYSTEM_MSG);//系统
        // Registered from the main thread, so onReceive cannot run until onCreate returns, by
        // which point setDefaultFrag has created newsFrag.
        mActivity.registerReceiver(receiver, intentFilter);
        // The service started here is stopped in onDestroy, which ties its lifetime to this
        // activity.
        Intent serviceIntent = new Intent(mActivity, YunfuServer.class);
        startService(serviceIntent);
        // Paired with unregister in onDestroy; onEventMainThread only receives read-state events
        // while this subscription is active.
        EventBus.getDefault().register(this);
        // Order matters: initView finds the bottom bar that initBottomNavBar configures, and
        // initBottomNavBar creates walletFrag, which the banner response later refreshes.
        initBar();
        initView();
        initBottomNavBar();
        getBannerData();
        // The bank-card lookup runs only when saved user info exists.
        if (isLoginedMethod()) {
            getUserBank();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration and bus subscription from onCreate, so neither the
        // system nor the bus keeps referring to this destroyed activity.
        mActivity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(mActivity, YunfuServer.class);
        stopService(intent);
    }

    /********************************************
     * 接收消息广播，转交给消息页
     *******************************************/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Senders must attach extras. A missing "type" key reads as 0, and the value is passed
            // unchanged to NewsFragment.getMsg.
            int type = intent.getExtras().getInt("type");//消息类别
            newsFrag.getMsg(type);
        }
    };

    /**
     * 查询用户有无默认的银行卡
     */
    private void getUserBank() {
        // Request parameters come from GetMap, and the reply arrives through getUserBankSuccess or
        // getUserBankFail.
        Map<String, String> map = GetMap.getMap(this);
        mvpPresenter.getUserBank(map);
    }

    /**
     * 获取首页轮播图数据
     */
    private void getBannerData() {
        Map<String, String> map = GetMap.getMap(this);
        // Adds class=6 to the common parameters before posting to the banner URL.
        map.put("class", "6");
        //设置一个RequestQueue队列
        RequestQueue queue = MyApp.myApp.getRequestQueue();

        //post请求方法参数说明；第一个参数传入请求方式，第二个传入请求的url,第三个传入将json格式的字符串解析成的对象,
        // 第四个传入响应的监听器对象,第五个传入响应错误的监听器对象,第六个传入向服务器提交的数据
        final GsonRequest<BannerModelBean> request = new GsonRequest<>(Request.Method.POST, WebSite.GET_Sy_Banner_Url, BannerModelBean.class, new Response.Listener<BannerModelBean>() {
            @Override
            public void onResponse(BannerModelBean info) {
                // With a success code and non-null data, the banner is cached in spConfig and the
                // home fragment, if created, is asked to refresh. Success with null data does
                // nothing.
                if (GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {//成功
                    if (info.getData() != null) {
                        spConfig.saveAD_Data(info);
                        if (walletFrag != null) {
                            walletFrag.setSx();
                        }
                    }
                } else {
                    // A message containing "数据为空" is replaced by a fixed toast. Any other message
                    // is shown as is, and one containing "登录失效" also opens the login dialog.
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures only show the Volley error message.
                ShowToast(mActivity, error.getMessage());
            }
        }, map);
        //将请求加入到请求队列中
        queue.add(request);
    }

    //初始化ToolBar
    private void initBar() {
        // The toolbar starts in its home-tab state, matching the fragment that setDefaultFrag
        // shows.
        setSupportActionBar(toolbar);
        toolbarTitle.setText("首页");
        toolbarXian.setVisibility(View.GONE);
        toolbar.setBackgroundResource(R.color.white);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbar_right.setText("清空");
        toolbarRightImg.setImageResource(R.mipmap.sys);
        toolbarLeft.setVisibility(View.VISIBLE);
        toolbarLeft.setImageResource(R.mipmap.share_qrcode_img);
        // A left padding of 20 pixels, applied again in onTabSelected case 0.
        toolbarLeft.setPadding(20, 0, 0, 0);
    }

    private void initView() {
        bottom_nav_content = (LinearLayout) findViewById(R.id.bottom_nav_content);
        bottom_navigation_bar_container = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar_container);
    }

    /**
     * super is not called and the results are ignored; ShowDialog instead checks CALL_PHONE at the
     * moment of dialing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 初始化底部菜单栏
     */
    private void initBottomNavBar() {
        // Bar styling is applied before initialise, which builds the tabs from the settings and
        // items present at that point.
        bottom_navigation_bar_container.setAutoHideEnabled(true);
        bottom_navigation_bar_container.setMode(BottomNavigationBar.MODE_FIXED);
        bottom_navigation_bar_container.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottom_navigation_bar_container.setBarBackgroundColor(R.color.white);
        bottom_navigation_bar_container.setInActiveColor(R.color.gray_color);
        bottom_navigation_bar_container.setActiveColor(R.color.bill_bule);

        // The badge starts with text "0" and stays visible when its tab is selected;
        // onEventMainThread decides whether it is shown.
        newsBadgeItem = new BadgeItem()
                .setBackgroundColor(-65536)
                .setText("0")
                .setBorderWidth(0)
                .setTextColor(Color.RED)
                .setHideOnSelect(false);

        // One blue tint list is applied to the wrapped form of each active icon, so a selected tab
        // shows a blue icon, while setInactiveIconResource supplies a separate unselected image.
        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.bill_bule)); //给Drawable设置颜色到达状态选择器效果
        Drawable drawable1 = getResources().getDrawable(R.mipmap.main_sy_1);
        Drawable wrappedDrawable1 = DrawableCompat.wrap(drawable1);
        DrawableCompat.setTintList(wrappedDrawable1, colorStateList);

        Drawable drawable2 = getResources().getDrawable(R.mipmap.main_share_1);
        Drawable wrappedDrawable2 = DrawableCompat.wrap(drawable2);
        DrawableCompat.setTintList(wrappedDrawable2, colorStateList);

        Drawable drawable3 = getResources().getDrawable(R.mipmap.main_news_1);
        Drawable wrappedDrawable3 = DrawableCompat.wrap(drawable3);
        DrawableCompat.setTintList(wrappedDrawable3, colorStateList);

        Drawable drawable4 = getResources().getDrawable(R.mipmap.main_mine_1);
        Drawable wrappedDrawable4 = DrawableCompat.wrap(drawable4);
        DrawableCompat.setTintList(wrappedDrawable4, colorStateList);

        Drawable drawable5 = getResources().getDrawable(R.mipmap.main_kf_1);
        Drawable wrappedDrawable5 = DrawableCompat.wrap(drawable5);
        DrawableCompat.setTintList(wrappedDrawable5, colorStateList);

        walletItem = new BottomNavigationItem(wrappedDrawable1, "首页");
        walletItem.setInactiveIconResource(R.mipmap.main_sy);

        shareItem = new BottomNavigationItem(wrappedDrawable2, "分享");
        shareItem.setInactiveIconResource(R.mipmap.main_share);

        newsItem = new BottomNavigationItem(wrappedDrawable3, "消息");
        newsItem.setInactiveIconResource(R.mipmap.main_news);
        newsItem.setBadgeItem(newsBadgeItem);

        mineItem = new BottomNavigationItem(wrappedDrawable4, "我的");
        mineItem.setInactiveIconResource(R.mipmap.main_mine);

        kfItem = new BottomNavigationItem(wrappedDrawable5, "客服");
        kfItem.setInactiveIconResource(R.mipmap.main_kf);

        // This order gives the positions used by onTabSelected: 0 home, 1 messages, 2 share, 3
        // support, 4 mine. The share tab sits after messages.
        bottom_navigation_bar_container.addItem(walletItem).addItem(newsItem).addItem(shareItem)
                .addItem(kfItem).addItem(mineItem);
        // initialise must follow all addItem calls. The listener is attached afterwards, and
        // setDefaultFrag then shows the home fragment directly rather than through onTabSelected.
        bottom_navigation_bar_container.initialise();
        bottom_navigation_bar_container.setTabSelectedListener(this);
        setDefaultFrag();
    }

    //设置默认的界面
    private void setDefaultFrag() {
        // Creates and adds the messages fragment up front, not only the home one, so broadcasts
        // forwarded by the receiver always find newsFrag.
        if (walletFrag == null) {
            walletFrag = new SyFragment();
        }
        if (newsFrag == null) {
            newsFrag = new NewsFragment();
        }
        addFrag(walletFrag);
        addFrag(newsFrag);
        // Only the home fragment is explicitly shown here.
        getSupportFragmentManager().beginTransaction().show(walletFrag).commit();
    }

    //向界面中添加Fragment
    private void addFrag(Fragment frag) {
        // Each call commits its own transaction. A null or already added fragment leaves the
        // transaction empty, so repeated tab visits never add a fragment twice.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (frag != null) {
            if (!frag.isAdded()) {
                ft.add(R.id.bottom_nav_content, frag);
            }
        }
        // Every add resets the left toolbar button to visible, so tab cases that hide it must do
        // so after calling addFrag.
        toolbarLeft.setVisibility(View.VISIBLE);
        ft.commit();
    }

    //隐藏所有的Fragment
    private void hideAllFrag() {
        // Fragments not yet created are null and skipped by hideFrag, so this is safe to call
        // before every tab exists.
        hideFrag(walletFrag);
        hideFrag(shareFrag);
        hideFrag(newsFrag);
        hideFrag(mineFrag);
        hideFrag(kfFrag);
    }

    //隐藏fragment
    private void hideFrag(Fragment frag) {
        // One transaction per fragment; only fragments already added are hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (frag != null) {
            if (frag.isAdded()) {
                ft.hide(frag);
            }
        }
        ft.commit();
    }

    @Override
    public void onTabSelected(int position) {
        // Every tab switch hides all five fragments, then creates the chosen one if needed, adds
        // and shows it, and resets the toolbar for that tab.
        hideAllFrag();
        switch (position) {
            case 0:
                if (walletFrag == null) {
                    walletFrag = new SyFragment();
                }
                addFrag(walletFrag);

                // Home keeps the left QR button, which opens the share screen in onViewClicked.
                toolbarTitle.setText("首页");
                toolbarTitle.setTextColor(getResources().getColor(R.color.text));
                toolbar_right.setVisibility(View.GONE);
                toolbar.setBackgroundResource(R.color.white);
                toolbar.setVisibility(View.VISIBLE);
                toolbarLeft.setVisibility(View.VISIBLE);
                toolbarLeft.setImageResource(R.mipmap.share_qrcode_img);
                toolbarLeft.setPadding(20, 0, 0, 0);
                getSupportFragmentManager().beginTransaction().show(walletFrag).commit();
                break;
            case 1:
                if (newsFrag == null) {
                    newsFrag = new NewsFragment();
                }
                addFrag(newsFrag);

                getSupportFragmentManager().beginTransaction().show(newsFrag).commit();
                toolbarTitle.setText("消息");
                toolbarTitle.setTextColor(getResources().getColor(R.color.text));
                toolbar.setBackgroundResource(R.color.white);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbar_right.setVisibility(View.GONE);
                toolbarRightImg.setVisibility(View.GONE);
                // The messages tab hides the left button after addFrag has made it visible again.
                toolbarLeft.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (shareFrag == null) {
                    shareFrag = new ShareListFragment();
                }
                addFrag(shareFrag);

                getSupportFragmentManager().beginTransaction().show(shareFrag).commit();
                toolbarTitle.setText("分享");
                toolbar.setBackgroundResource(R.color.white);
                toolbarTitle.setTextColor(getResources().getColor(R.color.text));
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbar_right.setVisibility(View.GONE);
                toolbarRightImg.setVisibility(View.GONE);
                // The share tab hides the left button after addFrag, for the same reason as the
                // messages tab.
                toolbarLeft.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;

            case 3://客服
                if (kfFrag == null) {
                    kfFrag = new KfFragment();
                }
                addFrag(kfFrag);

                getSupportFragmentManager().beginTransaction().show(kfFrag).commit();
                toolbarTitle.setText("客服");
                // The support tab is the only one with a blue toolbar and a white title. It also
                // shows the right image that opens the contact popup.
                toolbarTitle.setTextColor(getResources().getColor(R.color.white));
                toolbar.setBackgroundResource(R.color.bill_bule);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbar_right.setVisibility(View.GONE);
                toolbarRightImg.setVisibility(View.VISIBLE);

                Drawable drawable = getResources().getDrawable(R.mipmap.more_select_icon);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(Color.WHITE));
                toolbarRightImg.setImageDrawable(wrappedDrawable);
                toolbarRightImg.setVisibility(View.VISIBLE);
                toolbarLeft.setVisibility(View.GONE);

                toolbarRightImg.setImageDrawable(drawable);
                toolbar.setVisibility(View.VISIBLE);
                break;

            case 4:
                if (mineFrag == null) {
                    mineFrag = new MeFragment();
                }
                addFrag(mineFrag);

                getSupportFragmentManager().beginTransaction().show(mineFrag).commit();
                toolbarTitle.setText("我的");
                toolbarTitle.setTextColor(getResources().getColor(R.color.text));
                toolbar.setBackgroundResource(R.color.white);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbar_right.setVisibility(View.GONE);
                toolbarRightImg.setVisibility(View.GONE);
                toolbarLeft.setVisibility(View.GONE);
                // The mine tab hides the whole toolbar.
                toolbar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int which) {

    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right_img})
    public void onViewClicked(View view) {
        // Both buttons require a logged-in user; otherwise a login prompt is shown.
        switch (view.getId()) {
            case R.id.toolbar_left:
                if (isLoginedMethod()) {
                    Bundle bundle = new Bundle();
                    String url = "";
                    // The QR link depends on the app_name string. For the two listed names it is
                    // share_qr_url from saved user info. Otherwise it is built from the saved
                    // replace_url followed by wap.php with m=index, a=marketing, the PFID constant
                    // and the user's mobile number.
                    if (getResources().getString(R.string.app_name).equals("云付") || getResources().getString(R.string.app_name).equals("盛树宝")) {
                        url = spConfig.getUserInfo().getGlobal().getSpace().getShare_qr_url();
                    } else {
                        url = spConfig.getBNS_url().getReplace_url() + "wap.php?m=index&a=marketing&pfid=" + AppConfig.PFID + "&mobile=" + spConfig.getUserInfo().getProfile().getMobile();
                    }
                    bundle.putString("url", url);
                    // The URL is passed to ShareQrcodePicLinkActivity as the "url" extra.
                    startIntentPost(mActivity, ShareQrcodePicLinkActivity.class, bundle);
                } else {
                    ShowLoginDialog2("请先登录");
                }
                break;
            case R.id.toolbar_right_img:
                if (isLoginedMethod()) {
                    // The first tap builds and shows the popup; later taps show the same window
                    // again under the right image.
                    if (mPopWindow == null) {
                        showPopupWindow();
                    } else {
                        mPopWindow.showAsDropDown(toolbarRightImg);
                    }
                } else {
                    ShowLoginDialog2("请先登录");
                }
                break;
        }
    }

    //判断用户是否登录
    private boolean isLoginedMethod() {
        // Login is judged only by whether spConfig returns saved user info.
        return spConfig.getUserInfo() != null;
    }

    /**
     * popupwindow 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each popup row acts only once the support fragment exists, and then dismisses the popup.
        // pop_tel shows the online hours in a call dialog, while pop_wx and pop_qq load
        // getWxkf_url and getQqkf_url into the support fragment.
        switch (v.getId()) {
            case R.id.pop_tel:
                if (kfFrag != null) {
                    ShowDialog(spConfig.getUserInfo().getGlobal().getOline_time());
                    mPopWindow.dismiss();
                }
                break;
            case R.id.pop_wx:
                if (kfFrag != null) {
                    kfFrag.loadUrl(spConfig.getUserInfo().getGlobal().getWxkf_url());
                    mPopWindow.dismiss();
                }
                break;
            case R.id.pop_qq:
                if (kfFrag != null) {
                    kfFrag.loadUrl(spConfig.getUserInfo().getGlobal().getQqkf_url());
                    mPopWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Shows a prompt whose body is message. Confirm dials the saved op_tel number with
     * ACTION_CALL, but only if CALL_PHONE is already granted; otherwise confirming does nothing,
     * and cancel never does anything.
     */
    void ShowDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(MainActivity.this, "提示", "拨打", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + spConfig.getUserInfo().getGlobal().getOp_tel()));
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }

            @Override
            public void cancle() {

            }
        });
        TextView content = new TextView(this);
        content.setText(message);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(MainActivity.this, content, message);
    }

    //显示popupwindow
    private void showPopupWindow() {
        // Inflated without a parent because PopupWindow supplies its own container; width and
        // height wrap the content.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popuplayout, null);
        mPopWindow = new PopupWindow(contentView);
        // A background together with focusable lets a touch outside the popup or the back key
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置内容
        LinearLayout tv1 = (LinearLayout) contentView.findViewById(R.id.pop_qq);
        // pop_qq, pop_wx and both separators are hidden, leaving only pop_tel visible. All three
        // rows still get this activity as their click listener, and clicks are routed in onClick.
        TextView line1 = (TextView) contentView.findViewById(R.id.line1);
        TextView line2 = (TextView) contentView.findViewById(R.id.line2);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);

        tv1.setVisibility(View.GONE);
        LinearLayout tv2 = (LinearLayout) contentView.findViewById(R.id.pop_wx);
        tv2.setVisibility(View.GONE);
        LinearLayout tv3 = (LinearLayout) contentView.findViewById(R.id.pop_tel);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        mPopWindow.showAsDropDown(toolbarRightImg);
    }

    @Override
    protected MainPresenter createPresenter() {
        // Supplies the mvpPresenter that getUserBank calls, with this activity as its view.
        return new MainPresenter(this);
    }

    @Override
    public void getUserBankSuccess(BankCardModelBean model) {
        // A success code saves the bank data in spConfig; failures follow the same message rules
        // as the banner response.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {//成功
            spConfig.saveUserBank(model.getData());
        } else {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        }
    }

    @Override
    public void getUserBankFail(String msg) {
        // Transport failures reported by the presenter are only shown as a toast.
        ShowToast(this, msg);
    }

    @Override
    public void getBannerDataSuccess(BannerModelBean model) {
        // Only failure codes are acted on. A successful reply is not stored here, because banner
        // data is cached by the Volley listener in getBannerData.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        }
    }

    @Override
    public void getBannerDataFail(String msg) {
        ShowToast(this, msg);
    }


    /**
     * 展示身份证，银行卡验证dialog
     */
    private void showDialogMethod(String message, String button) {
        // Confirm picks the verification screen from saved user info. When getAuthentication_auth
        // is "1", it opens the new-way data screen if getStatus_data_new info is "0", otherwise
        // the certificate screen. In all other cases it opens the data screen if getStatus_data
        // info is "0", otherwise the old info list. Both buttons clear MyApp.isDiglog2.
        DialogUtil dialogUtil = new DialogUtil(MainActivity.this, "温馨提示", 2, message, button,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                startIntent(mActivity, MyDataNewWayActivity.class);
                            } else {
                                startIntent(mActivity, MyCertificateActivity.class);
                            }
                        } else {
                            if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                                startIntent(mActivity, MyDataNewActivity.class);
                            } else {
                                startIntent(mActivity, My_Info_ListActivityOld.class);
                            }
                        }
                        MyApp.isDiglog2 = false;
                    }

                    @Override
                    public void cancle() {
                        MyApp.isDiglog2 = false;
                    }
                });
    }

    /**
     * Delivered on the main thread, so the badge can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsReadAllEvent event) {
        boolean msg = event.getMsg();
        // The badge is shown only when the event carries true and saved user info exists; every
        // other case hides it.
        if (msg) {
            if (spConfig.getUserInfo() != null) {
                newsBadgeItem.show(false);
            } else {
                newsBadgeItem.hide(false);
            }
        } else {
            newsBadgeItem.hide(false);
        }
    }
}
