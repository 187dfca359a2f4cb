/*
 * Drives one screen that serves both new-account sign-up and password reset, chosen by the integer
 * extra "register" (1 selects reset; any other value, or a missing key, selects sign-up). Tapping
 * the code button starts a 60-second countdown and asks the presenter for an SMS code. Tapping the
 * submit button validates the form and copies its values into fields. It then waits for a location
 * callback before sending a parameter map to the presenter. The presenter answers through the
 * RegisterContract.View callbacks, which toast the server message and close the screen on success.
 * The countdown and the sign-up location client sit in fields so that the failure callbacks and
 * onDestroy can reach them.
 */
package com.br.soltatix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.CodeData;
import com.br.soltatix.contract.RegisterContract;
import com.br.soltatix.presenter.RegisterPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LocationUtil;

import java.util.Map;

public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.layout_password_again)
    LinearLayout layoutPasswordAgain;
    @BindView(R.id.linear_share_tel)
    LinearLayout linearShareTel;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_yzm)
    EditText registerYzm;
    @BindView(R.id.register_getcode)
    TextView registerGetcode;
    @BindView(R.id.register_pwd)
    EditText registerPwd;
    @BindView(R.id.register_pwd1)
    EditText registerPwd1;
    @BindView(R.id.register_share_name)
    EditText registerShareName;
    @BindView(R.id.protocal_img_select)
    ImageView protocalImgSelect;
    @BindView(R.id.text_protocal)
    TextView textProtocal;
    @BindView(R.id.login_right_now)
    TextView loginRightNow;
    @BindView(R.id.register_ok)
    Button registerOk;
    @BindView(R.id.protocal_select)
    LinearLayout protocal_select;//协议是否选择布局
    @BindView(R.id.ljdl_layout)
    LinearLayout ljdl_layout;//立即登录布局

    /**
     * Form values are captured by check() or check2(), and phone also by getIdentifyingCode.
     * register() and forgetPassword() read them later, from the location callback, so they hold
     * what the form contained at the moment of validation.
     */
    private String phone;
    private String identifyingCode;
    private String password;
    private String share_tel;
    private String repassword;
    /**
     * Starts true to match the select_up image set in initView. It is toggled by the protocol
     * image and required by check() but not by check2().
     */
    private boolean isAgree = true;
    /**
     * A new timer is created on each code request. getCodeSuccess and getCodeFail dereference it,
     * which holds because getIdentifyingCode is only reached after this field is assigned.
     */
    private MyCountDownTimer myCountDownTimer;
    private int flag;//0//注册;1//忘记密码
    /**
     * Only the sign-up path stores its client here, so onDestroy releases that one. The reset path
     * keeps its client in a local variable.
     */
    private AMapLocationClient aMapLocation;
    private AMapLocationListener aMapLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // initBar and initView both touch bound view fields, so ButterKnife.bind must have run
        // before them.
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_x);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // leftMargin takes raw pixels, so 30 is in pixels, not dp.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarBg.setBackgroundColor(Color.WHITE);
    }

    private void initView() {
        // A missing key yields 0, and every value except 1 falls into the sign-up branch below.
        flag = getIntent().getExtras().getInt("register", 0);
        protocalImgSelect.setBackgroundResource(R.mipmap.select_up);
        if (flag == 1) {
            toolbarTitle.setText("忘记密码");
            registerOk.setText("确定");
            findViewById(R.id.linear_share_tel).setVisibility(View.GONE);
            linearShareTel.setVisibility(View.GONE);
            layoutPasswordAgain.setVisibility(View.VISIBLE);
            protocal_select.setVisibility(View.GONE);
            ljdl_layout.setVisibility(View.GONE);
        } else {
            toolbarTitle.setText("快速注册");
            registerOk.setText("注册");
            layoutPasswordAgain.setVisibility(View.VISIBLE);
            linearShareTel.setVisibility(View.VISIBLE);
            protocal_select.setVisibility(View.VISIBLE);
            ljdl_layout.setVisibility(View.VISIBLE);
        }
        // When the app_name resource equals this exact string, the invite field is filled with a
        // preset number and disabled, so check() never fails on it. register() repeats the same
        // test and sends the preset value.
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            registerShareName.setText("18888888888");
            registerShareName.setEnabled(false);
        }
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.login_right_now, R.id.register_getcode, R.id.text_protocal, R.id.register_ok, R.id.protocal_img_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.login_right_now:
                startIntent(this, LoginActivity.class);
                finish();
                break;
            case R.id.register_getcode:
                // Only emptiness is tested here. The 11-character rule in check() and check2()
                // does not apply to the code request.
                if (registerPhone.getText().toString().equals("")) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The timer runs for 60000 ms with a 1000 ms tick. It starts before the
                    // request is sent so that a failed reply can cancel it and restore the button.
                    myCountDownTimer = new MyCountDownTimer(60000, 1000);
                    myCountDownTimer.start();
                    getIdentifyingCode();
                }
                break;
            case R.id.text_protocal://用户协议
                Bundle bundle = new Bundle();
                // The agreement page is the server host, followed by a fixed route that ends in
                // AppConfig.PFID.
                String url = AppConfig.SERVER_HOST + "wap.php/web/user_agreement/id/1/pfid/" + AppConfig.PFID;
                bundle.putString("url", url);
                bundle.putString("title", "用户注册协议");
                startIntentPost(this, MyWeiViewActivity.class, bundle);
                break;
            case R.id.register_ok:
                // Validation runs first and, on success, leaves the form values in fields. The
                // request itself is only sent later, from the location callback.
                if (flag == 1) {
                    if (check2()) {
                        //忘记密码
                        getLocationForgetPwd();
                    }
                } else {
                    //注册

                    if (check()) {
                        getLocation();
                    }
                }
                break;
            case R.id.protocal_img_select:
                // isAgree true pairs with the select_up image and false with select. Both must
                // change together, or the image misreports the state that check() tests.
                if (isAgree) {
                    isAgree = false;
                    protocalImgSelect.setBackgroundResource(R.mipmap.select);
                } else {
                    isAgree = true;
                    protocalImgSelect.setBackgroundResource(R.mipmap.select_up);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void getLocationForgetPwd() {
        Log.e("3342342", "234234234234234");
        AMapLocationClient aMapLocationClient = LocationUtil.getInstance().
                getAMapLocationClient(RegisterActivity.this);
        // forgetPassword runs from this callback whether or not a location arrived. A non-null fix
        // is first saved through spConfig, although the reset request itself carries no
        // coordinates.
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //地图定位
                if (aMapLocation != null) {
                    //可在其中解析amapLocation获取相应内容。
                    double lat = aMapLocation.getLatitude();//获取纬度
                    double lon = aMapLocation.getLongitude();//获取经度
                    String address = aMapLocation.getAddress();
                    spConfig.saveLatLon(lat, lon, address);
                    forgetPassword();
                } else {
                    forgetPassword();
                }
            }
        });
    }

    /**
     * 定位回调后保存位置，再调用接口注册
     */
    private void getLocation() {

        // Kept in a field so that onDestroy can release it. The callback saves any fix through
        // spConfig before calling register(), which reads the coordinates back from spConfig. With
        // a null fix, whatever spConfig held from an earlier save is sent.
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(RegisterActivity.this);
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //地图定位
                if (aMapLocation != null) {
                    //可在其中解析amapLocation获取相应内容。
                    double lat = aMapLocation.getLatitude();//获取纬度
                    double lon = aMapLocation.getLongitude();//获取经度
                    String address = aMapLocation.getAddress();
                    spConfig.saveLatLon(lat, lon, address);
                    register();
                } else {
                    register();
                }
            }
        };
        aMapLocation.setLocationListener(aMapLocationListener);
    }

    @Override
    protected void onDestroy() {
        // The field is still null when the sign-up submit never ran.
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        Log.e("555555555", "555555555555555");
        // GetMap supplies the base parameter map. The three values added here come from the last
        // passing check2().
        Map<String, String> map = GetMap.getMap(RegisterActivity.this);
        map.put("mobile", phone);
        map.put("code", identifyingCode);
        map.put("password", password);
        mvpPresenter.forgetPwd(map);
    }

    /**
     * 注册
     */
    private void register() {
        // share_tel is recomputed here rather than taken from check(), so the preset value always
        // wins for that app name.
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            share_tel = "18888888888";
        } else {
            share_tel = registerShareName.getText().toString().trim();
        }
        Map<String, String> map = GetMap.getMap(RegisterActivity.this);
        map.put("invite_mobile", share_tel);
        map.put("mobile", phone);
        map.put("code", identifyingCode);
        map.put("password", password);
        // Coordinates are read from spConfig under the keys is_keep_lat and is_keep_lon, not from
        // the location object itself.
        map.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        map.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
        mvpPresenter.register(map);
    }

    /**
     * 获取验证码
     */
    private void getIdentifyingCode() {
        // phone is set here as well, but check() and check2() read the field again on submit.
        phone = registerPhone.getText().toString();
        Map<String, String> map = GetMap.getMap(RegisterActivity.this);
        map.put("mobile", phone);
        map.put("is_app", "1");
        // flag is forwarded with the map, so the presenter knows which mode asked for the code.
        mvpPresenter.getCode(map, flag);
    }

    /**
     * 注册
     */
    private boolean check() {
        // The checks run in order, and only the first failure is toasted. For example, a phone of
        // "1380013800" (10 characters) fails the length test even when every later field is also
        // empty. Length is counted in characters, so any 11 characters pass that test.
        boolean b = false;
        phone = registerPhone.getText().toString();
        identifyingCode = registerYzm.getText().toString();
        password = registerPwd.getText().toString();
        share_tel = registerShareName.getText().toString().trim();
        repassword = registerPwd1.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.correct_phone), Toast.LENGTH_SHORT).show();
        } else if (identifyingCode.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.please_input_identifing_code), Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT).show();
        } else if (!password.equals(repassword)) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_differ), Toast.LENGTH_SHORT).show();
        } else if (share_tel.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.correct_share_phone), Toast.LENGTH_SHORT).show();
        } else if (!isAgree) {
            Toast.makeText(RegisterActivity.this, "请同意注册协议", Toast.LENGTH_SHORT).show();
        } else {
            b = true;
        }
        return b;
    }

    /**
     * 忘记密码
     */
    private boolean check2() {
        // Runs in the same order as check(), minus the invite and agreement tests, and returns
        // false at the first failing rule.
        phone = registerPhone.getText().toString();
        identifyingCode = registerYzm.getText().toString();
        password = registerPwd.getText().toString();
        repassword = registerPwd1.getText().toString();
        if (phone.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
            return false;
        } else if (phone.length() != 11) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.correct_phone), Toast.LENGTH_SHORT).show();
            return false;
        } else if (identifyingCode.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.please_input_identifing_code), Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.equals("")) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.equals(repassword)) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_differ), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getCodeSuccess(CodeData model) {
        // A reply that arrives with a non-success code is handled like a transport failure. The
        // countdown is cancelled and onFinish is called directly, because cancel alone does not
        // run onFinish, and the button would otherwise keep the last tick's text.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(RegisterActivity.this, model.getResult().getMsg());
            registerGetcode.setClickable(true);
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        } else {
            ShowToast(RegisterActivity.this, "验证码已成功下发");
        }
    }

    @Override
    public void getCodeFail(String msg) {
        ShowToast(RegisterActivity.this, msg);
        // Performs the same button reset as the rejected-code branch in getCodeSuccess.
        registerGetcode.setClickable(true);
        myCountDownTimer.cancel();
        myCountDownTimer.onFinish();
    }

    @Override
    public void forgetPwdSuccess(BaseData model) {
        // Both branches toast the server message. Only a success code closes the screen; otherwise
        // the form stays filled for a retry.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(RegisterActivity.this, model.getResult().getMsg());
        } else {
            ShowToast(RegisterActivity.this, model.getResult().getMsg());
            finish();
        }
    }

    @Override
    public void forgetPwdFail(String msg) {
        ShowToast(RegisterActivity.this, msg);
    }

    @Override
    public void registerSuccess(BaseData model) {
        // Mirrors forgetPwdSuccess for the sign-up request.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(RegisterActivity.this, model.getResult().getMsg());
        } else {
            ShowToast(RegisterActivity.this, model.getResult().getMsg());
            finish();
        }
    }

    @Override
    public void registerFail(String msg) {
        ShowToast(RegisterActivity.this, msg);
    }

    /**
     * Drives the code button's label. Each tick disables clicks and shows the whole seconds left.
     * onFinish restores the label and clickability, and it is also called by hand after a failed
     * code request.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            registerGetcode.setClickable(false);
            // Integer division floors the remainder; for example, 58700 ms shows 58.
            registerGetcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            registerGetcode.setText("重新获取验证码");
            registerGetcode.setClickable(true);
        }
    }
}
