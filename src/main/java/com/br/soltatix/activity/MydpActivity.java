/*
 * Shows the signed-in user's shop: a header with the shop logo, name and description, a two-column
 * grid of products loaded page by page from a POST endpoint, and a share sheet at the bottom of
 * the screen. onCreate reads the share URL from stored user info, writes the logo bitmap to a
 * cached PNG, wires up the toolbar and list, then requests page 1. Pull-to-refresh, load-more and
 * the empty-view retry all call getData, and the page field decides whether results replace or
 * append. onResume fills the header and the share title and text that the share buttons in onClick
 * later read.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.MydpAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.MydpData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.FileCache;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;
import com.br.soltatix.utils.Share_Leon;
import com.br.soltatix.utils.UmengUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.OnclickItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MydpActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.myprofit_recyclerView)
    RecyclerView myprofitRecyclerView;
    private TextView tv_title_text;
    private ImageView mydp_head;
    private TextView mydp_name;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MydpAdapter mTestAdapter;
    /**
     * Shop share link, read once in onCreate, so a later profile change is not picked up until the
     * activity is created again.
     */
    private String url;
    /**
     * Absolute path of the logo PNG; only the QQ and Qzone shares pass it.
     */
    private String savepath;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydp);
        url = spConfig.getUserInfo().getProfile().getShop_share_url();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // Appending the current time in milliseconds gives each creation of the activity a
        // distinct file name.
        File file = FileCache.getInstance().saveBitmapToFile("/sharePic" + System.currentTimeMillis() + ".png", bitmap);
        savepath = file.getAbsolutePath();
        // initView must run before getData, because the response callbacks use mTestAdapter and
        // refreshLayout.
        initBar();
        initView();
        getData();
    }

    /**
     * Recreated each time the share sheet opens; onClick dismisses whichever instance was shown
     * last.
     */
    private Dialog dialog;
    /**
     * Stays null until onResume finds user info, so a share before that sends null title and text.
     */
    private String share_title;
    private String share_text;

    @Override
    public void onResume() {
        super.onResume();
        // onResume already runs on the UI thread, so runOnUiThread executes this Runnable
        // immediately rather than posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginTes.DataBean login_Msg = spConfig.getUserInfo();
                // With no stored user info, the header and share fields keep their previous
                // values.
                if (login_Msg != null) {
                    LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
                    String head_img = profile.getShop_logo();
                    LoadingImgUtils.DownImageYj(mActivity, head_img, mydp_head);
                    mydp_name.setText(login_Msg.getProfile().getShop_name());
                    share_title = login_Msg.getProfile().getShop_name();
                    share_text = login_Msg.getProfile().getShop_description();
                    // The description fills both the header text and the share text.
                    tv_title_text.setText(login_Msg.getProfile().getShop_description());
                }
            }
        });
    }

    private Drawable mDrawableProgress;
    private ClassicsHeader mClassicsHeader;

    private void initView() {
        // The cast assumes the layout gives refreshLayout a ClassicsHeader; any other header type
        // throws ClassCastException here.
        mClassicsHeader = ((ClassicsHeader) refreshLayout.getRefreshHeader());
        mDrawableProgress = mClassicsHeader.getProgressView().getDrawable();
        // For a layered progress drawable, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mClassicsHeader.setEnableLastTime(false);
        myprofitRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        myprofitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the current list instance; getData later reassigns the field,
        // but rows reach the adapter only through setNewData or addData.
        mTestAdapter = new MydpAdapter(R.layout.mydp_listitem, list);
        View headerview = getLayoutInflater().inflate(R.layout.mydpheadview, null);
        mydp_head = (ImageView) headerview.findViewById(R.id.mydp_head);
        mydp_name = (TextView) headerview.findViewById(R.id.mydp_name);
        tv_title_text = (TextView) headerview.findViewById(R.id.tv_title_text);
        headerview.findViewById(R.id.mine_set).setOnClickListener(this);

        // The header is added before setAdapter, so the first layout already includes it above the
        // product grid.
        mTestAdapter.addHeaderView(headerview);

        myprofitRecyclerView.setAdapter(mTestAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request; if the request fails, the error listener
                // rolls it back.
                page++;
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace the rows through setNewData
                // instead of appending them.
                page = 1;
                getData();
            }
        });

        mTestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mydp_layout:
                        // the field only holds the last loaded page, so read the item from the adapter
                        MydpData.DataBean item = (MydpData.DataBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // The target screen receives the item's link and title under the keys
                        // "url" and "title".
                        bundle.putString("url", item.getHref());
                        bundle.putString("title", item.getTitle());
                        startIntentPost(mActivity, MyWeiViewActivity.class, bundle);
                        break;
                }

            }
        });
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;

    private void initBar() {
        setSupportActionBar(toolbar);

        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in pixels, so this 30 is not density-scaled.
        params.leftMargin = 30;
        toolbarLeft.setLayoutParams(params);
        toolbarTitle.setText("我的店铺");
        toolbarRightImg.setVisibility(View.VISIBLE);
        toolbarRightImg.setBackgroundResource(R.mipmap.share);
        toolbarXian.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; getData sends its request straight through the app's Volley queue.
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_img:
                share();

                break;
        }
    }

    private void share() {
        showShareDialog();
    }

    private void showShareDialog() {
        // MyDialgoStyle plus the bottom gravity and full width set below make the dialog appear as
        // a bottom sheet.
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.addpopwindow_new, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_second);
        // Hides the dialog's second row of options.
        layout.setVisibility(View.GONE);
        // Each share target routes back to onClick in this activity, matched by view id.
        view.findViewById(R.id.addregistersms).setOnClickListener(this);
        view.findViewById(R.id.addregisterweixin).setOnClickListener(this);
        // These three views are only made visible here; their clicks are caught by the child ids
        // registered above.
        view.findViewById(R.id.pengyouquan).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_weixin).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_QQ_zone).setOnClickListener(this);
        view.findViewById(R.id.layout_message).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_qq).setOnClickListener(this);
        view.findViewById(R.id.addregisterfriend).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    /**
     * One-based page number sent as "p". Refresh, load-more, the empty-view retry and the error
     * rollback all share it.
     */
    private int page = 1;
    private List<MydpData.DataBean> list = new ArrayList<>();

    private void getData() {

        RequestQueue queue = MyApp.myApp.getRequestQueue();
        // GetMap supplies the common request parameters; only the page number is added here.
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("p", page + "");
        GsonRequest<MydpData> request = new GsonRequest<MydpData>(Request.Method.POST, WebSite.GET_My_Products_Url,
                MydpData.class,
                new Response.Listener<MydpData>() {
                    @Override
                    public void onResponse(MydpData info) {
                        // Success is judged only by the result code, not by whether data came
                        // back.
                        boolean Succeed = GetMsgCodeUtil.getInstance().isSucceed(info.getResult().getCode());
                        if (Succeed) {
                            // The field now holds just this page; after loading page 3, list
                            // contains only page 3's rows.
                            list = info.getData();
                            if (list != null && list.size() > 0) {
                                // Page 1 replaces the grid (first load or refresh); later pages
                                // append.
                                if (page == 1) {
                                    mTestAdapter.setNewData(list);
                                } else {
                                    mTestAdapter.addData(list);
                                }
                            } else {
                                // An empty later page keeps the existing rows and only shows a
                                // toast. page is not decremented, so after an empty page 3 the
                                // next load-more asks for page 4.
                                if (page == 1) {
                                    // The empty view's retry restarts from page 1.
                                    setEmpty(mTestAdapter, myprofitRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            getData();
                                        }
                                    });
                                }
                                ShowToast(mActivity, "查无数据");
                            }
                        } else {
                            String msg = info.getResult().getMsg();
                            // A failure message containing "data is empty" is treated like an
                            // empty list, not as an error.
                            if (msg.contains("数据为空")) {
                                ShowToast(mActivity, "查无数据");
                                if (page == 1) {
                                    setEmpty(mTestAdapter, myprofitRecyclerView, new OnclickItem() {
                                        @Override
                                        public void onClick(int pos) {
                                            page = 1;
                                            getData();
                                        }
                                    });
                                }
                            } else {
                                ShowToast(mActivity, msg);
                                // When the message reports an expired login, a re-login dialog is
                                // shown after the toast.
                                if (msg.contains("登录失效")) {
                                    ShowLoginDialog("登录失效，请重新登录");
                                }
                            }
                        }
                        // Both finish calls run on every path, whichever gesture started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Rolling back keeps page on the last page that loaded: if going from 2 to
                        // 3 fails, page returns to 2, and the next load-more requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }, map);
        // Sending is asynchronous; the listeners above run later with the result.
        queue.add(request);
    }

    @Override
    public void onClick(View v) {
        // Each share branch dismisses the sheet after handing off, as the cancel button also does.
        switch (v.getId()) {
            case R.id.mine_set:
                Intent intent = new Intent(this, MydpSetActivity.class);
                startActivity(intent);
                break;
            case R.id.addregisterfriend:
                // The Umeng shares take text before title, while the Share_Leon calls below take
                // title before text, so keep the argument order per method.
                UmengUtil.getInstance().share_wx_pyq(MydpActivity.this, share_text, share_title, url);
                dialog.dismiss();
                break;
            case R.id.layout_QQ_zone:
                // Only the QQ and Qzone shares attach the cached logo file through savepath.
                Share_Leon.getInstance().shareToQzone(MydpActivity.this, url, share_title, share_text, savepath);
                dialog.dismiss();
                break;

            case R.id.addregisterweixin:
                UmengUtil.getInstance().share_wx(MydpActivity.this, share_text, share_title, url);
                dialog.dismiss();
                break;
            case R.id.layout_qq:
                Share_Leon.getInstance().ShareToQQ_web(MydpActivity.this, savepath, url, share_title, share_text);
                dialog.dismiss();
                break;
            case R.id.addregistersms:
                // The SMS share sends only the description and the link, with no title.
                UmengUtil.getInstance().share_SMS(MydpActivity.this, share_text, url);
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

}
