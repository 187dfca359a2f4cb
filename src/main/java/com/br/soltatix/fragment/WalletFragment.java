/*
 * Shows the payment-collection tab: a top image bar sized to the screen width and a set of entries
 * that open either payment-input screens or account pages. Every click and every start reads the
 * stored user profile through spConfig, and a null profile means nobody is logged in. Before
 * either payment entry opens InputMoneyActivity, isPay checks the audit status and leaves its
 * verdict in the isJump field, which the click handler then reads. onStart also asks the server
 * about an app update. It prompts about missing or rejected identity verification while
 * MyApp.isDiglog2 is set, and walks the user through server-sent alert messages one dialog at a
 * time, sharing isShow, isSure and index with showMsgDialog. Several routes choose between a new
 * and an old verification flow based on the global authentication_auth flag.
 */
package com.br.soltatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.BillActivity;
import com.br.soltatix.activity.InputMoneyActivity;
import com.br.soltatix.activity.MyAccountActivity;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyDataNewWayActivity;
import com.br.soltatix.activity.MyMerchantActivity;
import com.br.soltatix.activity.MyProfitActivity;
import com.br.soltatix.activity.MyRateActivity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.BannerModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.UpdataAppInfo;
import com.br.soltatix.bean.entity.updataData;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.example.xlib.pager.ImageShowBar;
import com.example.xlib.utils.PackageUtils;
import com.example.xlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 收款
 */

public class WalletFragment extends MvpFragment {
    @BindView(R.id.wellet_smf)
    LinearLayout welletSmf;
    @BindView(R.id.wellet_dmf)
    LinearLayout welletDmf;
    @BindView(R.id.wellet_mysh)
    LinearLayout welletMysh;
    @BindView(R.id.wellet_myfl)
    LinearLayout welletMyfl;
    @BindView(R.id.wellet_myfr)
    LinearLayout welletMyfr;
    @BindView(R.id.wellet_myzh)
    LinearLayout welletMyzh;
    @BindView(R.id.wellet_mycx)
    LinearLayout welletMycx;
    @BindView(R.id.wallet_pager)
    ImageShowBar walletPager;
    @BindView(R.id.wellet_mysh_kj)
    LinearLayout welletMyshKj;
    @BindView(R.id.wallet_ScrollView)
    ScrollView walletScrollView;
    private ArrayList<BannerModelBean.DataBean> adlist;
    private ArrayList<String> imageTitleBeanList = new ArrayList<>();
    /**
     * Root view created once and then reused; it outlives onDestroyView, so later onCreateView
     * calls return the same view with its ButterKnife-bound fields still pointing into it.
     */
    private View inflate;
    private LayoutInflater inflater;

