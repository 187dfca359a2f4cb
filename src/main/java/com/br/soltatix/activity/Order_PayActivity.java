/*
 * Shows the payment channels available for one order and routes the user into the flow for the
 * channel they pick. onCreate reads the order extras and asks the presenter for the channel list.
 * getZfTypeSuccess fills pt_list and the parallel label lists and binds them to the list view. A
 * tap on a channel goes to payMethod, which records the channel's fields in shared fields and then
 * branches on need_bank_card and pt_type. A channel either opens the bank-card dialog, which then
 * calls selectPayWays, or directly sends a Volley request for a payment code URL. Any
 * CloseActivityEvent posted on EventBus with a true message closes the screen.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.br.soltatix.adapter.OrderPayAdapter;
import com.br.soltatix.adapter.Order_PayAdapter;
import com.br.soltatix.adapter.YunpayItemAdapter;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.bean.entity.Ali_Pay_Info;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.bean.entity.Wx_Pay_Info;
import com.br.soltatix.contract.OrderPayContract;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.presenter.OrderPayPresenter;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for the channel-selection screen: createPresenter supplies the presenter, and the
 * presenter answers getData through getZfTypeSuccess or getZfTypeFail.
 */
public class Order_PayActivity extends MvpActivity<OrderPayPresenter> implements OrderPayContract.View {


    /**
     * Order serial from the "sn" extra; it is sent as order_sn by the code requests and forwarded
     * to the next screens.
     */
    private String sno;
    /**
     * Amount from the "money" extra, shown in the header and forwarded to every next screen.
     */
    private String money;
    private String type_name;
    /**
     * Non-cancelable spinner shown while Wx_QR_Code or Alipay_Code waits; both the success and
     * error listeners dismiss it.
     */
    private ProgressDialog pbDialog;

    /**
     * Display labels, index-aligned with pt_list; payMethod reads pt_name from the same position
     * it reads from pt_list.
     */
    private List<String> pay_type = new ArrayList<>();
    private List<String> pay_api = new ArrayList<>();
    private List<String> pay_day_max = new ArrayList<>();
    /**
     * Selection flags by channel index, handed to the item adapter; after loading, only index 0 is
     * set to true.
     */
    private HashMap<Integer, Boolean> pay_select = new HashMap<>();
    private OrderPayAdapter mTestAdapter;
    /**
     * After loading this holds the first channel's api; a tap overwrites it with the tapped
     * channel's api, which ShowWXDialog and selectPayWays then forward.
     */
    private String api = "";
    /**
     * Last unsupported-bank list given to ShowBankDialog, kept so onResume can rebuild the card
     * adapter with the same filter.
     */
    private List<String> no_support_list1;
    /**
     * Stays null until ShowBankDialog first inflates the dialog; onResume reattaches an adapter
     * only once it is set.
     */
    private ListView list_bank;
    /**
     * Saved bank cards, refreshed in onResume and ShowBankDialog; the card click listener indexes
     * into this list.
     */
    private List<BankCardModelBean.DataBean.ListBean> list;
    private Order_PayAdapter order_PayAdapter;
    /**
     * pt_url of the last tapped channel; selectPayWays case "4" uses this value rather than its
     * own pturl argument.
     */
    private String mPt_url;
    private String pt_type;
    /**
     * Value of the "type" extra, "1" when absent; it is sent as pt_type on activation and passed
     * to the channel adapter.
     */
    private String scan_pay_type;
    /**
     * Account status read from the profile in onResume; both payment dispatchers branch on its
     * value.
     */
    private String ali_status;
    /**
     * Channel list from the presenter; it stays null until a successful load, so the points click
     * checks it first.
     */
    private List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_list;
    @BindView(R.id.activity_order_pay_text_money)
    TextView text_money;
    @BindView(R.id.activity_order_pay_text_type)
    TextView text_type;
    /**
     * Label of the tapped channel, forwarded as the title or pt_name on the next screen.
     */
    private String pt_name;
    @BindView(R.id.tv_pay_points)
    TextView tvPayPoints;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    private ListView listview;


