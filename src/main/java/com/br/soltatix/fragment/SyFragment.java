/*
 * Runs the home screen: a banner pager, shortcut entries, three category tabs and a goods list
 * inside a pull-to-refresh RecyclerView. onCreateView builds the layout once, then getIndexData
 * fetches the category names and passes the first category id to getData, which loads the goods
 * list and the top images. Tab taps and refresh or load-more call getData again with the shared
 * class_id and page fields. onStart reads the stored user info and MyApp flags to show a
 * profile-verification prompt and then a chain of login messages, with index, isShow and isSure
 * carrying the chain's state across dialog callbacks.
 */
package com.br.soltatix.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.MoreGoodsItemActivity;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyDataNewWayActivity;
import com.br.soltatix.activity.MyWeiViewActivity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.activity.MydpActivity;
import com.br.soltatix.activity.OtoActivity;
import com.br.soltatix.activity.ProfitActivity;
import com.br.soltatix.activity.ZdmxActivity;
import com.br.soltatix.adapter.SyFragmentAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.SyGoodsDataBean;
import com.br.soltatix.bean.entity.SyIndexData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.pager.ImageShowBar;
import com.example.xlib.utils.OnclickItem;
import com.example.xlib.utils.PackageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 首页
 */
public class SyFragment extends MvpFragment implements View.OnClickListener {

    /**
     * Cached root view. onCreateView inflates it only while it is null, so the same view tree is
     * returned each time the fragment's view is recreated.
     */
    private View inflate;
    @BindView(R.id.myprofit_recyclerView)
    RecyclerView myprofitRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ClassicsHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Goods rows shown by mTestAdapter; getData replaces the reference on every successful load.
     */
    private List<SyGoodsDataBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Top images from the latest goods response; each one gets an ImageView in layout_sy_banner.
     */
    private List<SyGoodsDataBean.DataBean.TopBean> topList = new ArrayList<>();
    private SyFragmentAdapter mTestAdapter;
    private LayoutInflater inflater;
    private View view;
    private ImageShowBar walletPager;
    private FrameLayout head_view_layout;
    private LinearLayout sy_bar;
    private LinearLayout layout_sy_banner;
    private LinearLayout axzn_layout;
    private LinearLayout zy_layout;
    private LinearLayout ppj_layout;
    private TextView axzn_line;
    private TextView zy_line;
    private TextView ppj_line;
    private TextView axzn_tv;
    private TextView zy_tv;
    private TextView ppj_tv;
    private ImageView banner_item_one;
    private ImageView banner_item_two;
    /**
     * Page counter: load-more increments it, and refresh or a tab change sets it back to 1.
     */
    private int page = 1;
    /**
     * Category id sent with the goods request; it stays "0" until getIndexData succeeds and then
     * follows the selected tab.
     */
    private String class_id = "0";
    private ArrayList<String> imageTitleBeanList = new ArrayList<>();//轮播图片地址集合
    /**
     * Category entries from getIndexData; the tab cases in onClick read entries 0, 1 and 2 for
     * their ids.
     */
    private List<SyIndexData.DataBean> infoData;
    /**
     * Ad entries behind the banner pager; the pager click handler maps a pager position onto this
     * list to find the link.
     */
    private List<BannerModelBean.DataBean> adlist;
    /**
     * True while a login message dialog is open, so onStart does not open a second one on top of
     * it.
     */
    private boolean isShow;
    /**
     * Position of the login message currently shown; onStart resets it to 0 and showMsgDialog
     * advances it on each confirm.
     */
    private int index=0;
    private boolean isSure;