    /**
     * Returns no presenter; this fragment reads stored user data and sends its own network request
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container. A View may have only one parent, so
        // without this the next onCreateView would hand back a view the new container cannot add.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists it is returned as is, so binding and initView run only on
        // the first creation.
        if (inflate != null) {

        } else {
            //只inflate一次，之后切换页面时复用已有的View
            inflate = inflater.inflate(R.layout.fragment_wallet, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
        }
        return inflate;

    }

    @Override
    public void onStart() {
        super.onStart();
        // checkVersion only queues the request, so the lock is held briefly and the response is
        // handled later, outside it. Passing false means an up-to-date answer shows no dialog.
        synchronized (this) {
            checkVersion(mActivity, false);
        }
        // Posting with zero delay moves the profile checks to a later pass of the main thread's
        // message queue instead of running them inside onStart.
        welletDmf.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null profile means no logged-in user, and the fast-pay merchant entry is then
                // hidden.
                if (spConfig.getUserInfo() != null) {
                    if (spConfig.getUserInfo().getGlobal().getIs_show_mybusiness().equals("1")) {//收款商户
                        welletMyshKj.setVisibility(View.VISIBLE);
                    } else {
                        welletMyshKj.setVisibility(View.GONE);

                    }
                    String state = spConfig.getUserInfo().getProfile().getStatus();

                    // MyApp.isDiglog2 is process-wide and is cleared once the user answers
                    // showDialogMethod's dialog, so later starts skip this block until something
                    // sets it true again.
                    if (MyApp.isDiglog2) {
                        if (state.equals("3")) {//当审核失败的时候
                            showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");

                        } else if (state.equals("2")) {
                            // In the new flow, an info status of "3" both opens
                            // MyCertificateActivity and shows the rejection memo dialog; "0" only
                            // asks the user to complete verification.
                            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {//新
                                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("3")) {
                                    MyApp.isDiglog2 = false;
                                    startIntent(mActivity, MyCertificateActivity.class);
                                    showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");
                                } else {
                                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                        showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                                    }
                                }
                            } else {//老
                                // The old flow counts a rejection of either the info step or the
                                // first image step as a rejection, and either step at "0" as not
                                // started; rejection is checked first.
                                if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("3")
                                        || spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("3")) {
                                    showDialogMethod(spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交");
                                } else {
                                    if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0") || spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                                        showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                                    }
                                }
                            }
                        }
                    }
                    // Each start restarts the alert walk from the first message.
                    index = 0;
                    // isShow blocks a second dialog chain while one is on screen; showMsgDialog
                    // clears it when a dialog is confirmed or cancelled.
                    if (MyApp.isDiglog && !isSure) {
                        LoginTes.DataBean.MessageBean alert_msg = spConfig.getUserInfo().getMessage();
                        // Any exception while reading the messages, such as from a missing list,
                        // is swallowed and no alert is shown.
                        try {
                            if (!isShow) {
                                ArrayList<LoginTes.DataBean.MessageBean.AlertMsgBean> alert_msg1 = (ArrayList<LoginTes.DataBean.MessageBean.AlertMsgBean>) alert_msg.getAlert_msg();
                                // Example: with one message, the dialog uses the server's button
                                // text; with three, the first dialog gets a "next" label and
                                // showMsgDialog advances through the rest.
                                if (alert_msg1.size() == 1) {
                                    isShow = true;
                                    showMsgDialog(alert_msg.getAlert_msg_btn(), alert_msg1.get(index).getContent(), alert_msg1.get(index).getTitle(), alert_msg);

                                } else if (alert_msg1 == null || alert_msg1.size() == 0) {
                                } else {
                                    isShow = true;
                                    showMsgDialog("下一条", alert_msg1.get(index).getContent(), alert_msg1.get(index).getTitle(), alert_msg);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    welletMyshKj.setVisibility(View.GONE);
                }
            }
        }, 0);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        //动态改变ImageView的高度
        int windowWidth = PackageUtils.getWindowWidth(mActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) walletPager.getLayoutParams();
        // Keeps the image bar at a 750:422 aspect ratio using integer math; for example, a
        // 1080-pixel width gives 1080*422/750 = 607 pixels.
        layoutParams.height = windowWidth * 422 / 750;
        walletPager.setLayoutParams(layoutParams);
    }


    /**
     * Written by isPay and read right after it in onViewClicked; starts true.
     */
    private boolean isJump = true;
    private boolean isSx=true;
    @OnClick({R.id.wellet_mpos, R.id.wellet_smf, R.id.wellet_dmf,
            R.id.wellet_mysh, R.id.wellet_myfl, R.id.wellet_myfr,
            R.id.wellet_myzh, R.id.wellet_mycx})
    public void onViewClicked(View view) {
        // Read once per click. A null value means not logged in, so every entry, MPOS included,
        // asks the user to log in.
        final LoginTes.DataBean userInfo = spConfig.getUserInfo();
        if (userInfo != null) {
            switch (view.getId()) {
                // MPOS only shows a toast and opens nothing.
                case R.id.wellet_mpos://MPOS
                    ToastUtils.show(mActivity,"暂无通道");
                    break;
                case R.id.wellet_smf://扫码付
                    // isPay must run first because it sets isJump. Its dialogs appear without
                    // waiting for an answer, so navigation depends only on which status branch it
                    // took.
                    isPay("1");
                    if (isJump) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_type", "2");
                        startIntentPost(mActivity, InputMoneyActivity.class, bundle);
                    }
                    break;
                case R.id.wellet_dmf://当面付
                    isPay("1");
                    if (isJump) {
                        // Example: status "2" with taste_status "1" makes isPay set isJump true,
                        // and then this trial check shows the completion prompt instead of opening
                        // the input screen.
                        if (userInfo.getProfile().getTaste_status().equals("1") && userInfo.getProfile().getStatus().equals("2")) {
                            showDialogMethod("体验用户只能进行总金额为100元的扫码付支付，如要使用当面付请前往完善信用卡资料，审核通过后即可使用全部功能！", "前往完善");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_type", "1");
                            startIntentPost(mActivity, InputMoneyActivity.class, bundle);
                        }
                    }
                    break;
                case R.id.wellet_mysh://收款商户
                    startIntent(mActivity, MyMerchantActivity.class);
                    break;
                case R.id.wellet_myfl://我的费率
                    startIntent(mActivity, MyRateActivity.class);
                    break;
                case R.id.wellet_myfr://我的分润
                    startIntent(mActivity, MyProfitActivity.class);
                    break;
                case R.id.wellet_myzh://我的账户
                    startIntent(mActivity, MyAccountActivity.class);
                    break;
                case R.id.wellet_mycx://我的流水
                    startIntent(mActivity, BillActivity.class);
                    break;
            }
        } else {
            ShowLoginDialog("请先登录");
        }
    }
    /**
     * Maps the profile status to isJump and shows a status-specific dialog whenever it blocks.
     * user_type only reaches the old-flow data screen in the default branch.
     */
    void isPay(final String user_type) {
        String status = spConfig.getUserInfo().getProfile().getStatus();
        switch (status) {
            case "1"://审核成功
                isJump = true;
                break;
            case "0"://审核中
                isJump = false;
                BaseTools.ShowDialog(mActivity, "您的资料正在审核中，请耐心等待", new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case "2"://未提交审核
                // A taste_status of "0" blocks; any other value lets the user through, which
                // covers trial users.
                if (spConfig.getUserInfo().getProfile().getTaste_status().toString().equals("0")) {
                    isJump = false;
                    showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                }else{
                    isJump = true;

                }
                break;
            case "3"://审核失败
                isJump = false;
                // Shows the server's audit memo. Confirming opens the data screen that matches the
                // flow flag and how far the info step got, the same routing as showDialogMethod.
                new DialogUtil(mActivity, "温馨提示", 2, spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交", new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {//新
                            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                startIntent(mActivity, MyDataNewWayActivity.class);
                            } else {
                                startIntent(mActivity, MyCertificateActivity.class);
                            }
                        } else {//老
                            if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                                startIntent(mActivity, MyDataNewActivity.class);
                            } else {
                                startIntent(mActivity, My_Info_ListActivityOld.class);
                            }
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case "-1"://禁用
                isJump = false;
                BaseTools.ShowDialog(mActivity, "您的账号已冻结，请联系客服", new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            // Unlisted statuses behave like "2", except that in the old flow the dialog opens
            // MyDataNewActivity with upload_user_type in its extras.
            default:
                if (spConfig.getUserInfo().getProfile().getTaste_status().toString().equals("0")) {
                    isJump = false;
                    BaseTools.ShowDialog(mActivity, "请完善基本信息", new DialogUtil.OnCancleAndConfirmListener() {
                        @Override
                        public void confirm() {
                            Bundle bundle = new Bundle();
                            bundle.putString("upload_user_type", user_type);
                            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {//新
                                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                    startIntent(mActivity, MyDataNewWayActivity.class);
                                } else {
                                    startIntent(mActivity, MyCertificateActivity.class);
                                }
                            } else {//老
                                startIntentPost(mActivity, MyDataNewActivity.class, bundle);
                            }
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }else{
                    isJump = true;

                }
                break;


        }
    }

    /**
     * Shared verification prompt. Confirm routes by the flow flag and the info status, and both
     * buttons clear MyApp.isDiglog2 so onStart does not prompt again.
     */
    private void showDialogMethod(String memo, String button) {
        new DialogUtil(mActivity, "温馨提示", 2, memo, button, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {//新
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                        startIntent(mActivity, MyDataNewWayActivity.class);
                    } else {
                        startIntent(mActivity, MyCertificateActivity.class);
                    }
                } else {//老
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

    private boolean isShow;
    private boolean isSure;
    /**
     * Position in the alert list of the dialog now on screen; reset in onStart and advanced by
     * showMsgDialog.
     */
    private int index = 0;

    /**
     * Shows one alert and chains the next one on confirm. Trace with three messages: onStart shows
     * index 0; confirm moves to 1 and shows it labelled "next step"; confirm moves to 2, the last,
     * clears MyApp.isDiglog and shows it with the server button text; confirming that ends the
     * chain. The global flag is therefore cleared as the last message appears, before it is
     * confirmed.
     */
    private void showMsgDialog(final String alert_msg_btn, String msg, String meg2, final LoginTes.DataBean.MessageBean alert_msg) {
        BaseTools.ShowDialog(mActivity, msg, meg2, alert_msg_btn, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                isShow = false;
                if (index == alert_msg.getAlert_msg().size() - 1) {
                    MyApp.isDiglog = false;
                    isSure = false;
                } else {
                    index++;
                    if (index == alert_msg.getAlert_msg().size() - 1) {
                        MyApp.isDiglog = false;
                        isSure = false;
                        showMsgDialog(alert_msg.getAlert_msg_btn(), ((LoginTes.DataBean.MessageBean.AlertMsgBean) alert_msg.getAlert_msg().get(index)).getContent(), ((LoginTes.DataBean.MessageBean.AlertMsgBean) alert_msg.getAlert_msg().get(index)).getTitle(), alert_msg);
                        Log.e("alert_msg_btn", alert_msg_btn + "");
                    } else {
                        showMsgDialog("下一步", ((LoginTes.DataBean.MessageBean.AlertMsgBean) alert_msg.getAlert_msg().get(index)).getContent(), ((LoginTes.DataBean.MessageBean.AlertMsgBean) alert_msg.getAlert_msg().get(index)).getTitle(), alert_msg);
                    }
                    Log.e("index", index + "");
                    Log.e("alert_msg.size()", alert_msg.getAlert_msg().size() + "");
                }
            }

            @Override
            public void cancle() {
                isSure = false;
                isShow = false;
            }
        });
    }
    /**
     * Posts the installed version code with os "1" and acts only on result code "10000". isShowNo
     * decides whether an is_update of "0" still shows a "no update" dialog; "1" and "2" open
     * showUpdata with dialog types 2 and 1 respectively, and any other value does nothing.
     */
    protected void checkVersion(final Context context, final Boolean isShowNo) {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("version_code", "" + SPConfig.getInstance(mActivity).getVersionNameInfo().get("versioncode"));
        map.put("os", "1");
        Log.e("111", map.toString());
        GsonRequest<UpdataAppInfo> request = new GsonRequest<UpdataAppInfo>(
                Request.Method.POST, WebSite.UpdateUrl, UpdataAppInfo.class,
                new Response.Listener<UpdataAppInfo>() {
                    @Override
                    public void onResponse(final UpdataAppInfo response) {
                        if (response.getResult().getCode().equals("10000")) {
                            if (response.getData().getIs_update().equals("0")) {
                                if (isShowNo) {
                                    DialogUtil dialog = new DialogUtil(context, "更新",
                                            1, new DialogUtil.OnCancleAndConfirmListener() {
                                        @Override
                                        public void confirm() {
                                        }

                                        @Override
                                        public void cancle() {
                                        }
                                    });
                                    // The message sits inside a ScrollView filling the dialog
                                    // content area, the same layout showUpdata uses.
                                    ScrollView scrollView = new ScrollView(context);
                                    TextView content = new TextView(context);
                                    content.setText("暂无更新");
                                    content.setLayoutParams(new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                                    scrollView.addView(content);
                                    dialog.setContent(scrollView);
                                }

                            } else if (response.getData().getIs_update().equals("1")) {
                                showUpdata(context, response.getData(), 2);
                            } else if (response.getData().getIs_update().equals("2")) {
                                showUpdata(context, response.getData(), 1);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network or parse failures show only as a toast of the error text once the retry
                // policy below runs out.
                Toast.makeText(mActivity, arg0.toString(), Toast.LENGTH_SHORT).show();

            }
        }, map);

        // 10-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
    /**
     * version_code is passed straight through as the DialogUtil type argument, not used as a
     * version number.
     */
    private void showUpdata(final Context context, final updataData updateData, int version_code) {

        DialogUtil dialog = new DialogUtil(context, "更新", version_code, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                // 通过Intent跳转到浏览器下载
                Intent intent = new Intent();
                // Confirming hands the download URL to whichever app handles ACTION_VIEW for it,
                // usually a browser; this fragment downloads nothing itself.
                intent.setData(Uri.parse(updateData.getDown_url()));
                String url = updateData.getDown_url();
                Log.e("更新地址", url);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent); // 启动浏览器
            }

            @Override
            public void cancle() {

            }
        });
        // The version description is wrapped in a ScrollView so long release notes stay readable
        // inside the dialog.
        ScrollView scrollView = new ScrollView(context);
        TextView content = new TextView(context);
        content.setText(updateData.getVersion_desc());
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content);
        dialog.setContent(scrollView);
    }

}