    /**
     * initView has to run before the presenter can reply, because getZfTypeSuccess sets its
     * adapter on the list view that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__pay);
        // Registered here and unregistered in onDestroy, so CloseActivityEvent reaches this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        initBar();
        initView();
        getData();
    }

    /**
     * Runs on every return to this screen, so status and card changes made on AlipayDataActivity
     * or AddCardActivity show up here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (spConfig.getUserInfo().getProfile().getAlipay_data() != null &&
                spConfig.getUserInfo().getProfile().getAlipay_data().getApp() != null) {
            ali_status = spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus();
        }
        BankCardModelBean.DataBean data = spConfig.getUserBank();
        if (data != null) {

            list = data.getList();
        }
        if (list != null) {
            // Keeps the profile's card count in step with the stored card list.
            spConfig.getUserInfo().getProfile().setBank_num(list.size() + "");
        }

        // The adapter is rebuilt on every resume with the last unsupported-bank filter, but it is
        // only attached if the bank dialog has created list_bank.
        order_PayAdapter = new Order_PayAdapter(Order_PayActivity.this, (ArrayList<BankCardModelBean.DataBean.ListBean>) list, no_support_list1);
        if (list_bank != null) {
            list_bank.setAdapter(order_PayAdapter);
        }
        order_PayAdapter.notifyDataSetChanged();
    }

    /**
     * Back closes the screen. The points label does something only after channels have loaded.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_pay_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_pay_points:
                if (pt_list != null && pt_list.size() != 0) {
                    // If the "type_name2" extra is missing, its default is compared instead. When
                    // the value equals Constant.TypePay[2], the click does nothing.
                    if (!getIntent().getExtras().getString("type_name2", "快捷收银")
                            .equals(Constant.TypePay[2]))
                        ShowDialog(spConfig.getUserInfo().getGlobal().getActivation().getDescribe(), scan_pay_type);
                }

                break;
        }
    }

    /**
     * Two-button dialog whose confirm label comes from the activation settings. Confirm calls
     * postActivate with the given type, and cancel only closes the dialog. The pay_type parameter
     * hides the field of the same name.
     */
    void ShowDialog(String message, final String pay_type) {
        DialogUtil dialogUtil = new DialogUtil(mActivity, spConfig.getUserInfo().getGlobal().getActivation().getButton(), "取消",
                2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                postActivate(pay_type);
            }

            @Override
            public void cancle() {

            }
        });

        TextView content = new TextView(mActivity);
        content.setText(message);

        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);

    }

    /**
     * POSTs the activation request to the host plus the configured activation path. A success
     * code, any other code and a network error all end the activity; only the toast text differs.
     */
    private void postActivate(String pay_type) {
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(mActivity);
        map.put("pt_type", pay_type);
        String url = AppConfig.SERVER_HOST + spConfig.getUserInfo().getGlobal().getActivation().getUrl();
        GsonRequest<BaseInfo> request = new GsonRequest<BaseInfo>(
                Request.Method.POST,
                url,
                BaseInfo.class,
                new Response.Listener<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo baseInfo) {
                        // Only the result code "10000" counts as success here. Any other code
                        // shows the server's message.
                        if (baseInfo.getResult().getCode().equals("10000")) {
                            finish();
                            Toast.makeText(mActivity, "重新激活成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, baseInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finish();
                    }
                },
                map);

        // Timeout of 10000 ms, one retry and a backoff multiplier of 1.0. Volley adds timeout ×
        // multiplier on each retry, so the second try waits 20000 ms, for at most two attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f
        ));
        queue.add(request);
    }

    /**
     * Asks for the channels allowed at the user's level id. The reply comes back through
     * getZfTypeSuccess or getZfTypeFail.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        mvpPresenter.getZfType(map);
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Left margin is in raw pixels (30), not dp.
        params.leftMargin = 30;
        toolbarLeft.setLayoutParams(params);
        toolbarTitle.setText("选择通道");
    }


    /**
     * Expects the launching intent to carry an extras bundle. Each key read here falls back to its
     * default when it is absent.
     */
    private void initView() {
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("请稍等...");
        pbDialog.setCancelable(false);
        sno = getIntent().getExtras().getString("sn", "");
        money = getIntent().getExtras().getString("money", "");
        type_name = getIntent().getExtras().getString("type_name", "购买");
        scan_pay_type = getIntent().getExtras().getString("type", "1");
        text_type.setText("交易类型：" + type_name);
        text_money.setText("¥" + money + "元");

        // The points label is shown only when activation ifshow is "1" and the trade type is not
        // Constant.TypePay[2]. In every other case it is hidden.
        if (spConfig.getUserInfo().getGlobal().getActivation().getIfshow().equals("1")) {
            if (type_name.toString().equals(Constant.TypePay[2])) {
                tvPayPoints.setVisibility(View.GONE);
            } else {
                tvPayPoints.setVisibility(View.VISIBLE);
            }
        } else {
            tvPayPoints.setVisibility(View.GONE);
        }


        listview = (ListView) findViewById(R.id.activity_order_pay_list_type);


        // position indexes pt_list, which matches the rows because the adapter is built from
        // pay_type and pt_list in the same order.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Channels with show_points "1" first show their pt_points text in a confirm
                // dialog. Confirm carries on to payMethod with the same position, and cancel drops
                // the tap.
                if (pt_list.get(position).getShow_points().equals("1")) {
                    DialogUtil dialogUtil = new DialogUtil(Order_PayActivity.this, "提示", 2,
                            new DialogUtil.OnCancleAndConfirmListener() {
                                @Override
                                public void confirm() {
                                    payMethod(position);
                                }

                                @Override
                                public void cancle() {

                                }
                            });

                    TextView content = new TextView(Order_PayActivity.this);
                    content.setText(pt_list.get(position).getPt_points());

                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                    dialogUtil.setContent(content);
                } else {
                    payMethod(position);
                }

            }
        });


    }


    /**
     * Saves api, pt_name, pt_type and mPt_url for the dialogs and selectPayWays, then branches on
     * need_bank_card. "0" shows a not-open toast, "1" asks for a card, and "2" goes straight to a
     * payment type. Any other value does nothing.
     */
    private void payMethod(int position) {


        api = pt_list.get(position).getApi();
        pt_name = pay_type.get(position);
        final String need_bank_card = pt_list.get(position).getNeed_bank_card();
        pt_type = pt_list.get(position).getPt_type();
        String code_url = pt_list.get(position).getCode_url();
        String pt_url = pt_list.get(position).getPt_url();
        String bank_url = pt_list.get(position).getBanklist_url();
        List<String> no_support_list = pt_list.get(position).getNo_support_list();
        mPt_url = pt_url;
        //是否需要先选择银行卡
        if (need_bank_card.equals("0")) {

            Toast.makeText(getApplicationContext(),
                    "该支付通道暂未开放！", Toast.LENGTH_LONG).show();

        } else if (need_bank_card.equals("1")) {

            // The five channel values are passed along to ShowBankDialog, and selectPayWays acts
            // on them once a card is picked.
            ShowBankDialog(pt_url, pt_type, code_url, bank_url, no_support_list);
        } else if (need_bank_card.equals("2")) {
            // Without a card, types 1, 2, 5 and 6 do nothing here. selectPayWays handles types 1,
            // 2 and 6 once a card is chosen.
            switch (pt_list.get(position).getPt_type()) {
                case "0"://未开放
                    Toast.makeText(getApplicationContext(),
                            "该支付通道暂未开放！", Toast.LENGTH_LONG).show();
                    break;
                case "1":
                case "2":
                case "5":
                case "6":
                    break;
                case "3"://微信支付
                    // A mobile status of "0" asks the user to verify the reserved mobile number
                    // first. Any other value requests the code at once.
                    String mobile = spConfig.getUserInfo().getProfile().getStatus_data().getMobile();
                    if (mobile.equals("0")) {
                        ShowWXDialog("根据监管部门要求，微信支付必须实名认证，请验证您办理银行卡时预留的手机号码");
                    } else if (mobile.equals("1")) {
                        Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    } else {
                        Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    }
                    break;

                case "4"://支付宝支付
                    // Status "2" opens the status dialog, while "0", "1" and "3" request the code
                    // directly. Any other status does nothing.
                    if (ali_status.equals("1")) {

                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);

                    } else if (ali_status.equals("2")) {
                        ShowAlipayDialog(Constant.AlipayStatus[0]);

                    } else if (ali_status.equals("0")) {

                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);

                    } else if (ali_status.equals("3")) {

                        Alipay_Code(AppConfig.SERVER_HOST + pt_url);

                    }

                    break;
                // Any unlisted pt_type is handled like type 3 and goes through Wx_QR_Code.
                default:
                    Wx_QR_Code(AppConfig.SERVER_HOST + pt_url);
                    break;


            }
        }
    }

    /**
     * Takes an already complete URL and POSTs the order serial to it. On the success code it opens
     * WX_QR_NEW2Activity with the returned URL and the amount, then finishes. Otherwise ShowDialog
     * shows the message, and both of its buttons end the screen.
     */
    private void Wx_QR_Code(String pt_url) {
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", sno);
        String url = pt_url;
        GsonRequest<Wx_Pay_Info> request = new GsonRequest<Wx_Pay_Info>(
                Request.Method.POST,
                url,
                Wx_Pay_Info.class,
                new Response.Listener<Wx_Pay_Info>() {
                    @Override
                    public void onResponse(Wx_Pay_Info info) {

                        // Dismissed before any branch, so the spinner never outlives the reply.
                        pbDialog.dismiss();
                        if (info.getResult().getCode().equals("10000")) {

                            String wx_qr_url = info.getData().getUrl();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", wx_qr_url);
                            bundle.putString("money", money);
                            startIntentPost(Order_PayActivity.this, WX_QR_NEW2Activity.class, bundle);

                            finish();

                        } else {


                            ShowDialog(info.getResult().getMsg().toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pbDialog.dismiss();
                        ShowDialog("哎呀，出错了");
                    }
                },
                map);

        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f
        ));
        queue.add(request);

    }

    /**
     * Same request and success path as Wx_QR_Code, but it parses Ali_Pay_Info and handles one
     * extra kind of failure message.
     */
    private void Alipay_Code(String pt_url) {
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", sno);
        String url = pt_url;
        GsonRequest<Ali_Pay_Info> request = new GsonRequest<Ali_Pay_Info>(
                Request.Method.POST,
                url,
                Ali_Pay_Info.class,
                new Response.Listener<Ali_Pay_Info>() {
                    @Override
                    public void onResponse(Ali_Pay_Info info) {

                        pbDialog.dismiss();
                        if (info.getResult().getCode().equals("10000")) {

                            String ali_qr_url = info.getData().getUrl();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", ali_qr_url);
                            bundle.putString("money", money);
                            startIntentPost(Order_PayActivity.this, WX_QR_NEW2Activity.class, bundle);

                            finish();
                        } else {

                            String s = info.getResult().getMsg();
                            // substring(6) drops the first six characters, the length of "ALIPAY".
                            // A message of "ALIPAY" followed by text X shows only X in the dialog
                            // that offers to update the account data.
                            if (info.getResult().getMsg().contains("ALIPAY")) {
                                String s2 = s.substring(6, s.length());

                                ShowMerOrPerDialog(s2);

                            } else {
                                ShowDialog(info.getResult().getMsg().toString());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pbDialog.dismiss();
                        ShowDialog("获取二维码失败请稍后再试");
                    }
                },
                map);

        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f
        ));
        queue.add(request);
    }

    /**
     * Confirm opens AlipayDataActivity. Both confirm and cancel finish this screen.
     */
    void ShowMerOrPerDialog(String message) {

        DialogUtil dialogUtil = new DialogUtil(this, "温馨提示",
                2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                startIntent(Order_PayActivity.this, AlipayDataActivity.class);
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
     * Confirm opens AlipayDataActivity only when ali_status is "2" or "3". For any other status,
     * and on cancel, the user stays on this screen.
     */
    void ShowAlipayDialog(String message) {

        DialogUtil dialogUtil = new DialogUtil(this, "提示",
                2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                if (ali_status.equals("2")) {
                    startIntent(Order_PayActivity.this, AlipayDataActivity.class);
                    finish();
                } else if (ali_status.equals("1")) {

                } else if (ali_status.equals("3")) {
                    startIntent(Order_PayActivity.this, AlipayDataActivity.class);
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

    /**
     * One-button dialog (type 1) whose confirm and cancel both finish the activity. Any request
     * error shown through it therefore ends the screen.
     */
    void ShowDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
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
     * Confirm hands the serial, api and amount to CheckReservedMobileActivity and finishes. Cancel
     * leaves the user on this screen to pick another channel.
     */
    void ShowWXDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this, "温馨提示",
                "前往验证", "取消", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                Bundle bundle = new Bundle();
                bundle.putString("sn", sno);
                bundle.putString("api", api);
                bundle.putString("money", money);
                startIntentPost(Order_PayActivity.this, CheckReservedMobileActivity.class, bundle);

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
     * Builds the card-picking dialog. Besides the saved cards it has two buttons: one adds a card,
     * and one forwards all the channel data to AddOtherCreditActivity.
     */
    void ShowBankDialog(final String pt_url, final String pt_type, final String code_url, final String bank_url, final List<String> no_support_list) {
        //创建一个dialog
        final Dialog bank_dialog = new Dialog(this, R.style.MyDialgoStyle);
        //获取dialog的窗体
        Window window = bank_dialog.getWindow();
        //设置dialog的布局,并获取布局对象
        View view = LayoutInflater.from(this).inflate(R.layout.bank_dailog_new, null);
        //获取屏幕的宽高
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        m.getDefaultDisplay().getHeight();
        m.getDefaultDisplay().getWidth();

        LinearLayout linear_bank = (LinearLayout) view.findViewById(R.id.layout_bank);
        TextView btn_add_bank_card = (TextView) view.findViewById(R.id.btn_add_bank_card);
        TextView btn_add_bank_card_other = (TextView) view.findViewById(R.id.btn_add_bank_card_other);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_dailog_bank);


        // Kept in a field so onResume can attach a refreshed adapter after a card is added and the
        // user returns.
        list_bank = (ListView) view.findViewById(R.id.dailog_linear_bank);
        RelativeLayout rela_add = (RelativeLayout) view.findViewById(R.id.dailog_rela_add);

        btn_add_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When authentication_auth is "1", AddCardActivity also gets isback "1". Otherwise
                // it is started with no extras.
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isback", "1");
                    startIntentPost(Order_PayActivity.this, AddCardActivity.class, bundle);
                } else {
                    startIntent(Order_PayActivity.this, AddCardActivity.class);
                }
                bank_dialog.dismiss();
            }
        });

        btn_add_bank_card_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("pt_url", pt_url);
                bundle.putString("pt_type", pt_type);
                bundle.putString("code_url", code_url);
                bundle.putString("bank_url", bank_url);
                bundle.putString("pt_name", pt_name);
                bundle.putString("sno", sno);
                startIntentPost(Order_PayActivity.this, AddOtherCreditActivity.class, bundle);


                bank_dialog.dismiss();
            }
        });


        BankCardModelBean.DataBean userbank = spConfig.getUserBank();
        // The same stored list is put into the list field, so the click listener below indexes the
        // cards the adapter shows.
        ArrayList<BankCardModelBean.DataBean.ListBean> bank_list = userbank != null ? (ArrayList<BankCardModelBean.DataBean.ListBean>) userbank.getList() : null;
        list = bank_list;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bank.getLayoutParams();

        // The list grows with its content up to four cards. With five or more it is fixed at five
        // rows of y32, so eight cards show five rows and scroll.
        if (bank_list != null && bank_list.size() >= 5) {
            params.height = ((int) getResources().getDimension(R.dimen.y32)) * 5;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        no_support_list1 = no_support_list;
        order_PayAdapter = new Order_PayAdapter(Order_PayActivity.this, (ArrayList<BankCardModelBean.DataBean.ListBean>) list, no_support_list);
        list_bank.setAdapter(order_PayAdapter);
        list_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankCardModelBean.DataBean.ListBean card = (BankCardModelBean.DataBean.ListBean) list.get(position);
                String bank_type = card.getBank_type();
                // Cards whose bank_type is in the channel's no_support_list ignore the tap.
                // Supported cards continue with their position.
                if (!no_support_list.contains(bank_type)) {
                    selectPayWays(pt_url, pt_type, position, code_url, bank_url);
                }
            }
        });


        //将布局设置进窗口
        window.setContentView(view);
        //设置窗口大小，最小即为wrap_content的大小
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //显示窗口
        bank_dialog.show();
    }

    /**
     * Reads the chosen card from the stored card list by position, then branches on the channel
     * type. Type 1 opens a web view, types 2 and 6 open OrderPay_new_activity with the card data,
     * and types 3 and 4 follow the code-request rules. Type 5 does nothing.
     */
    private void selectPayWays(final String pturl, final String pt_type, final int position, String code_url, final String bank_url) {

        String name = spConfig.getUserBank().getList().get(position).getName();
        String idcard = spConfig.getUserBank().getList().get(position).getCard_no();
        String bank_type = spConfig.getUserBank().getList().get(position).getCredit_type();
        String tel = spConfig.getUserBank().getList().get(position).getMobile();
        spConfig.getUserBank().getList().get(position).getCredit_year();
        spConfig.getUserBank().getList().get(position).getCredit_month();
        String bank_no = spConfig.getUserBank().getList().get(position).getCredit_no();
        Bundle bundle = new Bundle();
        switch (pt_type) {
            case "0"://未开放
                Toast.makeText(getApplicationContext(),
                        "该支付通道暂未开放！", Toast.LENGTH_LONG).show();
                break;
            case "1":
                String pt_url = pturl;
                // The parameters are appended with "&". For a pt_url of "p?a=1", order serial S
                // and card C, the URL becomes host +
                // "p?a=1&order_sn=S&credit_no=C&pfid=…&mobile=…".
                String url = AppConfig.SERVER_HOST + pt_url + "&order_sn=" + sno
                        + "&credit_no=" + bank_no + "&pfid=" + AppConfig.PFID + "&mobile=" + tel;
                bundle.putString("url", url);
                bundle.putString("title", pt_name);
                startIntentPost(Order_PayActivity.this, YinLianWeiViewActivity.class, bundle);
                finish();


                break;
            case "2":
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

                startIntentPost(Order_PayActivity.this, OrderPay_new_activity.class, bundle);
                finish();

                break;
            // Same as type 2, but it also passes the full bank_url and sets show_bank to true.
            case "6":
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
                bundle.putString("bank_url", AppConfig.SERVER_HOST + bank_url);
                bundle.putString("pfid", AppConfig.PFID);
                bundle.putBoolean("show_bank", true);
                bundle.putString("code_url", AppConfig.SERVER_HOST + code_url);
                bundle.putString("pay_url", AppConfig.SERVER_HOST + pturl);

                startIntentPost(Order_PayActivity.this, OrderPay_new_activity.class, bundle);
                finish();
                break;
            case "3"://微信支付
                String mobile = spConfig.getUserInfo().getProfile().getStatus_data().getMobile();
                if (mobile.equals("0")) {
                    ShowWXDialog("根据监管部门要求，微信支付必须实名认证，请验证您办理银行卡时预留的手机号码");
                } else if (mobile.equals("1")) {
                    Wx_QR_Code(AppConfig.SERVER_HOST + pturl);
                } else {
                    Wx_QR_Code(AppConfig.SERVER_HOST + pturl);
                }
                break;
            case "5":
                break;
            case "4"://支付宝支付
                // Unlike payMethod, only status "1" requests the code here; statuses "2", "0" and
                // "3" each show their own AlipayStatus text. The request uses mPt_url, the pt_url
                // of the channel tapped in payMethod.
                if (ali_status.equals("1")) {

                    Alipay_Code(AppConfig.SERVER_HOST + mPt_url);

                } else if (ali_status.equals("2")) {
                    ShowAlipayDialog(Constant.AlipayStatus[0]);

                } else if (ali_status.equals("0")) {

                    ShowAlipayDialog(Constant.AlipayStatus[1]);

                } else if (ali_status.equals("3")) {

                    ShowAlipayDialog(Constant.AlipayStatus[3]);

                }
                break;
            default:
                Wx_QR_Code(AppConfig.SERVER_HOST + pturl);
                break;

        }
    }


    /**
     * The activity passes itself as the view, so the presenter's results arrive in the two
     * callbacks below.
     */
    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    public void getZfTypeSuccess(SelectChannelModelBean model) {
        // A failure code whose message contains the empty-data text shows a fixed toast. Other
        // failures show the server message, and a login-expired message also opens the login
        // dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效"))
                    ShowLoginDialog("登录失效，请重新登录");
            }
        } else {
            pt_list = model.getData().getList().getPt_info();
            // The label, api and limit lists are appended in pt_list order, so one index addresses
            // all of them. They are not cleared, and getData runs only from onCreate.
            for (int i = 0; i < pt_list.size(); i++) {
                // Channels with the api "cmup::sdk" get an extra suffix on their label.
                if (pt_list.get(i).getApi().equals("cmup::sdk")) {
                    pay_type.add(pt_list.get(i).getPt_short_name() + " (暂不支持交行)");
                } else {
                    pay_type.add(pt_list.get(i).getPt_short_name());
                }

                pay_api.add(pt_list.get(i).getApi());
                pay_day_max.add(pt_list.get(i).getDay_limit());
                pay_select.put(i, false);
            }
            // Marks the first channel as selected. This key is set even when pt_list is empty.
            pay_select.put(0, true);

            if (pt_list.size() > 0)
                api = pt_list.get(0).getApi();

            // toString() on the taste status is passed to the adapter together with the trade type
            // and scan_pay_type.
            String taste = spConfig.getUserInfo().getProfile().getTaste_status().toString();

            YunpayItemAdapter mYunpayItemAdapter = new YunpayItemAdapter(this, pay_type,
                    (ArrayList<SelectChannelModelBean.DataBean.ListBean.PtInfoBean>) pt_list,
                    pay_select, type_name, taste, scan_pay_type);
            listview.setAdapter(mYunpayItemAdapter);
        }
    }

    @Override
    public void getZfTypeFail(String errMsg) {
        ShowToast(this, errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread. The screen closes only when the event's getMsg() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        if (event.getMsg())
            finish();
    }
}