    /**
     * The cached root view is returned again by the next onCreateView. Android refuses to add a
     * view that still has a parent, so it is detached here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a zero delay the block is queued on the UI thread and runs after onStart returns,
        // not inside it.
        walletPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Status "3" shows the audit memo with a resubmit button. Status "2" checks the
                // verification data, and the authentication_auth flag picks whether
                // status_data_new or status_data is read.
                if (spConfig.getUserInfo()!= null) {//当用户通过首页弹出完善信息提示之后，需要进入到不同页面关闭弹窗
                    String state = spConfig.getUserInfo().getProfile().getStatus();
                    if (MyApp.isDiglog2) {
                        if (state.equals("3")) {
                            showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");
                        } else if (state.equals("2")) {
                            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("3")) {
                                    // Clears the flag so this prompt is not raised again, opens
                                    // the certificate screen, and still shows the memo dialog.
                                    MyApp.isDiglog2 = false;
                                    startIntent(mActivity, MyCertificateActivity.class);
                                    showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");
                                } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                    showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                                }
                            } else {
                                // If neither info nor img_step1 is "3", the prompt appears only
                                // when one of them is "0". If either is "3", the audit memo is
                                // shown with the resubmit button.
                                if (!spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("3") &&
                                        !spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("3")) {
                                    if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0") ||
                                            spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                                        showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                                    }
                                } else {
                                    showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");
                                }
                            }
                        }
                    }
                   // Each onStart restarts the message chain from the first entry. A chain
                   // cancelled part way is therefore shown again from the beginning.
                   index=0;
                    //如果登陆成功之后会返回给我们的message对象，我们先判断个数
                    // 如果个数是一个就弹出一个弹框
                    // 如果个数是多个就需要在确定中循环弹出
                    if (MyApp.isDiglog&&isSure==false) {
                        LoginTes.DataBean.MessageBean message = spConfig.getUserInfo().getMessage();
                       // Any exception while reading the message data is caught, and no dialog is
                       // shown.
                       try {
                           if (!isShow) {
                               List<LoginTes.DataBean.MessageBean.AlertMsgBean> alert_msg = message.getAlert_msg();

                               // A single message uses the server's button label. With several,
                               // the first gets "下一条" and showMsgDialog steps through the rest on
                               // each confirm.
                               if (alert_msg.size() == 1) {
                                   isShow = true;
                                   showMsgDialog(message.getAlert_msg_btn(), alert_msg.get(index).getContent(), alert_msg.get(index).getTitle(), message);
                               }else if (alert_msg.size() == 0||alert_msg==null) {
                               }else {
                                   isShow = true;
                                   showMsgDialog( "下一条", alert_msg.get(index).getContent(), alert_msg.get(index).getTitle(), message);
                               }
                           }
                       }catch (Exception e){

                       }
                    }
                }
            }
        }, 0);
    }

    /**
     * Shows the verification prompt. Confirm sends the user to the form screen when the relevant
     * info status is "0", otherwise to the certificate or info list screen. Both buttons clear
     * MyApp.isDiglog2 so later onStart calls skip the prompt.
     */
    private void showDialogMethod(String content, String btn) {
        new DialogUtil(mActivity, "温馨提示", 2, content, btn, new DialogUtil.OnCancleAndConfirmListener() {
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
    //弹框的封装
    private void showMsgDialog( String alert_msg_btn, String content, String title,  LoginTes.DataBean.MessageBean alert_msg) {
        // Confirm closes this dialog and either ends the chain or shows the next message. Example
        // with three messages: index 0 shows "下一条"; confirm sets index 1, which is not last, so
        // the label is "下一步"; confirm sets index 2, which is last, so MyApp.isDiglog is cleared
        // and the server label is used; the final confirm finds index at the end and stops.
        BaseTools.ShowDialog(mActivity, content, title, alert_msg_btn, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                isShow = false;
                if(index==alert_msg.getAlert_msg().size()-1){
                    MyApp.isDiglog = false;
                    isSure=false;

                }else {
                    index++;
                    // MyApp.isDiglog is cleared as soon as the last message appears. Cancelling
                    // that last dialog therefore does not bring the chain back on the next
                    // onStart.
                    if(index==alert_msg.getAlert_msg().size()-1){
                        MyApp.isDiglog = false;
                        isSure=false;
                        showMsgDialog( alert_msg.getAlert_msg_btn(), alert_msg.getAlert_msg().get(index).getContent(), alert_msg.getAlert_msg().get(index).getTitle(), alert_msg);
                        Log.e("alert_msg_btn",""+alert_msg_btn);
                    }else {
                        showMsgDialog( "下一步", alert_msg.getAlert_msg().get(index).getContent(), alert_msg.getAlert_msg().get(index).getTitle(), alert_msg);
                    }
                    Log.e("index",""+index);
                    Log.e("alert_msg.size()",""+alert_msg.getAlert_msg().size());
                }
            }

            @Override
            public void cancle() {
                isSure=false;
                isShow = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and getIndexData run only when the root view is first inflated, so they run
        // once per fragment instance.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_sy, container, false);
            this.inflater = inflater;
            // Binding fills myprofitRecyclerView and refreshLayout, which initView uses right
            // after.
            ButterKnife.bind(this, inflate);
            initView();
            getIndexData();
        }
        return inflate;
    }

    /**
     * 获取头部类型
     */
    private void getIndexData() {
        // Posts the common parameter map to fetch the category list. On success it names the three
        // tabs from entries 0 to 2, stores the list for onClick, selects the first id and loads
        // its goods.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        GsonRequest<SyIndexData> request = new GsonRequest<SyIndexData>(Request.Method.POST,
                WebSite.GET_Sy_indexType_Url, SyIndexData.class, new Response.Listener<SyIndexData>() {
            @Override
            public void onResponse(SyIndexData info) {
                // On a failure code, a message containing "数据为空" becomes a generic no-data toast.
                // Any other message is shown as sent, and a "登录失效" message also opens the login
                // dialog.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    axzn_tv.setText(info.getData().get(0).getName());
                    zy_tv.setText(info.getData().get(1).getName());
                    ppj_tv.setText(info.getData().get(2).getName());
                    infoData = info.getData();
                    class_id = infoData.get(0).getId();
                    getData(class_id);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, map);
        queue.add(request);
    }

    private void initView() {
        // Banner URLs come from the cached ad data. When there is no ad data, one blank entry is
        // added so the pager still gets a one-item list, and adlist stays null, so pager taps do
        // nothing.
        if (spConfig.getAD_Data() != null) {
            if (spConfig.getAD_Data().getData()!= null) {
                adlist = spConfig.getAD_Data().getData();
                for (int i = 0; i < adlist.size(); i++) {
                    imageTitleBeanList.add(adlist.get(i).getImage_url());
                }
            }else {
                imageTitleBeanList.add("");
            }
        } else {
            imageTitleBeanList.add("");
        }

        // Header sizes scale from a 750-unit-wide design. On a 1080-pixel screen the bar padding
        // is 1080*324/750 = 466 and the pager height is 1080*352/750 = 506. Multiplying before the
        // integer division keeps the fraction from being lost.
        int windowWidth = PackageUtils.getWindowWidth(mActivity);
        //控制刷新首页的样式icon及展示内容
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Uses the first layer when the header's progress drawable is a LayerDrawable.
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        myprofitRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myprofitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty list field; getData later hands it each new list
        // through setNewData.
        mTestAdapter = new SyFragmentAdapter(R.layout.syfragment_listitem, list);
        // Inflated without a parent and added at the end as the adapter's header view, so banner,
        // shortcuts and tabs scroll with the goods rows.
        view = inflater.inflate(R.layout.syfragmentheadview, null);
        walletPager = (ImageShowBar) view.findViewById(R.id.wallet_pager);
        head_view_layout = (FrameLayout) view.findViewById(R.id.head_view_layout);
        sy_bar = (LinearLayout) view.findViewById(R.id.sy_bar);
        sy_bar.setPadding(0, windowWidth * 324 / 750, 0, 0);

        // These params are changed now and applied to the pager only after its image list is set.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) walletPager.getLayoutParams();
        params.height = windowWidth * 352 / 750;
        //点击事件
        View syheadview_oto = view.findViewById(R.id.syheadview_oto);
        layout_sy_banner = (LinearLayout) view.findViewById(R.id.layout_sy_banner);
        syheadview_oto.setOnClickListener(this);
        view.findViewById(R.id.syheadview_zdmx).setOnClickListener(this);
        view.findViewById(R.id.syheadview_dp).setOnClickListener(this);
        view.findViewById(R.id.syheadview_wdfr).setOnClickListener(this);
        //类型分类
        axzn_layout = (LinearLayout) view.findViewById(R.id.axzn_layout);
        zy_layout = (LinearLayout) view.findViewById(R.id.zy_layout);
        ppj_layout = (LinearLayout) view.findViewById(R.id.ppj_layout);
        banner_item_one = (ImageView) view.findViewById(R.id.banner_item_one);
        banner_item_two = (ImageView) view.findViewById(R.id.banner_item_two);
        axzn_tv = (TextView) view.findViewById(R.id.axzn_tv);
        zy_tv = (TextView) view.findViewById(R.id.zy_tv);
        ppj_tv = (TextView) view.findViewById(R.id.ppj_tv);
        axzn_line = (TextView) view.findViewById(R.id.axzn_line);
        zy_line = (TextView) view.findViewById(R.id.zy_line);
        ppj_line = (TextView) view.findViewById(R.id.ppj_line);
        // Initial tab state matches class_id after getIndexData: the first tab is red with its
        // underline visible. The other underlines are INVISIBLE, so they keep their space and the
        // row does not shift when selection changes.
        axzn_tv.setTextColor(getResources().getColor(R.color.red_color_text));
        axzn_line.setTextColor(getResources().getColor(R.color.red_color_text));
        axzn_line.setVisibility(View.VISIBLE);
        zy_line.setVisibility(View.INVISIBLE);
        ppj_line.setVisibility(View.INVISIBLE);
        zy_tv.setTextColor(getResources().getColor(R.color.text));
        zy_line.setTextColor(getResources().getColor(R.color.text));
        ppj_tv.setTextColor(getResources().getColor(R.color.text));
        ppj_line.setTextColor(getResources().getColor(R.color.text));

        axzn_layout.setOnClickListener(this);
        zy_layout.setOnClickListener(this);
        ppj_layout.setOnClickListener(this);
        banner_item_one.setOnClickListener(this);
        banner_item_two.setOnClickListener(this);

        // The "more" button on a row opens the full list for that row's type.
        mTestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.more_layout://更多
                        Bundle bundle = new Bundle();
                        bundle.putString("type", list.get(position).getType());
                        startIntentPost(getActivity(), MoreGoodsItemActivity.class, bundle);
                        break;
                }
            }
        });


        // Pager taps are reduced modulo the ad count. With 3 ads, position 7 opens ad 1. The ad's
        // link and title open in the web view screen, and an empty link is ignored.
        walletPager.setImageTitleBeanList(imageTitleBeanList, new OnclickItem() {
            @Override
            public void onClick(int pos) {
                if (adlist != null && adlist.size() > 0) {
                    int i = pos % adlist.size();
                    String url = adlist.get(i).getHref();
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", adlist.get(i).getTitle());
                        Intent intent = new Intent(mActivity, MyWeiViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        walletPager.setLayoutParams(params);
        mTestAdapter.addHeaderView(view);
        myprofitRecyclerView.setAdapter(mTestAdapter);
        // Load-more increments page and refresh resets it to 1; both reload the current class_id.
        // getData ends either indicator in both its success and error paths.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getData(class_id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(class_id);
            }
        });
    }

    /**
     * 首页数据获取
     */
    private void getData(String class_id) {
        // Posts the common parameters plus class_id. On success it replaces the goods rows and
        // rebuilds the top image row. Every response and every error ends the refresh and
        // load-more indicators so they do not keep spinning.
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("class_id", class_id);
        GsonRequest<SyGoodsDataBean> request = new GsonRequest<SyGoodsDataBean>(Request.Method.POST,
                WebSite.GET_Sy_Goods_Url, SyGoodsDataBean.class, new Response.Listener<SyGoodsDataBean>() {
            @Override
            public void onResponse(SyGoodsDataBean info) {
                // Failure messages are handled the same way as in getIndexData.
                if (!GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode())) {
                    String msg = info.getResult().getMsg();
                    if (msg.contains("数据为空")) {
                        ShowToast(mActivity, "查无数据");
                    } else {
                        ShowToast(mActivity, msg);
                        if (msg.contains("登录失效")) {
                            ShowLoginDialog("登录失效，请重新登录");
                        }
                    }
                } else {
                    list = info.getData().getList();
                    topList = info.getData().getTop();
                    // Old top images are removed first so repeated loads do not stack duplicates.
                    layout_sy_banner.removeAllViews();
                    for (int i = 0; i < info.getData().getTop().size(); i++) {
                        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.syfragment_banner_item, null);
                        ImageView banner_item = (ImageView) inflate.findViewById(R.id.banner_item_one);
                        LoadingImgUtils.DownImageBanner(mActivity, info.getData().getTop().get(i).getImage_url(), banner_item);
                        layout_sy_banner.addView(inflate);
                    }
                    // setNewData replaces the adapter's contents instead of appending, so the list
                    // shows one response at a time.
                    mTestAdapter.setNewData(list);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, map);
        queue.add(request);
    }

    /**
     * No presenter is used; this fragment sends its own Volley requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // 读取用户数据
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        // Shortcut and tab taps require stored user info; without it the login dialog is shown
        // instead.
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {

                case R.id.syheadview_oto:
                    startActivity(new Intent(mActivity, OtoActivity.class));
                    break;
                case R.id.syheadview_zdmx:
                    startActivity(new Intent(mActivity, ZdmxActivity.class));
                    break;
                case R.id.syheadview_dp:
                    startActivity(new Intent(mActivity, MydpActivity.class));
                    break;
                case R.id.syheadview_wdfr:
                    startActivity(new Intent(mActivity, ProfitActivity.class));
                    break;
                // Each tab case takes its id from infoData at a fixed index (0, 1 or 2). It then
                // turns only that tab red with a visible underline, resets page to 1 and reloads
                // the goods.
                case R.id.axzn_layout:
                    class_id = infoData.get(0).getId();
                    axzn_tv.setTextColor(getResources().getColor(R.color.red_color_text));
                    axzn_line.setTextColor(getResources().getColor(R.color.red_color_text));
                    axzn_line.setVisibility(View.VISIBLE);
                    zy_line.setVisibility(View.INVISIBLE);
                    ppj_line.setVisibility(View.INVISIBLE);
                    zy_tv.setTextColor(getResources().getColor(R.color.text));
                    zy_line.setTextColor(getResources().getColor(R.color.text));
                    ppj_tv.setTextColor(getResources().getColor(R.color.text));
                    ppj_line.setTextColor(getResources().getColor(R.color.text));
                    page = 1;
                    getData(class_id);
                    break;
                case R.id.zy_layout:
                    class_id = infoData.get(1).getId();
                    zy_tv.setTextColor(getResources().getColor(R.color.red_color_text));
                    zy_line.setTextColor(getResources().getColor(R.color.red_color_text));
                    ppj_tv.setTextColor(getResources().getColor(R.color.text));
                    ppj_line.setTextColor(getResources().getColor(R.color.text));
                    axzn_tv.setTextColor(getResources().getColor(R.color.text));
                    axzn_line.setTextColor(getResources().getColor(R.color.text));
                    axzn_line.setVisibility(View.INVISIBLE);
                    zy_line.setVisibility(View.VISIBLE);
                    ppj_line.setVisibility(View.INVISIBLE);
                    page = 1;
                    getData(class_id);
                    break;
                case R.id.ppj_layout:
                    class_id = infoData.get(2).getId();
                    ppj_tv.setTextColor(getResources().getColor(R.color.red_color_text));
                    ppj_line.setTextColor(getResources().getColor(R.color.red_color_text));
                    zy_tv.setTextColor(getResources().getColor(R.color.text));
                    zy_line.setTextColor(getResources().getColor(R.color.text));
                    axzn_tv.setTextColor(getResources().getColor(R.color.text));
                    axzn_line.setTextColor(getResources().getColor(R.color.text));
                    ppj_line.setVisibility(View.VISIBLE);
                    zy_line.setVisibility(View.INVISIBLE);
                    axzn_line.setVisibility(View.INVISIBLE);
                    page = 1;
                    getData(class_id);
                    break;
            }
        } else {
            ShowLoginDialog("请先登录");
        }
    }

    /**
     * Reloads the ad list from cached data and refills the same URL list object the pager already
     * holds, then has the pager refresh. If the cached data is null, the previous URLs and ads
     * stay in place.
     */
    public void setSx(){
        if(spConfig.getAD_Data().getData()!=null){
            adlist=spConfig.getAD_Data().getData();
            imageTitleBeanList.clear();
            for (int i = 0; i < adlist.size(); i++) {
                imageTitleBeanList.add(adlist.get(i).getImage_url());
            }
        }
        walletPager.setSx();
    }
}
