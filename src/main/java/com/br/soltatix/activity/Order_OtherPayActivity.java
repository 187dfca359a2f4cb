/*
 * Shows an order's number, type and amount, loads the payment channels offered for it from the
 * server, and sends the user down the flow that matches the channel they tap. GetPayType fills
 * pt_list and the lists kept in step with it by index, so a tap at position n reads the channel at
 * pt_list index n. payMethod stores the chosen channel's api, name, type and URL in fields. It
 * then shows a toast, opens the bank-card dialog, or requests a WeChat or Alipay QR code. A card
 * picked in the bank dialog reaches selectPayWays, which reads those fields and starts the
 * matching payment screen. Most success paths start another activity and finish this one.
 */
package com.br.soltatix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.Order_PayAdapter;
import com.br.soltatix.adapter.YunOtherpayItemAdapter;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.entity.Ali_Pay_Info;
import com.br.soltatix.bean.entity.Pt_info2;
import com.br.soltatix.bean.entity.Up_Level2;
import com.br.soltatix.bean.entity.Wx_Pay_Info;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 其他支付方式 微信支付  支付宝二维码支付 等
* */
public class Order_OtherPayActivity extends MvpActivity implements View.OnClickListener {
    /**
     * Pay_Plugin compares its argument with these values: either of the other two shows the
     * install prompt, and PLUGIN_VALID does nothing.
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_VALID = 0;

    private TextView text_no;
    private TextView text_money;
    private TextView text_type;
    private TextView text_total;
    private TextView text_title;
    private ListView listview;

    private ProgressDialog pbDialog;
    private Dialog dialog;
    private String sno;
    private String money;
    private String type_name;
    private String ali_status;
    /**
     * Maps each channel position to its selected flag. GetPayType puts false for every channel and
     * then true for position 0, and the map is handed to the adapter.
     */
    private HashMap<Integer, Boolean> pay_select = new HashMap<>();
    /**
     * Display names in the same order as pt_list, so payMethod takes pt_name from the same index
     * it uses for pt_list.
     */
    private List<String> pay_type = new ArrayList<>();
    /**
     * API strings filled in pt_list order alongside pay_type.
     */
    private List<String> pay_api = new ArrayList<>();
    private List<String> pay_day_max = new ArrayList<>();
    private String Bank_JH = "105";
    private String Bank_YL = "999";
    private String Bank_id = Bank_YL;
    /**
     * API of the current channel. It is set to the first channel's API after loading and replaced
     * on each tap. It is forwarded in the bundles for CheckReservedMobileActivity and
     * OrderPay_new_activity.
     */
    private String api = "";
    /**
     * Stays null until a successful GetPayType response; list positions index straight into it.
     */
    private ArrayList<Pt_info2> pt_list;
    private String wx_url;
    private YunOtherpayItemAdapter adapter;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity issues its Volley requests itself.
        return null;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String msg = "你有一笔微信收款";
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_other);
        // The launching intent must carry extras. sn and money default to empty strings and
        // type_name to 购买; type_name later decides the type parameter sent by GetPayType.
        sno = this.getIntent().getExtras().getString("sn", "");
        money = this.getIntent().getExtras().getString("money", "");
        type_name = this.getIntent().getExtras().getString("type_name", "购买");
        // The progress dialog cannot be cancelled, so each request that shows it dismisses it in
        // both its response and error listeners.
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("请稍等...");
        pbDialog.setCancelable(false);
        initBar();
        initView();
        setOnListener();
        // Starts the asynchronous channel request; the list stays empty until the response
        // arrives.
        GetPayType();
        sp = getSharedPreferences("IS_ORDER", MODE_PRIVATE);

    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs the back icon's parent to be a RelativeLayout; the 30 px left margin
        // moves the icon in from the toolbar edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("确认支付");
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ali_status is refreshed only when the profile has Alipay data with an app entry;
        // otherwise it keeps its previous value.
        if (spConfig.getUserInfo().getProfile().getAlipay_data() != null) {

            if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp() != null) {
                ali_status = spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus();
            }
        }
    }

    void initView() {
        text_no = (TextView) this.findViewById(R.id.activity_order_pay_text_no);
        text_type = (TextView) findViewById(R.id.activity_order_pay_text_type);
        text_money = (TextView) findViewById(R.id.activity_order_pay_text_money);
        text_total = (TextView) findViewById(R.id.activity_order_pay_text_total);
        listview = (ListView) findViewById(R.id.activity_order_pay_list_type);
        text_no.setText("订  单  号：" + sno);
        text_type.setText("交易类型：" + type_name);
        text_money.setText("¥" + money + "元");
        text_total.setText("总金额：¥" + money + "元");
        // The total row is hidden because the same amount already appears in text_money.
        text_total.setVisibility(View.GONE);
    }


    void setOnListener() {
        // 通道 选项 响应事件

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // When show_points is "1", a confirm dialog shows the channel's pt_points text
                // first. Confirming calls payMethod with the same position, and cancelling does
                // nothing.
                if (pt_list.get(position).getShow_points().equals("1")) {
                    DialogUtil dialogUtil = new DialogUtil(Order_OtherPayActivity.this, "提示", 2,
                            new DialogUtil.OnCancleAndConfirmListener() {
                                @Override
                                public void confirm() {
                                    payMethod(position);
                                }

                                @Override
                                public void cancle() {

                                }
                            });
                    TextView content = new TextView(Order_OtherPayActivity.this);
                    content.setText(pt_list.get(position).getPt_points());
                    // The text size comes from the x12 dimension resource, read in pixels.
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                    dialogUtil.setContent(content);
                } else {
                    payMethod(position);
                }
            }
        });
        // 支付按钮 点击事件

        findViewById(R.id.activity_order_pay_text_pay).setOnClickListener(this);
        
    }


    //支付
    private void payMethod(int position) {
        // These values are kept in fields because selectPayWays runs later, after a card is
        // picked, and reads pt_name, pt_type and mPt_url from here.
        api = pt_list.get(position).getApi();
        pt_name = pay_type.get(position);

        String need_bank_card = pt_list.get(position).getNeed_bank_card();
        pt_type = pt_list.get(position).getPt_type();
        String code_url = pt_list.get(position).getCode_url();
        String pt_url = pt_list.get(position).getPt_url();
        String bank_url = pt_list.get(position).getBanklist_url();
        ArrayList<String> no_support_list = pt_list.get(position).getNo_support_list();
        mPt_url = pt_url;
        // need_bank_card "0" shows a toast, "1" opens the card dialog, and "2" branches on
        // pt_type; any other value does nothing.
        if (need_bank_card.equals("0")) { //暂未开放
            Toast.makeText(getApplicationContext(), "该支付通道暂未开放！", Toast.LENGTH_LONG).show();
        } else if (need_bank_card.equals("1")) { //选择银行卡
            ShowBankDialog(pt_url, pt_type, code_url, bank_url, no_support_list);
        } else if (need_bank_card.equals("2")) {                   //不用选择银行卡
            // Types 1, 2, 5 and 6 reach break without any action on this path.
            switch (pt_list.get(position).getPt_type()) {
                case "0": //暂不开放
                    Toast.makeText(getApplicationContext(), "该支付通道暂未开放！", Toast.LENGTH_LONG).show();
                    break;
                case "1":
                case "2":
                case "5":
                case "6":
                    break;
                case "3": //微信扫码
                    String mobile = spConfig.getUserInfo().getProfile().getStatus_data().getMobile();
                    // A mobile status of "0" asks the user to verify their reserved phone number.
                    // Any other value requests the WeChat QR code at once.
                    if (mobile.equals("0")) {
                        ShowWXDialog("根据监管部门要求，微信支付必须实名认证，请验证您办理银行卡时预留的手机号码");
                    } else if (mobile.equals("1")) {
                        Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    } else {
                        Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    }
                    break;
                case "4":
                    // Status "2" shows the AlipayStatus[0] notice, while "0", "1" and "3" all
                    // request the Alipay QR code; any other status does nothing.
                    if (ali_status.equals("1")) {
                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);
                    } else if (ali_status.equals("2")) {
                        //审核不通过
                        ShowAlipayDialog(Constant.AlipayStatus[0]);
                    } else if (ali_status.equals("0")) {
                        //未填写
                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);
                    } else if (ali_status.equals("3")) {
                        //待审核
                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);
                    }
                    break;
                // Unlisted channel types go to the WeChat QR request.
                default: //微信扫码
                    Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    break;
            }
        }
    }

    /**
     * Confirming sends sn, api and money to CheckReservedMobileActivity and closes this page;
     * cancelling leaves the dialog's result unused.
     */
    void ShowWXDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "温馨提示", "前往验证", "取消", 2,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        Bundle bundle = new Bundle();
                        bundle.putString("sn", sno);
                        bundle.putString("api", api);
                        bundle.putString("money", money);
                        startIntentPost(Order_OtherPayActivity.this, CheckReservedMobileActivity.class, bundle);
                        finish();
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
     * On confirm, status "2" or "3" opens AlipayDataActivity and finishes this page, while "1"
     * keeps the user here.
     */
    void ShowAlipayDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 2,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        if (ali_status.equals("2")) {
                            startIntent(Order_OtherPayActivity.this, AlipayDataActivity.class);
                            finish();
                        } else if (ali_status.equals("1")) {

                        } else if (ali_status.equals("3")) {
                            startIntent(Order_OtherPayActivity.this, AlipayDataActivity.class);
                            finish();
                        }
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


    //获取支付类型
    void GetPayType() {
        pbDialog.show();
        //获得请求队列
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        // type is "1" for 付费升级, and the user's level id for Constant.Type[3] or 商户进件. Other type
        // names send no type field.
        if (type_name.equals("付费升级")) {
            map.put("type", "1");
        } else if (type_name.equals(Constant.Type[3])) {
            map.put("type", spConfig.getUserInfo().getProfile().getLevel().getId());
        } else if (type_name.equals("商户进件")) {
            map.put("type", spConfig.getUserInfo().getProfile().getLevel().getId());
        }

        //组装接口地址和参数
        String pay_type_url = WebSite.GetUpChannel_URL;
        // lfid is always sent, carrying the user's level id.
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        //创建获取支付方式请求
        GsonRequest<Up_Level2> request = new GsonRequest<Up_Level2>(
                Request.Method.POST, pay_type_url, Up_Level2.class,
                new Response.Listener<Up_Level2>() {
                    @Override
                    public void onResponse(Up_Level2 info) {
                        pbDialog.dismiss();
                        // Only result code "10000" fills the list; any other code just dismisses
                        // the spinner and leaves the list empty.
                        if (info.getResult().getCode().equals("10000")) {
                            pt_list = info.getData().getList().getPt_info();
                            Log.e("更新列表数据", "" + info);
                            // Example: for three channels whose second API is "cmup::sdk",
                            // pay_type gets name1, name2 plus the (暂不支持交行) suffix, and name3.
                            // pay_select ends as {0:true, 1:false, 2:false}.
                            for (int i = 0; i < pt_list.size(); i++) {
                                if (pt_list.get(i).getApi().equals("cmup::sdk")) {
                                    pay_type.add(pt_list.get(i).getPt_name() + " (暂不支持交行)");
                                } else {
                                    pay_type.add(pt_list.get(i).getPt_name());
                                }
                                pay_api.add(pt_list.get(i).getApi());
                                pay_select.put(i, false);
                            }

                            // This runs even for an empty channel list, leaving pay_select with
                            // one entry for position 0.
                            pay_select.put(0, true);
                            if (pt_list.size() > 0) {
                                api = pt_list.get(0).getApi();
                            }


                            //创建适配器
                            String status = spConfig.getUserInfo().getProfile().getTaste_status().toString();
                            adapter = new YunOtherpayItemAdapter(Order_OtherPayActivity.this, pay_type, pt_list, pay_select, type_name, status);
                            listview.setAdapter(adapter);


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbDialog.dismiss();
            }
        }, map
        );
        // Each attempt has a 10 s timeout with one retry. Volley adds timeout × 1.0 on retry, so
        // the second attempt waits 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }


    //提示安装银联支付控件
    void Pay_Plugin(int ret) {

        // The buttons are swapped by label: the negative button, labelled 确定, installs the payment
        // plugin, and the positive one, labelled 取消, only dismisses. Any exception while building
        // the dialog is logged and swallowed.
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UPPayAssistEx.installUPPayPlugin(Order_OtherPayActivity.this);
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog adlg = builder.create();
                adlg.show();
            } catch (Exception e) {
                Log.e("dd222222", "" + e);
            }
        }
    }

    //支付回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    //微信即时到账
    private void Wx_QR_Code(String pt_url) {
        // Posts the shared parameter map plus order_sn to the full channel URL. On code "10000",
        // it passes the returned URL and the amount to WX_QR_NEW2Activity and closes this page.
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", sno);
        String url = pt_url;
        GsonRequest<Wx_Pay_Info> request = new GsonRequest<Wx_Pay_Info>(Request.Method.POST,
                url, Wx_Pay_Info.class,
                new Response.Listener<Wx_Pay_Info>() {
                    @Override
                    public void onResponse(Wx_Pay_Info info) {
                        pbDialog.dismiss();
                        if (info.getResult().getCode().equals("10000")) {
                            String wx_qr_url = info.getData().getUrl();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", wx_qr_url);
                            bundle.putString("money", money);
                            startIntentPost(Order_OtherPayActivity.this, WX_QR_NEW2Activity.class,
                                    bundle);
                            finish();
                        } else {
                            // Both buttons of this dialog finish the activity, so a rejected
                            // request ends the payment page.
                            ShowDialog(info.getResult().getMsg().toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbDialog.dismiss();
                // Network failures show a fixed message; closing it finishes the page as well.
                ShowDialog("哎呀，出错了");
            }
        }, map
        );
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, 1.0f));
        queue.add(request);
    }


    //支付宝即时到账
    private void Alipay_Code(String pt_url) {
        // Uses the same request and success flow as Wx_QR_Code, but parses the response as
        // Ali_Pay_Info; its QR URL is shown in the same WX_QR_NEW2Activity.
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", sno);
        String url = pt_url;
        GsonRequest<Ali_Pay_Info> request = new GsonRequest<Ali_Pay_Info>(Request.Method.POST,
                url, Ali_Pay_Info.class,
                new Response.Listener<Ali_Pay_Info>() {
                    @Override
                    public void onResponse(Ali_Pay_Info info) {
                        pbDialog.dismiss();
                        if (info.getResult().getCode().equals("10000")) {
                            String ali_qr_url = info.getData().getUrl();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", ali_qr_url);
                            bundle.putString("money", money);
                            startIntentPost(Order_OtherPayActivity.this, WX_QR_NEW2Activity.class,
                                    bundle);
                            finish();

                        } else {
                            String notice = info.getResult().getMsg();
                            // substring(6) drops the first six characters, the length of "ALIPAY".
                            // For example, "ALIPAYabc" becomes "abc", which is shown in the
                            // merchant dialog.
                            if (info.getResult().getMsg().contains("ALIPAY")) {
                                String detail = notice.substring(6, notice.length());
                                ShowMerOrPerDialog(detail);
                            } else {
                                ShowDialog(info.getResult().getMsg().toString());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbDialog.dismiss();
                ShowDialog("获取二维码失败请稍后再试");
            }
        }, map
        );
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, 1.0f));
        queue.add(request);
    }

    /**
     * Confirming opens AlipayDataActivity and cancelling only closes; both end this page.
     */
    void ShowMerOrPerDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "温馨提示", 2,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        startIntent(Order_OtherPayActivity.this, AlipayDataActivity.class);
                        finish();
                    }

                    @Override
                    public void cancle() {
                        finish();
                    }
                });
        TextView content = new TextView(this);
        content.setText(message);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }


    @Override
    public void onClick(View v) {
        // The pay button has no action; payment starts only from a tap on a channel row.
        switch (v.getId()) {
            case R.id.activity_order_pay_text_pay:

                break;
        }
    }

    /**
     * Shows a fixed first-payment notice; neither button does anything beyond closing.
     */
    void ShowDialog() {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {
                    }
                });
        TextView content = new TextView(this);
        content.setText("首次开通支付，首笔交易，请务必用本人在注册时拍照提交的信用卡刷卡交易一笔1元。通过银行实名大数据审核认证后，即可开通，资金方可正常到账，否则将延迟清算。");
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    /**
     * Unlike the other message dialogs, this one sets no text size and neither button does
     * anything.
     */
    void ShowDialogAlipay(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 2,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {
                    }
                });
        TextView content = new TextView(this);
        content.setText(message);
        dialogUtil.setContent(content);
    }

    /**
     * Used for server and network errors; either button finishes the activity.
     */
    void ShowDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1,
                new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancle() {
                        finish();
                    }
                });
        TextView content = new TextView(this);
        content.setText(message);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    /**
     * Holds the URL of the last tapped channel; selectPayWays case "4" reads it, and it equals the
     * pturl argument.
     */
    private String mPt_url;

    private String pt_name;
    private String pt_type;
    private String pt_name2;

    /**
     * position here is an index into the user's saved bank cards from the card dialog, not into
     * pt_list. The card's holder name, card number, type, phone and credit number are read first
     * for the bundles below.
     */
    private void selectPayWays(String pturl, String pt_type, int position, String code_url, String bank_url) {

        String name = spConfig.getUserBank().getList().get(position).getName();
        String idcard = spConfig.getUserBank().getList().get(position).getCard_no();
        String bank_type = spConfig.getUserBank().getList().get(position).getCredit_type();
        String tel = spConfig.getUserBank().getList().get(position).getMobile();
        spConfig.getUserBank().getList().get(position).getCredit_year();
        spConfig.getUserBank().getList().get(position).getCredit_month();
        String bank_no = spConfig.getUserBank().getList().get(position).getCredit_no();

        final Bundle bundle = new Bundle();
        // pt_type comes from payMethod through ShowBankDialog and decides which payment screen is
        // opened with the selected card.
        switch (pt_type) {
            case "0": { //暂不开放
                Toast.makeText(getApplicationContext(), "该支付通道暂未开放！", Toast.LENGTH_LONG).show();
                break;
            }
            case "1": {
                String pt_url = pturl;
                // The order number, credit number, PFID and phone are each appended with &,
                // directly after pt_url's own text.
                String url = AppConfig.SERVER_HOST + pt_url + "&order_sn=" + sno + "&credit_no="
                        + bank_no + "&pfid=" + AppConfig.PFID + "&mobile=" + tel;//银联即时到账，跳转第三方页面，链接通道
                bundle.putString("url", url);
                bundle.putString("title", pt_name);
                startIntentPost(this, YinLianWeiViewActivity.class, bundle);
                finish();
                break;
            }
            // Types "2" and "6" send the same card and order fields to OrderPay_new_activity. Only
            // type "6" sets show_bank to true and adds bank_url.
            case "2": {   //银联跳转列表
                bundle.putString("sn", sno);
                bundle.putString("money", money);
                bundle.putString("type_name", type_name);
                bundle.putString("api", api);
                bundle.putString("name", name);
                bundle.putString("pt_name", pt_name);
                bundle.putString("idcard", idcard);
                bundle.putString("bank_type", bank_type);
                bundle.putString("tel", tel);
                bundle.putString("bank_no", bank_no);
                bundle.putString("pfid", AppConfig.PFID);
                bundle.putBoolean("show_bank", false);
                bundle.putString("code_url", AppConfig.SERVER_HOST + code_url);
                bundle.putString("pay_url", AppConfig.SERVER_HOST + pturl);
                startIntentPost(this, OrderPay_new_activity.class, bundle);

                finish();
                break;
            }
            case "3": {  //微信扫码
                String mobile = spConfig.getUserInfo().getProfile().getStatus_data().getMobile();
                if (mobile.equals("0")) {
                    ShowWXDialog("根据监管部门要求，微信支付必须实名认证，请验证您办理银行卡时预留的手机号码");
                } else if (mobile.equals("1")) {
                    Wx_QR_Code(AppConfig.SERVER_HOST + pturl);
                } else {
                    Wx_QR_Code(AppConfig.SERVER_HOST + pturl);
                }
                break;
            }
            case "4": { //支付宝扫码
                // On this card-selected path, status "0" and "3" show notices (AlipayStatus[1] and
                // [3]) instead of requesting the code as payMethod does.
                if (ali_status.equals("1")) {
                    Alipay_Code(AppConfig.SERVER_HOST + mPt_url);
                } else if (ali_status.equals("2")) {
                    //审核不通过
                    ShowAlipayDialog(Constant.AlipayStatus[0]);
                } else if (ali_status.equals("0")) {
                    //未填写
                    ShowAlipayDialog(Constant.AlipayStatus[1]);
                } else if (ali_status.equals("3")) {
                    //待审核
                    ShowAlipayDialog(Constant.AlipayStatus[3]);
                }
                break;
            }
            case "6": { //选择银行卡支付
                bundle.putString("sn", sno);
                bundle.putString("money", money);
                bundle.putString("type_name", type_name);
                bundle.putString("api", api);
                bundle.putString("name", name);
                bundle.putString("pt_name", pt_name);
                bundle.putString("idcard", idcard);
                bundle.putString("bank_type", bank_type);
                bundle.putString("tel", tel);
                bundle.putString("bank_no", bank_no);
                bundle.putString("pfid", AppConfig.PFID);
                bundle.putBoolean("show_bank", true);
                bundle.putString("code_url", AppConfig.SERVER_HOST + code_url);
                bundle.putString("bank_url", AppConfig.SERVER_HOST + bank_url);
                bundle.putString("pay_url", AppConfig.SERVER_HOST + pturl);
                startIntentPost(this, OrderPay_new_activity.class, bundle);

                finish();
                break;
            }
            default: {

                break;
            }
        }

    }

    /**
     * Builds a dialog listing the user's saved cards, with an add-card row. Cards whose bank type
     * is in no_support_list are shown but cannot be chosen.
     */
    void ShowBankDialog(final String pt_url,
                        final String pt_type,
                        final String code_url,
                        final String bank_url,
                        final ArrayList<String> no_support_list) {
        //创建dialog
        final Dialog bank_dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = bank_dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.bank_dailog,
                null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

        final LinearLayout linear_bank = (LinearLayout) view.findViewById(R.id.layout_bank);//内部结构布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_dailog_bank);//各个分层布局
        ListView list_bank = (ListView) view.findViewById(R.id.dailog_linear_bank);
        RelativeLayout add_bank = (RelativeLayout) view.findViewById(R.id.dailog_rela_add);
        add_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When authentication_auth is "1", AddCardActivity receives isback "1"; otherwise
                // it starts with no extras. The dialog closes in both cases.
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    //需要实名认证
                    Bundle bundle = new Bundle();
                    bundle.putString("isback", "1");
                    startIntentPost(Order_OtherPayActivity.this, AddCardActivity.class, bundle);
                } else {
                    //不需要
                    startIntent(Order_OtherPayActivity.this, AddCardActivity.class);
                }

                bank_dialog.dismiss();
            }
        });
        final BankCardModelBean.DataBean userbank = spConfig.getUserBank();
        // With no saved bank data, bank_list is null and the adapter receives null.
        final List<BankCardModelBean.DataBean.ListBean> bank_list = userbank != null ? userbank.getList() : null;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear_bank.getLayoutParams();
        if (bank_list != null) {
            // Five or more cards fix the list height at five rows of y32, so extra cards scroll.
            // For example, 7 cards show 5 rows; fewer than five cards wrap their content.
            if (bank_list.size() >= 5) {
                lp.height = (int) getResources().getDimension(R.dimen.y32) * 5;
            } else {
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

        } else {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        Order_PayAdapter order_PayAdapter = new Order_PayAdapter(this, (ArrayList<BankCardModelBean.DataBean.ListBean>) bank_list, no_support_list);
        list_bank.setAdapter(order_PayAdapter);
        list_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankCardModelBean.DataBean.ListBean listBean = bank_list.get(position);
                String bank_type = listBean.getBank_type();
                // 不支持的卡不响应点击
                if (no_support_list.contains(bank_type)) {
                } else {
                    selectPayWays(pt_url, pt_type, position, code_url, bank_url);
                }
            }
        });
        //设置参数，显示dialog
        window.setContentView(view);
        // The dialog sizes itself to the inflated layout, whose card area was capped above.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        bank_dialog.show();
    }

}
