/*
 * Collects a merchant's store, owner and settlement-card details and submits them through
 * BusinessDataPresenter. "获取验证码" first checks the phone number, then locks the button behind a
 * 60-second countdown and requests an SMS code. Every failure path unlocks the button early.
 * Submit checks that all nine fields are filled before sending them with the code. Each presenter
 * callback checks the result code through GetMsgCodeUtil. Failures go to showFailure, which also
 * offers the login dialog when the message reports an expired login.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BusinessDataModelBean;
import com.br.soltatix.bean.CityDataModelBean;
import com.br.soltatix.bean.PayDataModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.BusinessDataContract;
import com.br.soltatix.presenter.BusinessDataPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.Map;

/**
 * Merchant onboarding form (商家进件) through BusinessDataPresenter: store, owner and settlement
 * card details with an SMS code to the card's reserved mobile (getCode), submitted with upData.
 */
public class BusinessDataActivity extends MvpActivity<BusinessDataPresenter> implements BusinessDataContract.View, View.OnClickListener {

    /**
     * The order of these fields matches the validation array in submit, so the first empty one, in
     * on-screen order, is the one reported.
     */
    private EditText merName, merAddr, city, name, cardNo, bank, bankNo, mobile, code;
    private TextView getCode;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_data);
        ((TextView) findViewById(R.id.toolbar_title)).setText("商家进件");
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        merName = (EditText) findViewById(R.id.bd_mer_name);
        merAddr = (EditText) findViewById(R.id.bd_mer_addr);
        city = (EditText) findViewById(R.id.bd_city);
        name = (EditText) findViewById(R.id.bd_name);
        cardNo = (EditText) findViewById(R.id.bd_card_no);
        bank = (EditText) findViewById(R.id.bd_bank);
        bankNo = (EditText) findViewById(R.id.bd_bank_no);
        mobile = (EditText) findViewById(R.id.bd_mobile);
        code = (EditText) findViewById(R.id.bd_code);
        getCode = (TextView) findViewById(R.id.bd_get_code);
        getCode.setOnClickListener(this);
        findViewById(R.id.bd_submit).setOnClickListener(this);
    }

    @Override
    protected BusinessDataPresenter createPresenter() {
        return new BusinessDataPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.bd_get_code:
                sendCode();
                break;
            case R.id.bd_submit:
                submit();
                break;
        }
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void sendCode() {
        String phone = text(mobile);
        // Only the length is checked: "13800000000" passes, and a 10-digit entry stops here with a
        // toast, before the timer starts or any request is sent.
        if (phone.length() != 11) {
            ShowToast(mActivity, "请输入正确的手机号");
            return;
        }
        // The button is disabled and the countdown starts before the request goes out, so it
        // cannot be tapped again while the request is still pending. For example, a tick with
        // 42500 ms left shows "42秒后重发".
        getCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                resetCode();
            }
        }.start();
        Map<String, String> map = GetMap.getMap(this);
        map.put("mobile", phone);
        map.put("is_app", "1");
        mvpPresenter.getCode(map);
    }

    /**
     * Cancels and clears the timer so that a later tick cannot overwrite the restored label. It is
     * safe to call when no timer is running.
     */
    private void resetCode() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
    }

    private void submit() {
        // Each field's hint doubles as its error text. An empty owner name, for example, shows
        // that field's hint and moves the focus there, and later fields are not checked.
        EditText[] fields = {merName, merAddr, city, name, cardNo, bank, bankNo, mobile, code};
        for (EditText field : fields) {
            if (TextUtils.isEmpty(text(field))) {
                ShowToast(mActivity, field.getHint().toString());
                field.requestFocus();
                return;
            }
        }
        // The map starts from GetMap's base fields; the keys below are this form's own fields, and
        // the SMS code travels in the same request.
        Map<String, String> map = GetMap.getMap(this);
        map.put("mer_name", text(merName));
        map.put("mer_addr", text(merAddr));
        map.put("city", text(city));
        map.put("name", text(name));
        map.put("card_no", text(cardNo));
        map.put("bank", text(bank));
        map.put("bank_no", text(bankNo));
        map.put("mobile", text(mobile));
        map.put("code", text(code));
        mvpPresenter.upData(map);
    }

    /**
     * Shows the server's message; an expired login also offers the login screen.
     */
    private void showFailure(String msg) {
        ShowToast(mActivity, msg);
        if (msg != null && msg.contains("登录失效")) {
            ShowLoginDialog("登录失效，请重新登录");
        }
    }

    @Override
    public void upDataSuccess(BusinessDataModelBean data) {
        // The screen closes only when the server reports success; otherwise the form stays filled
        // in so the user can correct it.
        if (GetMsgCodeUtil.getInstance().isSucceed(data.getResult().getCode())) {
            ShowToast(mActivity, "资料提交成功");
            finish();
        } else {
            showFailure(data.getResult().getMsg());
        }
    }

    @Override
    public void getupDataFail(String message) {
        ShowToast(mActivity, message);
    }

    /**
     * On success the countdown keeps running, so the user must wait out the 60 seconds before
     * asking for another code.
     */
    @Override
    public void getCodeSuccess(BaseData data) {
        if (GetMsgCodeUtil.getInstance().isSucceed(data.getResult().getCode())) {
            ShowToast(mActivity, "验证码已成功下发");
        } else {
            resetCode();
            showFailure(data.getResult().getMsg());
        }
    }

    @Override
    public void getCodeFail(String message) {
        resetCode();
        ShowToast(mActivity, message);
    }

    /**
     * The bank and city callbacks only report failed result codes; a successful response changes
     * nothing on this screen.
     */
    @Override
    public void getBankDataSuccess(PayDataModelBean data) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(data.getResult().getCode())) {
            showFailure(data.getResult().getMsg());
        }
    }

    @Override
    public void getBankDataFail(String message) {
        ShowToast(mActivity, message);
    }

    @Override
    public void getCityDataSuccess(CityDataModelBean data) {
        if (!GetMsgCodeUtil.getInstance().isSucceed(data.getResult().getCode())) {
            showFailure(data.getResult().getMsg());
        }
    }

    @Override
    public void getCityDataFail(String message) {
        ShowToast(mActivity, message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
