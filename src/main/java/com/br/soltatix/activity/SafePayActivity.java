package com.br.soltatix.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.SafePayAdapter;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.GetZMXYEvent;
import com.br.soltatix.bean.entity.GetZMXYInfo;
import com.br.soltatix.bean.entity.UrlSchemeValue;
import com.br.soltatix.bean.entity.ZMXYResultInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.example.xlib.view.NoScrollListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafePayActivity extends MvpActivity implements View.OnClickListener
{

    private ImageView img_left;
    private SPConfig spConfig;
    private Button next_btn_ok;
    private ProgressDialog pbDialog;
    private TextView tv_safe_pay_detial;
    private NoScrollListView listview_safe_pay_detial;
    private TextView head_text_right, text_title;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Empty until getJumpUrl gets a success response. doVerify uses whatever value it holds when
     * the warning dialog is confirmed, so confirming before that response arrives passes an empty
     * string.
     */
    private String zmxy_url = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_pay);
        spConfig = SPConfig.getInstance(this);
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中...");
        // Registers before any request is sent, so events posted while requests are running are
        // delivered.
        EventBus.getDefault().register(this);
        initBar();
        initView();
        // The process name becomes the host of the callback scheme sent in getJumpUrl. For the
        // default process this is normally the package name. An empty string comes back if no
        // running process matches the pid.
        String packName = getAppProcessName(this);
        getJumpUrl(packName);

        // The launching intent is handed to UrlSchemeValue here and again in onNewIntent, so both
        // a fresh start and a relaunch into this instance are processed.
        UrlSchemeValue.getUrlValue(getIntent(), SafePayActivity.class.getSimpleName(), this);

    }

    private void initBar()
    {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout margins are in raw pixels, so this gap is 30 px on every screen density.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarTitle.setText("实名认证");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
        // The right toolbar text is the skip action, which onViewClicked handles.
        toolbarRight.setText("跳过");
        toolbarRight.setTextColor(getResources().getColor(R.color.white));
        toolbarRight.setVisibility(View.VISIBLE);


    }

    /**
     * Butter Knife handler for the toolbar. Back finishes the screen. The right item opens
     * CreditCardTakePhotoActivity without finishing this one, so back from there returns here.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                startIntent(this, CreditCardTakePhotoActivity.class);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    public String getAppProcessName(Context context)
    {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有运行中的进程
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Matches this process's pid against the running processes and returns the first match's
        // name.
        for (ActivityManager.RunningAppProcessInfo info : infos)
        {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        return "";
    }

    private void getJumpUrl(final String pack_name)
    {
        pbDialog.show();
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> param = GetMap.getMap(SafePayActivity.this);
        param.put("url_scheme", "yunfu://"+pack_name+"/jump");
        GsonRequest<GetZMXYInfo> getCodeReq = new GsonRequest<GetZMXYInfo>(Request.Method.POST, WebSite.Get_ZMXY_URL,
                GetZMXYInfo.class,
                new Response.Listener<GetZMXYInfo>()
                {
                    @Override
                    public void onResponse(GetZMXYInfo response)
                    {
                        pbDialog.dismiss();
                        // Only result code "10000" stores the URL. Any other code shows the server
                        // message as a toast, and a message containing the login-expired text also
                        // opens the login dialog.
                        if (response.getResult().getCode().equals("10000"))
                        {
                            zmxy_url = response.getData().getRequest_url();

                        }
                        else
                        {
                            if(response.getResult().getMsg().contains("登录失效"))
                            {
                                ShowLoginDialog("登录失效，请重新登录");
                            }
                            ShowToast(SafePayActivity.this, response.getResult().getMsg());
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        pbDialog.dismiss();
                        ShowToast(SafePayActivity.this, "数据异常");
                    }
                }, param);
        // 10 s timeout and one retry. Volley grows the timeout by timeout × multiplier, so the
        // retry waits 10000 + 10000 × 1.0 = 20000 ms.
        getCodeReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        mQueue.add(getCodeReq);
    }


    /**
     * Result dialog for a passed check. Confirm finishes this screen and posts
     * CloseActivityEvent(true) so any registered subscriber of that event can close too. This
     * activity is still registered at that point, so it also receives the event and calls finish
     * again.
     */
    void ShowDialog(String str)
    {
        DialogUtil dia = new DialogUtil(SafePayActivity.this, "提示",
                1, new DialogUtil.OnCancleAndConfirmListener()
        {
            @Override
            public void confirm()
            {
                SafePayActivity.this.finish();
                EventBus.getDefault().post(new CloseActivityEvent(true));
            }

            @Override
            public void cancle()
            {

            }
        });
        TextView des = new TextView(SafePayActivity.this);
        des.setText(str);
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dia.setContent(SafePayActivity.this, des, str);
    }

    private void initView()
    {
        listview_safe_pay_detial = (NoScrollListView) findViewById(R.id.listview_safe_pay_detial);
        next_btn_ok = (Button) findViewById(R.id.next_btn_ok);
        next_btn_ok.setOnClickListener(this);

        // With no extras bundle, the name comes from the cached profile when user info exists.
        // With a bundle, the "name" extra is used, or "" when the key is absent.
        if(null==getIntent().getExtras())
        {
            if(spConfig.getUserInfo()!=null)
            {
                name = spConfig.getUserInfo().getProfile().getName();
            }
        }
        else
        {
            name = getIntent().getExtras().getString("name","");
        }

        // The list shows the cached global face_recognition entries together with the chosen name.
        SafePayAdapter safePayAdapter = new SafePayAdapter(this, (ArrayList)spConfig.getUserInfo().getGlobal().getFace_recognition(),name);
        listview_safe_pay_detial.setAdapter(safePayAdapter);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Opening the warning dialog is the only way to start verification from this screen.
            case R.id.next_btn_ok://重新认证
                ShowDialog3();
                break;
        }
    }


    private void ShowDialog3()
    {
        // Confirming this dialog starts verification with the current zmxy_url. Cancel does
        // nothing.
        DialogUtil dia = new DialogUtil(SafePayActivity.this, "重要提示","我不会这么做",
                1,5000, new DialogUtil.OnCancleAndConfirmListener()
        {
            @Override
            public void confirm()
            {
                doVerify(zmxy_url);
            }

            @Override
            public void cancle()
            {

            }
        });
        TextView des = new TextView(SafePayActivity.this);
        // The dialog body is the risk_warning text from the cached global settings.
        des.setText(spConfig.getUserInfo().getGlobal().getRisk_warning());
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dia.setContent(SafePayActivity.this, des, spConfig.getUserInfo().getGlobal().getRisk_warning());
    }


    /**
     * 开始认证
     */
    private void doVerify(String zmxy_url)
    {
        if (hasApplication())
        {
            // Encoding keeps the whole request URL as one query parameter value; for example "&"
            // becomes "%26" and "=" becomes "%3D".
            String encodedUrl = URLEncoder.encode(zmxy_url);

            Intent action = new Intent(Intent.ACTION_VIEW);

            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + encodedUrl));
            startActivity(action);
        }
        else
        {
            // The positive button opens the download page with a plain ACTION_VIEW intent, so
            // whichever browser handles https opens it. The negative button only dismisses.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 是否有安装支付宝
     */
    private boolean hasApplication()
    {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Delivered on the main thread, so the dialog and views can be touched directly. An empty URL
     * is ignored and sends no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetZMXYEvent event)
    {
        if (!event.getZmxy_url().equals(""))
        {
            postCheck(event.getZmxy_url());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event)
    {
        // Finishes only when the event carries true.
        if (event.getMsg())
        {
            this.finish();
        }
    }

    /**
     * 检查结果
     */
    private void postCheck(String zmxy_url)
    {
        // The event URL is appended after an "&", so it must already be query text that can follow
        // the check endpoint's own parameters.
        pbDialog.show();
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> param = GetMap.getMap(SafePayActivity.this);
        GsonRequest<ZMXYResultInfo> getCodeReq = new GsonRequest<ZMXYResultInfo>(Request.Method.POST, WebSite.Get_ZMXY_CHECK_URL + "&" + zmxy_url,
                ZMXYResultInfo.class,
                new Response.Listener<ZMXYResultInfo>()
                {
                    @Override
                    public void onResponse(ZMXYResultInfo response)
                    {
                        pbDialog.dismiss();
                        if (response.getResult().getCode().equals("10000"))
                        {
                            // A passed check writes credit "1" and status "1" when the server
                            // status is "1". Any other status writes credit "2" and status "0".
                            // The profile is saved before the dialog, so the audit_cycle text
                            // shown when remark is empty comes from the freshly saved user info.
                            if (response.getData().getPassed().equals("true"))
                            {
                              LoginTes.DataBean data = spConfig.getUserInfo();
                              if (response.getData().getStatus().equals("1"))
                              {
                                  data.getProfile().getStatus_data_new().setCredit("1");
                                  data.getProfile().setStatus("1");
                              }
                              else
                              {
                                  data.getProfile().getStatus_data_new().setCredit("2");
                                  data.getProfile().setStatus("0");
                              }

                              spConfig.saveUserInfo(data);

                                if (response.getData().getRemark().equals(""))
                                {
                                    ShowDialog(spConfig.getUserInfo().getGlobal().getAudit_cycle());
                                }
                                else
                                {
                                    ShowDialog(response.getData().getRemark());
                                }
                            }
                            else
                            {
                                // For a failed check, an empty err_msg shows failed_reason in an
                                // information-only dialog. Otherwise err_msg is shown in a dialog
                                // whose confirm leads to the photo screen.
                                if (response.getData().getErr_msg().equals(""))
                                {
                                    ShowDialog4(response.getData().getFailed_reason());
                                }
                                else
                                {
                                    ShowDialog2(response.getData().getErr_msg());
                                }

                            }
                        }
                        else
                        {
                            // Unlike getJumpUrl, a non-success code here shows nothing unless the
                            // message contains the login-expired text.
                            if(response.getResult().getMsg().contains("登录失效"))
                            {
                                ShowLoginDialog("登录失效，请重新登录");
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        pbDialog.dismiss();
                        ShowToast(SafePayActivity.this, "数据异常");
                    }
                }, param);
        // Same timing as getJumpUrl: 10 s, then one retry at 20 s.
        getCodeReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        mQueue.add(getCodeReq);
    }

    /**
     * Shown when the check returns an err_msg. Confirm opens CreditCardTakePhotoActivity and
     * leaves this screen open.
     */
    void ShowDialog2(String str)
    {
        DialogUtil dia = new DialogUtil(SafePayActivity.this, "提示",
                1, new DialogUtil.OnCancleAndConfirmListener()
        {
            @Override
            public void confirm()
            {
                startIntent(SafePayActivity.this, CreditCardTakePhotoActivity.class);
            }

            @Override
            public void cancle()
            {

            }
        });
        TextView des = new TextView(SafePayActivity.this);
        des.setText(str);
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dia.setContent(SafePayActivity.this, des, str);
    }

    /**
     * Shows failed_reason only; both buttons leave state unchanged.
     */
    void ShowDialog4(String str)
    {
        DialogUtil dia = new DialogUtil(SafePayActivity.this, "提示",
                1, new DialogUtil.OnCancleAndConfirmListener()
        {
            @Override
            public void confirm()
            {
            }

            @Override
            public void cancle()
            {

            }
        });
        TextView des = new TextView(SafePayActivity.this);
        des.setText(str);
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dia.setContent(SafePayActivity.this, des, str);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        UrlSchemeValue.getUrlValue(intent, SafePayActivity.class.getSimpleName(), this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this finished activity or delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
