/*
 * Confirms and submits a card payment for an order whose details arrive as extras on the launching
 * intent. The order and card details are shown masked, and the user enters CVV2, expiry date and
 * an SMS code. Three server URLs also come from the extras: the bank list is fetched on open, the
 * SMS code request starts a 180-second countdown driven by a Timer that posts to a Handler, and
 * payment is sent only after isNext passes. Every Volley response whose result code equals "10000"
 * is treated as success. The flags isget and isPost hold back repeat code and pay requests while
 * one is outstanding.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BankType;
import com.br.soltatix.bean.entity.BankTypeInfo;
import com.br.soltatix.bean.entity.RcodeInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.netold.NetWorkUtil;
import com.br.soltatix.utils.GetMap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 订单输入确认界面
 */

public class OrderPay_new_activity extends MvpActivity implements View.OnClickListener, OnWheelChangedListener {

    private TextView text_money;// 金额

    private TextView text_name;// 姓名

    private TextView text_idcard;// 身份证

    private TextView text_bank_no;// 银行卡尾号

    /**
     * Wheel labels, one per entry of banklist and in the same order, so a wheel position can index
     * banklist directly; entries are appended on every successful bank-list load.
     */
    private ArrayList<String> bank_name_list = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private TextView tv_getmoney_title;

    private TextView get_confirmation_tv;// 获取验证码按钮

    private EditText edit_cvv;// CVV2

    private EditText edit_validity;// 有效期

    private TextView edit_tel;// 电话号码

    private EditText edit_code;// 验证码

    private TextView payBtn;// 支付

    private String code_url;// 获取验证码地址

    private String pay_url;// 提交支付地址

    private String bank_url;// 银行列表

    /**
     * Seconds left on the SMS countdown; the handler decrements it once per tick and resets it to
     * 180 when it reaches zero.
     */
    private int time = 180;

    private Timer timer;

    private TimerTask timerTask;

    private ProgressDialog pbDialog;

    /**
     * True once the server accepts an SMS code request; while true, taps on the code button are
     * ignored until the countdown ends or a payment attempt fails at the network level.
     */
    private Boolean isget = false;

    /**
     * Set before a payment request is queued and cleared on any response or error, so repeated
     * taps on the pay button cannot send a second payment meanwhile.
     */
    private Boolean isPost = false;

    /**
     * Read from the "show_bank" extra; Bundle.getBoolean yields false when the extra is missing,
     * which hides the bank picker and leaves bank_name and bank_type out of both requests.
     */
    private Boolean show_bank = false;

    private LinearLayout layout_bank;

    private ArrayList<BankTypeInfo> banklist;// 银行列表

    private TextView bank_depost_et;// 开户银行

    private Dialog dialog;

    private View view;

    private WheelView mBank;

    private LinearLayout layout_select_bank;

    /**
     * Both stay null until the user confirms a wheel choice; the code button checks them for null
     * when the picker is shown.
     */
    private String bank_name;

