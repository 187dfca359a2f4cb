/*
 * Collects a phone number, SMS code and password, checks them, then tries to get a location before
 * it posts a registration form. Tapping the get-code view starts a 60-second countdown that
 * disables the view, and it sends the SMS request at once. If that request fails, the countdown is
 * cancelled and the view is re-enabled. The register step sends the saved user's mobile as
 * invite_mobile and latitude/longitude read back from spConfig, and the activity finishes on
 * success. A separate Timer/Handler pair can run a 180-second countdown on the same view, and
 * onDestroy stops it.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.RcodeInfo;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.LocationUtil;
import com.example.xlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class DirectRegisterActivity extends MvpActivity implements View.OnClickListener {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private EditText username_et;
    private EditText confirmation_et;
    private TextView get_confirmation_tv;
    private EditText password_et;
    private Button text_ok;
    private ProgressDialog pbDialog;
    private Context mContext;
    private Timer timer;
    private TimerTask timerTask;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Seconds left for the Timer-driven countdown. The callback lowers it by one per message, and
     * reaching 0 ends that countdown.
     */
    private int time = 180;
    /**
     * Runs on the handler's looper thread, not on the Timer thread, so it may touch views. Each
     * message is one tick: from 180 the first tick shows 179, and after 180 ticks the view reads
     * the get-code text again.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            time--;
            get_confirmation_tv.setText(time + "秒后重新获取");
            if (time == 0) {
                // Stops the Timer first so no more tick messages are scheduled once the label has
                // been reset.
                stopTimeMeter();
                get_confirmation_tv.setVisibility(View.VISIBLE);
                get_confirmation_tv.setText("获取验证码");
                get_confirmation_tv.setClickable(true);
            }
            return false;
        }
    };
    /**
     * Created in a field initializer, so it binds to the looper of the thread building the
     * activity, which is where the callback's view updates run.
     */
    private Handler handler = new Handler(callback);
   //高德定位客户端
    private AMapLocationClient aMapLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_register);
        // ButterKnife binds only the toolbar fields and the @OnClick handler. The form views are
        // looked up by hand in initView.
        ButterKnife.bind(this);
        mContext = this;
        // One dialog serves every register call: it is shown before the request and dismissed in
        // both callbacks.
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("请稍候...");
        initBar();
        initView();
    }
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast needs toolbarLeft's parent to be a RelativeLayout. The margin of 30 is in raw
        // pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("填写真实信息");
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request is made straight from this activity.
        return null;
    }

    private void initView() {
        username_et = (EditText) findViewById(R.id.direct_register_edit_tel);
        confirmation_et = (EditText) findViewById(R.id.direct_register_edit_getcode);
        get_confirmation_tv = (TextView) findViewById(R.id.direct_register_getcode);
        password_et = (EditText) findViewById(R.id.direct_register_edit_password);
        text_ok = (Button) findViewById(R.id.direct_register_text_ok);
        // Both views send their clicks to onClick below, which tells them apart by view id.
        get_confirmation_tv.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.direct_register_getcode:
                if (!CommonUtils.isFastDoubleClick()){
                    // Only emptiness is checked here; the 11-character rule applies only in
                    // check() at submit time.
                    if(username_et.getText().toString().equals("")){
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }else{
                        // The countdown starts before the request so the view is disabled while it
                        // waits. With a 1000 ms tick, 59500 ms left shows as 59 through integer
                        // division. Each accepted tap replaces the field with a new timer.
                        myCountDownTimer = new MyCountDownTimer(60000, 1000);
                        myCountDownTimer.start();
                        getIdentifyingCode();
                    }
                }
                break;
            case R.id.direct_register_text_ok:
                if (!CommonUtils.isFastDoubleClick()) {
                    //检查逻辑
                    if(check()){
                       // Location is attempted only after all form checks pass. Registration
                       // itself is started from the location listener.
                       getLocation();
                    }
                }
                break;
        }
    }

    private void getLocation() {
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(DirectRegisterActivity.this);
        // Each submit installs a new listener on the client from LocationUtil, replacing any
        // earlier one.
        aMapLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Both branches register, so the location result only decides whether fresh
                // coordinates are saved first.
                if (location != null) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    String address = location.getAddress();
                    // register() reads these back through getLatLon() under "is_keep_lat" and
                    // "is_keep_lon". With a null location, whatever coordinates were saved earlier
                    // are sent.
                    spConfig.saveLatLon(lat,lon,address);
                    register();//定位成功则进行注册
                } else {
                    register();
                }
            }
        });
    }

    private void register() {
        pbDialog.show();
        // The inviter is the mobile of the user profile stored in spConfig, not anything typed on
        // this screen.
        final String share_tel=spConfig.getUserInfo().getProfile().getMobile();
        // GetMap supplies the base parameter map, and the form fields are added on top of it.
        Map<String, String> params = GetMap.getMap(this);
        params.put("mobile", username_et.getText().toString());
        params.put("password", password_et.getText().toString());
        params.put("code", confirmation_et.getText().toString());
        params.put("invite_mobile", share_tel);
        params.put("lfid", "1");
        params.put("type", "1");
        params.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        params.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
        String url = WebSite.Register;
        // Connect, read and write each time out after 20 seconds, and any failure goes to onError.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .connTimeOut(20 * 1000L)
                .readTimeOut(20 * 1000L)
                .writeTimeOut(20 * 1000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pbDialog.dismiss();
                        Toast.makeText(DirectRegisterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pbDialog.dismiss();
                        Gson gson = new Gson();
                        Type type = new TypeToken<RcodeInfo>() {
                        }.getType();
                        RcodeInfo rcodeInfo = gson.fromJson(response, type);
                        // Only the result code "10000" counts as success and closes the screen.
                        // Any other code shows the server's msg and leaves the form for editing.
                        if (rcodeInfo.getResult().getCode().equals("10000")) {
                            Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                                DirectRegisterActivity.this.finish();
                        } else {
                            Toast.makeText(DirectRegisterActivity.this, rcodeInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //获取验证码
    private void getIdentifyingCode() {
        String phone = username_et.getText().toString();
        // Returns without a request when the phone is empty, so the countdown started by onClick
        // keeps running.
        if (!TextUtils.isEmpty(phone)) {
            Map<String, String> params = GetMap.getMap(this);
            params.put("mobile", username_et.getText().toString());
            params.put("is_app", "1");
            String url = WebSite.SmsUrl;
            OkHttpUtils.post()
                    .url(url)
                    .params(params)
                    .build()
                    .connTimeOut(20 * 1000L)
                    .readTimeOut(20 * 1000L)
                    .writeTimeOut(20 * 1000L)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            get_confirmation_tv.setClickable(true);
                            // cancel() does not call onFinish, so onFinish is called by hand to
                            // restore the label and make the view clickable again before the
                            // toast.
                            myCountDownTimer.cancel();
                            myCountDownTimer.onFinish();
                            Toast.makeText(DirectRegisterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<RcodeInfo>() {
                            }.getType();
                            RcodeInfo rcodeInfo = gson.fromJson(response, type);
                            // On success the countdown keeps running, so the user must wait before
                            // asking for another code.
                            if (rcodeInfo.getResult().getCode().equals("10000")) {
                                Toast.makeText(DirectRegisterActivity.this, rcodeInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                // A rejected request ends the countdown early in the same way as a
                                // network error, and the server's msg explains why.
                                get_confirmation_tv.setClickable(true);
                                myCountDownTimer.cancel();
                                myCountDownTimer.onFinish();
                                Toast.makeText(DirectRegisterActivity.this, rcodeInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void timeMeter() {
        // A new Timer and task are created each call; stopTimeMeter clears both so this can be
        // called again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts an empty message and
                // leaves the view work to the handler callback.
                handler.sendEmptyMessage(0);
            }
        };
        // The first tick fires at once, then one tick every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }
    private void stopTimeMeter() {
        // Safe to call when no timer exists or when it has already been stopped. The callback and
        // onDestroy both rely on this.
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
     * Checks fields in order: phone not empty, phone exactly 11 characters, code not empty,
     * password not empty. The first failure shows its toast and the result is false. repassword is
     * copied from the same password field, so the re-entry and match checks pass whenever the
     * password check does.
     */
    private boolean check() {
        boolean iscorrect = true;
        String phone = username_et.getText().toString();
        String password;
        String repassword;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
            iscorrect = false;
        } else if (phone.length() != 11) {
            Toast.makeText(mContext, getResources().getString(R.string.correct_phone), Toast.LENGTH_SHORT).show();
            iscorrect = false;
        } else {
            String identifyingCode = confirmation_et.getText().toString();
            if (TextUtils.isEmpty(identifyingCode)) {
                Toast.makeText(mContext, getResources().getString(R.string.please_input_identifing_code), Toast.LENGTH_SHORT).show();
                iscorrect = false;
            } else {
                password = password_et.getText().toString();
                repassword = password;
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(mContext, getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT).show();
                    iscorrect = false;
                } else {
                    if (TextUtils.isEmpty(repassword)) {
                        Toast.makeText(mContext, getResources().getString(R.string.please_reinput_password), Toast.LENGTH_SHORT).show();
                        iscorrect = false;
                    } else {
                        if (!isSame(password, repassword)) {
                            Toast.makeText(mContext, getResources().getString(R.string.password_differ), Toast.LENGTH_SHORT).show();
                            iscorrect = false;
                        }
                    }
                }
            }
        }
        return iscorrect;
    }


    /**
     * Plain String.equals, with str1 as the receiver, so it must not be null.
     */
    public boolean isSame(String str1, String str2) {
        boolean isSame = false;
        if (str1.equals(str2)) {
            isSame = true;
        }
        return isSame;
    }
    @Override
    protected void onDestroy() {
        // The client exists only after a submit has reached getLocation, hence the null check.
        if (aMapLocation!=null){
            aMapLocation.onDestroy();
        }
        super.onDestroy();
        stopTimeMeter();
    }

    /**
     * Drives the get-code view for the SMS flow. CountDownTimer runs onTick and onFinish on the
     * thread that created it, here the UI thread from onClick.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set false again on every tick, so the view stays disabled for the
            // whole countdown.
            get_confirmation_tv.setClickable(false);
            get_confirmation_tv.setText(millisUntilFinished / 1000 + "秒后重新获取");

        }
        @Override
        public void onFinish() {
            // Also called by hand from the SMS failure paths to end the countdown early.
            get_confirmation_tv.setText("重新获取验证码");
            get_confirmation_tv.setClickable(true);
        }
    }
}
