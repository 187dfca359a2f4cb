/*
 * Runs a card payment for one order. On start it posts the order number to fetch a bank list,
 * fills a dropdown picker and preselects the first bank. The user enters card number, expiry, CVV
 * and phone. Tapping the code button validates those fields, starts a 180-second countdown and
 * posts all card details to request an SMS code. Tapping pay posts the order number and the
 * entered code, and on success marks the stored profile as paid and opens the success screen. The
 * countdown value, the isget flag and the code button's label are shared state, reset together by
 * the timer, a failed code request and a failed payment.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.PayBankInfo;
import com.br.soltatix.bean.entity.PayBankItem;
import com.br.soltatix.bean.entity.RcodeInfo;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.netold.NetWorkUtil;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OnePayActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private TextView pay_no;
    private TextView pay_type;
    private TextView pay_money;
    private TextView get_confirmation_tv;
    private EditText pay_tel;
    private EditText pay_code;
    private EditText pay_bankCard;
    private EditText pay_bankTime;
    private EditText pay_bankCvv;
    private TextView pay_user_name;
    private TextView pay_idCard;
    private TextView pay_bankName;
    private String order_no;
    private String order_money;
    private PopWindowUtil popWindowUtil;
    /**
     * Bank names in the same order as banklist, so one picker position indexes both.
     */
    private String[] data;
    private ArrayList<PayBankItem> banklist = new ArrayList<>();
    private PopupWindow popupWindow;
    private ProgressDialog pbDialog;
    /**
     * Code of the chosen bank, sent with the SMS-code request; set from the first bank on load and
     * from each picker choice.
     */
    private String bank_code;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the SMS-code countdown; every reset path puts it back to 180.
     */
    private int time = 180;
    /**
     * True while a code request or countdown is running, so repeated taps on the code button start
     * nothing new.
     */
    private Boolean isget = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentification);
        ButterKnife.bind(this);
        // One progress dialog serves both the bank-list load and the payment request, with its
        // message changed before the second use.
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("获取银行列表中...");
        initView();
        // Must follow initView, which reads the order number this request sends.
        getBankList();
    }

    /**
     * Installs the toolbar as action bar, sets the back icon 30 pixels from the left and sets the
     * title; the cast needs toolbar_left to sit in a RelativeLayout.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("认证支付");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    void initView() {
        pay_no = (TextView) findViewById(R.id.pay_text_no);
        pay_type = (TextView) findViewById(R.id.pay_text_type);
        pay_money = (TextView) findViewById(R.id.pay_text_money);
        pay_bankName = (TextView) findViewById(R.id.pay_text_bank_name);

        pay_user_name = (TextView) findViewById(R.id.pay_edit_name);
        pay_idCard = (TextView) findViewById(R.id.pay_edit_idcart);
        pay_bankCard = (EditText) findViewById(R.id.pay_edit_bank);
        pay_bankTime = (EditText) findViewById(R.id.pay_edit_time);
        pay_bankCvv = (EditText) findViewById(R.id.pay_edit_cvv);
        pay_tel = (EditText) findViewById(R.id.pay_edit_tel);
        pay_code = (EditText) findViewById(R.id.confirmation_et);
        get_confirmation_tv = (TextView) findViewById(R.id.confirmation_code_tv);

        // The starting intent must carry extras; missing "sn" or "money" keys fall back to "" and
        // "0".
        order_no = getIntent().getExtras().getString("sn", "");
        // A money extra of "25.00" gives the label "￥ 25.00".
        order_money = "￥ " + getIntent().getExtras().getString("money", "0");
        pay_no.setText(order_no);
        pay_money.setText(order_money);
        pay_type.setText("认证支付");
        // Name and ID number come from the stored user profile and are sent later with the
        // SMS-code request.
        pay_user_name.setText(spConfig.getUserInfo().getProfile().getName());
        pay_idCard.setText(spConfig.getUserInfo().getProfile().getCard_no());

        findViewById(R.id.pay_text_pay).setOnClickListener(this);
        findViewById(R.id.confirmation_code_tv).setOnClickListener(this);
        pay_bankName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_text_pay:
                PayOrder();
                break;
            case R.id.confirmation_code_tv:
                // The flag is set before the call; getIdentifyingCode clears it again when
                // validation fails.
                if (!isget) {
                    isget = true;
                    getIdentifyingCode();
                }
                break;
            case R.id.pay_text_bank_name:

                // A new picker is built on every tap from the current data array.
                popWindowUtil = new PopWindowUtil(this, data, new PopWindowUtil.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        pay_bankName.setText(data[position]);
                        // The same position indexes banklist, which works because data was built
                        // from it in order.
                        bank_code = banklist.get(position).getBankCode();
                        popWindowUtil.dismiss();
                    }
                });
                popupWindow = popWindowUtil.getmPopupWindow();
                popupWindow.setWidth(pay_bankName.getWidth());
                // Half the height from BaseTools minus 50, so a value of 1920 gives 910.
                popupWindow.setHeight(BaseTools.getWindowsHeigth(this) / 2 - 50);
                popupWindow.showAsDropDown(pay_bankName, 0, 5);

                break;
        }
    }

    /**
     * Posts the common GetMap parameters plus the order number; the reply replaces banklist with
     * the credit-card bank list and rebuilds data from its names.
     */
    private void getBankList() {
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", order_no);
        GsonRequest<PayBankInfo> request = new GsonRequest<PayBankInfo>(Request.Method.POST,
                WebSite.SUMAPAY_URL, PayBankInfo.class,
                new Response.Listener<PayBankInfo>() {
                    @Override
                    public void onResponse(PayBankInfo info) {
                        // Only result code "10000" fills the list. A response dismisses the
                        // progress dialog only on that path with a non-null bank list, so it
                        // stays up on any other response.
                        if (info.getResult().getCode().equals("10000")) {
                            banklist = info.getData().getCredit().getBankList();


                            if (banklist != null) {
                                data = new String[banklist.size()];
                                for (int i = 0; i < banklist.size(); i++) {
                                    data[i] = banklist.get(i).getBankName();
                                }
                                if (data.length > 0) {
                                    // the first bank is shown as the preselected one
                                    pay_bankName.setText(data[0]);
                                    bank_code = banklist.get(0).getBankCode();
                                }
                                pbDialog.dismiss();
                            }

                        }

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error hides the dialog and shows a failure toast; the
                // previous list stays.
                pbDialog.dismiss();
                ShowToast(OnePayActivity.this, "网络请求失败");
            }
        }, map);
        queue.add(request);
    }

    /**
     * Validates card, identity and phone fields without the code field, then starts the countdown
     * before the request is sent, so the button counts down while the server is still answering.
     */
    private void getIdentifyingCode() {

        String phone = pay_tel.getText().toString();
        if (isNext(false)) {
            // Shows the full count first; the timer's first tick fires at once and lowers it to
            // 179.
            get_confirmation_tv.setText("短信验证(" + time + "s)");
            Toast.makeText(this, getResources().getString(R.string.send_hint), Toast.LENGTH_SHORT).show();
            timeMeter();
            RequestQueue queue = MyApp.myApp.getRequestQueue();
            Map<String, String> map = GetMap.getMap(this);
            map.put("order_sn", order_no);
            map.put("name", pay_user_name.getText().toString());
            map.put("mobile", phone);
            map.put("credit_no", pay_bankCard.getText().toString());
            map.put("validDate", pay_bankTime.getText().toString());
            map.put("credit_cvv", pay_bankCvv.getText().toString());
            map.put("card_no", pay_idCard.getText().toString());
            map.put("bankCode", bank_code);
            // Card type is sent as the fixed value "1".
            map.put("bankCardType", "1");

            GsonRequest<RcodeInfo> request = new GsonRequest<RcodeInfo>(Request.Method.POST,
                    WebSite.SENDCODE_URL, RcodeInfo.class,
                    new Response.Listener<RcodeInfo>() {
                        @Override
                        public void onResponse(RcodeInfo rcodeInfo) {
                            // Any code other than "10000" shows the server's message and undoes
                            // the countdown so the user can ask again; on success the countdown
                            // keeps running.
                            if (!rcodeInfo.getResult().getCode().equals("10000")) {
                                ShowToast(OnePayActivity.this, rcodeInfo.getResult().getMsg());
                                stopTimeMeter();
                                time = 180;
                                get_confirmation_tv.setText("获取验证码");
                                isget = false;
                            }
                        }
                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request resets the same state but shows no message.
                    stopTimeMeter();
                    time = 180;
                    get_confirmation_tv.setText("获取验证码");
                    isget = false;
                }
            }, map);
            queue.add(request);

        } else {
            // Validation failed, so the flag set in onClick is cleared and the button works again.
            isget = false;
        }

    }

    /**
     * Sends only the order number and the entered code; no field check runs first, so the server's
     * reply decides the outcome.
     */
    private void PayOrder() {

        // Changes the shared dialog's message, which stays changed for later use.
        pbDialog.setMessage("支付请求中...");
        pbDialog.show();
        RequestQueue queue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        map.put("order_sn", order_no);
        map.put("code", pay_code.getText().toString());
        GsonRequest<RcodeInfo> request = new GsonRequest<RcodeInfo>(Request.Method.POST,
                WebSite.Pay_Order_URL, RcodeInfo.class,
                new Response.Listener<RcodeInfo>() {
                    @Override
                    public void onResponse(RcodeInfo rcodeInfo) {
                        pbDialog.dismiss();
                        // On success the stored profile's is_pay becomes "1" and is saved, then
                        // the success screen opens with the original money extra and this screen
                        // closes.
                        if (rcodeInfo.getResult().getCode().equals("10000")) {
                            LoginTes.DataBean loginDate = spConfig.getUserInfo();
                            LoginTes.DataBean.ProfileBean user_info = loginDate.getProfile();
                            user_info.setIs_pay("1");
                            loginDate.setProfile(user_info);
                            spConfig.saveUserInfo(loginDate);
                            Bundle bundle = new Bundle();
                            bundle.putString("money", getIntent().getExtras().getString("money", "0"));
                            startIntentPost(OnePayActivity.this, Pay_successActivity.class, bundle);
                            finish();
                        } else {
                            ShowToast(OnePayActivity.this, rcodeInfo.getResult().getMsg());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A payment error also resets the SMS countdown and flag so a new code can be
                // requested; no message is shown.
                stopTimeMeter();
                time = 180;
                get_confirmation_tv.setText("获取验证码");
                isget = false;
                pbDialog.dismiss();
            }
        }, map);

        // Timeout of 500000 ms (about 8.3 minutes), zero retries and backoff 1.0, so Volley never
        // resends a payment post by itself.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));

        queue.add(request);

    }

    /**
     * Ticks run on the Timer's background thread, so each only posts an empty message to handler,
     * which updates the label on the thread that built it during field setup.
     */
    private void timeMeter() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                handler.sendEmptyMessage(0);
            }
        };
        // No initial delay and a one-second period: from 180 the count reaches 0 about 179 seconds
        // after the start.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels and nulls both timer and task, so calling it with no countdown running does nothing.
     */
    private void stopTimeMeter() {
        if (timer != null) {
            timer.cancel();//将原任务从队列中移除
            timer = null;
            if (timerTask != null) {
                timerTask.cancel();  //将原任务从队列中移除
                timerTask = null;
            }

        }
    }

    /**
     * Each tick lowers time and redraws the label; at 0 the timer stops and the label, time and
     * isget go back to their start values.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            time--;
            get_confirmation_tv.setText("短信验证(" + time + "s)");
            if (time == 0) {
                stopTimeMeter();
                get_confirmation_tv.setText("获取验证码");
                time = 180;
                isget = false;

            }
            // Returning false leaves the message to the Handler's own handleMessage as well.
            return false;
        }
    };
    private Handler handler = new Handler(callback);


    /**
     * Checks fields in a fixed order and toasts only the first failure: non-blank card number,
     * name and ID, then an 11-character phone, 4-character expiry and 3-character CVV. With isCode
     * true a non-blank code is also needed; the network check comes last in both branches.
     */
    private Boolean isNext(Boolean isCode) {
        Boolean next;
        if(pay_bankCard.getText().toString().trim().equals("")){
            ShowToast(this, "请输入正确银行卡号");
            next = false;
        }else if (pay_user_name.getText().toString().trim().equals("")) {
            ShowToast(this, "请输入正确姓名");
            next = false;
        } else if (pay_idCard.getText().toString().trim().equals("")) {
            ShowToast(this, "请输入正确身份证号");
            next = false;
        } else if (pay_tel.getText().toString().trim().equals("") ||
                pay_tel.getText().toString().trim().length() != 11) {
            ShowToast(this, "请输入正确手机号");
            next = false;
        } else if (pay_bankTime.getText().toString().trim().equals("") ||
                pay_bankTime.getText().toString().trim().length() != 4) {
            ShowToast(this, "请输入正确有效期");
            next = false;
        }else if (pay_bankCvv.getText().toString().trim().equals("") ||
                pay_bankCvv.getText().toString().trim().length() != 3){
            ShowToast(this, "请输入正确CVV2码");
            next = false;
        } else if (isCode) {
            if (pay_code.getText().toString().trim().equals("")) {
                ShowToast(this, "请输入验证码");
                next = false;
            } else if (!NetWorkUtil.isNetworkConnected(this)) {
                ShowToast(this, "网络没有连接");
                next = false;
            } else {
                next = true;
            }
        } else if (!NetWorkUtil.isNetworkConnected(this)) {
            ShowToast(this, "网络没有连接");
            next = false;
        } else {
            next = true;
        }
        return next;
    }
    /**
     * Bound by ButterKnife to the toolbar's back icon and closes the screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