    private String bank_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog must exist before initView, because initView ends with getBankList,
        // which shows it.
        setContentView(R.layout.activity_orderpay_new);
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("订单提交中...");
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Left margin in raw pixels, not dp, so the gap varies with screen density.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("确认支付");
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化View
     */
    void initView() {
        text_money = (TextView) findViewById(R.id.a_order_pay_text_money);
        text_name = (TextView) findViewById(R.id.a_order_pay_text_name);
        text_idcard = (TextView) findViewById(R.id.a_order_pay_text_idcard);
        text_bank_no = (TextView) findViewById(R.id.a_order_pay_text_bank);
        tv_getmoney_title = (TextView) findViewById(R.id.tv_getmoney_title);
        get_confirmation_tv = (TextView) findViewById(R.id.confirmation_code_tv);
        edit_cvv = (EditText) findViewById(R.id.a_order_pay_edit_cvv);
        edit_validity = (EditText) findViewById(R.id.a_order_pay_edit_validity);
        edit_tel = (TextView) findViewById(R.id.a_order_pay_edit_tel);
        edit_code = (EditText) findViewById(R.id.confirmation_et);
        layout_bank = (LinearLayout) findViewById(R.id.layout_bank);
        bank_depost_et = (TextView) findViewById(R.id.ed_from);

        // The "money" extra defaults to "0" when absent, so the amount reads "￥0".
        text_money.setText("￥" + this.getIntent().getExtras().getString("money", "0"));
        text_name.setText(this.getIntent().getExtras().getString("name"));
        edit_tel.setText(this.getIntent().getExtras().getString("tel"));
        // The ID number is masked as its first 6 characters, seven asterisks and its last 4; an
        // 18-character number becomes 6 + 7 + 4 = 17 shown characters. The extra must be at least
        // 6 characters long, or substring throws.
        text_idcard.setText(this.getIntent().getExtras().getString("idcard").substring(0, 6) + "*******"
                + this.getIntent().getExtras().getString("idcard").substring(this.getIntent().getExtras().getString("idcard").length() - 4,
                this.getIntent().getExtras().getString("idcard").length()));
        String bank = this.getIntent().getExtras().getString("bank_no");
        this.getIntent().getExtras().getString("bank_type");
        show_bank = this.getIntent().getExtras().getBoolean("show_bank");
        // The card number must have at least 4 characters; "6222001234567890" has length 16 and
        // displays as "尾号(7890)".
        int bank_leg = bank.length();
        text_bank_no.setText("尾号(" + bank.substring(bank_leg - 4, bank_leg) + ")");
        tv_getmoney_title.setText(this.getIntent().getExtras().getString("pt_name"));
        payBtn = (TextView) findViewById(R.id.pay_text_pay);
        payBtn.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        if (show_bank) {
            layout_bank.setVisibility(View.VISIBLE);
        } else {
            layout_bank.setVisibility(View.GONE);
        }
        code_url = this.getIntent().getExtras().getString("code_url");
        pay_url = this.getIntent().getExtras().getString("pay_url");
        bank_url = this.getIntent().getExtras().getString("bank_url");
        findViewById(R.id.confirmation_code_tv).setOnClickListener(this);
        // The bank list is requested on every open, even when the picker is hidden, and bank_url
        // must already be read from the extras at this point.
        getBankList();
    }

    /**
     * Builds the bank picker dialog and its wheel from bank_name_list; it is called only after a
     * successful bank-list load, so dialog and view are null before then.
     */
    private void initWhellView() {
        dialog = new Dialog(this, R.style.DialgoStyle);
        view = LayoutInflater.from(this).inflate(R.layout.bank_dialog, null);
        layout_select_bank = (LinearLayout) view.findViewById(R.id.layout_select_bank);
        TextView tv_btn_sure = (TextView) view.findViewById(R.id.tv_btn_sure);
        TextView tv_btn_cancel = (TextView) view.findViewById(R.id.tv_btn_cancel);

        mBank = (WheelView) view.findViewById(R.id.id_bank);
        mBank.setVisibleItems(5);

        // The labels are copied into an array here, so entries added to the list later do not
        // reach this wheel until the dialog is rebuilt.
        String[] banks = (String[]) (bank_name_list
                .toArray(new String[bank_name_list.size()]));
        mBank.setViewAdapter(new ArrayWheelAdapter<String>(this, banks));
        mBank.addChangingListener(this);

        tv_btn_sure.setOnClickListener(this);
        tv_btn_cancel.setOnClickListener(this);
    }

    /**
     * 响应方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmation_code_tv:
                // Before an SMS code is requested, CVV2 and expiry must be non-empty, and a bank
                // must be picked when the picker is shown.
                if (!isget) {
                    if (edit_cvv.getText().toString().isEmpty() || edit_validity.getText().toString().isEmpty()) {
                        Toast.makeText(OrderPay_new_activity.this, "请将信息填写完整才能获取验证码", Toast.LENGTH_LONG).show();
                    } else if (show_bank && (bank_name == null || bank_type == null)) {
                        ShowToast(OrderPay_new_activity.this, "请选择所属银行");
                    } else {
                        getIdentifyingCode();
                    }
                }
                break;
            case R.id.pay_text_pay:
                // Passing true makes isNext also demand a non-empty SMS code.
                if (isNext(true) && !isPost) {
                    PayOrder();
                }
                break;
            case R.id.layout_bank:
                // A missing list means the earlier load failed or has not finished, so the row
                // retries the fetch instead of opening a dialog that was never built.
                if (banklist == null) {
                    getBankList();
                } else {
                    initBankDialog();
                }
                break;

            case R.id.tv_btn_sure:
                // The wheel was filled from banklist in index order, so the current wheel position
                // selects the matching BankTypeInfo.
                int pCurrent = mBank.getCurrentItem();
                bank_type = banklist.get(pCurrent).getBank_type();
                bank_name = banklist.get(pCurrent).getBank_Name();
                bank_depost_et.setText(banklist.get(pCurrent).getBank_Name());
                dialog.dismiss();
                break;

            case R.id.tv_btn_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        // The progress dialog blocks input until the success or error listener dismisses it.
        pbDialog.show();
        pbDialog.setMessage("数据加载中");

        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        GsonRequest<BankType> request = new GsonRequest<BankType>(Request.Method.POST, bank_url,
                BankType.class, new Response.Listener<BankType>() {

            @Override
            public void onResponse(BankType response) {
                // "10000" is the success code; any other code shows the server message and leaves
                // banklist unchanged.
                if (response.getResult().getCode().equals("10000")) {
                    banklist = response.getData().getList();

                    for (int i = 0; i < banklist.size(); i++) {
                        bank_name_list.add(banklist.get(i).getBank_Name());
                    }
                    // The dialog is built before the spinner is dismissed, so tapping the bank row
                    // afterwards can open it at once.
                    initWhellView();
                    pbDialog.dismiss();
                } else {
                    pbDialog.dismiss();
                    ShowToast(OrderPay_new_activity.this, response.getResult().getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pbDialog.dismiss();
            }
        }, map);
        queue.add(request);
    }

    /**
     * Stretches the prebuilt dialog to the full display width and anchors it at the bottom. Zero
     * decor padding removes the window's default insets so the content spans edge to edge.
     */
    private void initBankDialog() {
        Window window = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        window.getDecorView().setPadding(0, 0, 0, 0);

        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        dialog.show();

    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {
        // The label and countdown start before the request is sent; the timer's first tick runs
        // immediately, so the label moves to 179s almost at once.
        get_confirmation_tv.setText("短信验证(" + time + "s)");
        Toast.makeText(OrderPay_new_activity.this, getResources().getString(R.string.send_hint), Toast.LENGTH_SHORT).show();
        timeMeter();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("mobile", this.getIntent().getExtras().getString("tel"));
        map.put("order_sn", this.getIntent().getExtras().getString("sn"));
        map.put("name", this.getIntent().getExtras().getString("name"));
        map.put("credit_no", this.getIntent().getExtras().getString("bank_no"));
        map.put("validDate", edit_validity.getText().toString());
        map.put("credit_cvv", edit_cvv.getText().toString());
        // bank_name first takes the "bank_type" extra and bank_type is blank; when the picker is
        // shown, both are overwritten with the user's choice.
        map.put("bank_name", this.getIntent().getExtras().getString("bank_type"));
        map.put("bank_type", "");
        map.put("card_no", this.getIntent().getExtras().getString("idcard"));
        map.put("pfid", this.getIntent().getExtras().getString("pfid"));
        if (show_bank) {
            map.put("bank_name", bank_name);
            map.put("bank_type", bank_type);
        }
        GsonRequest<RcodeInfo> request = new GsonRequest<RcodeInfo>(Request.Method.POST, code_url,
                RcodeInfo.class, new Response.Listener<RcodeInfo>() {

            @Override
            public void onResponse(RcodeInfo response) {
                if (response.getResult().getCode().equals("10000")) {
                    isget = true;
                } else {
                    ShowToast(OrderPay_new_activity.this, response.getResult().getMsg());
                    // On a rejected request the label goes back to its idle text and isget stays
                    // false, so the user can request again.
                    get_confirmation_tv.setText("获取验证码");
                    isget = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                get_confirmation_tv.setText("获取验证码");
                isget = false;
            }
        }, map);
        queue.add(request);
    }

    /**
     * 提交订单支付
     */
    private void PayOrder() {
        pbDialog.setMessage("支付请求中...");
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", this.getIntent().getExtras().getString("sn"));
        // The phone number comes from the displayed field here, while the code request uses the
        // "tel" extra; the field is filled from that same extra in initView.
        map.put("mobile", edit_tel.getText().toString());
        map.put("name", this.getIntent().getExtras().getString("name"));
        map.put("credit_no", this.getIntent().getExtras().getString("bank_no"));
        map.put("validDate", edit_validity.getText().toString());
        map.put("credit_cvv", edit_cvv.getText().toString());
        map.put("card_no", this.getIntent().getExtras().getString("idcard"));
        map.put("code", edit_code.getText().toString());
        map.put("pfid", this.getIntent().getExtras().getString("pfid"));
        if (show_bank) {
            map.put("bank_name", bank_name);
            map.put("bank_type", bank_type);
        }
        // The flag is raised before the request is queued, so even a tap that lands during
        // queueing is refused by onClick.
        isPost = true;
        GsonRequest<RcodeInfo> request = new GsonRequest<RcodeInfo>(Request.Method.POST, pay_url,
                RcodeInfo.class, new Response.Listener<RcodeInfo>() {

            @Override
            public void onResponse(RcodeInfo response) {
                pbDialog.dismiss();
                if (response.getResult().getCode().equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("money", OrderPay_new_activity.this.getIntent().getExtras().getString("money", "0"));
                    startIntentPost(OrderPay_new_activity.this, Pay_successActivity.class, bundle);
                    // Finishing removes this screen, so going back from the success screen does
                    // not return to a form for an order that is already paid.
                    OrderPay_new_activity.this.finish();
                    isPost = false;
                } else {
                    ShowToast(OrderPay_new_activity.this, response.getResult().getMsg());
                    isPost = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isPost = false;
                // After a network-level failure the code state is reset, so the user can request a
                // fresh SMS code before retrying.
                get_confirmation_tv.setText("获取验证码");
                isget = false;
                pbDialog.dismiss();
            }
        }, map);

        // DefaultRetryPolicy takes the timeout in milliseconds (500000, about 8.3 minutes), the
        // retry count and the backoff multiplier. With zero retries, Volley never resends the
        // payment request by itself.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
        queue.add(request);
    }

    /**
     * 计时器
     */
    private void timeMeter() {
        // Any running timer is cancelled first, so repeated calls never leave two timers ticking
        // at once.
        stopTimeMeter();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message; the
                // label update happens in the handler on the thread that owns it.
                handler.sendEmptyMessage(0);
            }
        };
        // No initial delay, then one tick every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 停止计时
     */
    private void stopTimeMeter() {
        // timerTask is cleared only inside this branch; it is always created together with timer
        // in timeMeter.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
    }

    /**
     * 验证
     */
    private Boolean isNext(Boolean isCode) {
        // Checks run in order and stop at the first failure, each showing its own message: the
        // phone must be exactly 11 characters after trimming and the CVV2 exactly 3. With isCode
        // false, the SMS code check is skipped.
        if (edit_tel.getText().toString().trim().equals("") || (edit_tel.getText().toString().trim().length() != 11)) {
            ShowToast(this, "请输入正确手机号");
            return false;
        } else if (edit_validity.getText().toString().trim().equals("")) {
            ShowToast(this, "请输入正确有效期");
            return false;
        } else if (edit_cvv.getText().toString().trim().equals("") || edit_cvv.getText().toString().trim().length() != 3) {
            ShowToast(this, "请输入正确CVV2码");
            return false;
        } else if (isCode && edit_code.getText().toString().trim().equals("")) {
            ShowToast(this, "请输入验证码");
            return false;
        } else if (!NetWorkUtil.isNetworkConnected(this)) {
            ShowToast(this, "网络没有连接");
            return false;
        } else if (show_bank && bank_depost_et.getText().toString().trim().equals("")) {
            ShowToast(this, "请选择所属银行");
            return false;
        }
        return true;
    }

    /**
     * 定时器
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            time--;
            get_confirmation_tv.setText("短信验证(" + time + "s)");
            // Starting at 180, the 180th tick brings time to 0. The timer stops, the label
            // reverts, the counter is restored to 180 and isget is cleared so a new code can be
            // requested.
            if (time == 0) {
                // 计数结束
                stopTimeMeter();
                get_confirmation_tv.setText("获取验证码");
                time = 180;
                isget = false;
            }
            return false;
        }
    });

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }
}
