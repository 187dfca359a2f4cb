/*
 * Runs the sign-in screen, which pre-fills saved credentials and gates each login attempt on a
 * location fix. A tap on the confirm button checks the fields, then gets a location; the callback
 * stores the coordinates and hands off to loginMethod. If no merchant configuration has been
 * stored yet, loginMethod fetches it through the presenter, and getMerchantSuccess saves it and
 * restarts the location step. With the configuration present, the location error text decides
 * whether to log in, show a settings dialog or exit. On success the account, user data, push tags
 * and bank card data are saved, and MainActivity replaces this screen.
 */
package com.br.soltatix.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.bean.entity.IsFreashEvent;
import com.br.soltatix.bean.entity.IsFreashEvent1;
import com.br.soltatix.contract.WelcomeContract;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.presenter.WelcomePresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LocationUtil;
import com.example.xlib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MvpActivity<WelcomePresenter> implements WelcomeContract.View {


    /**
     * 手机号
     */
    @BindView(R.id.login_Phone)
    EditText loginPhone;
    /**
     * 手机号删除按钮
     */
    @BindView(R.id.login_Phone_icon)
    ImageView loginPhoneIcon;
    /**
     * 密码
     */
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    /**
     * 密码删除按钮
     */
    @BindView(R.id.login_pwd_icon)
    ImageView loginPwdIcon;
    /**
     * 记住密码
     */
    @BindView(R.id.login_keep_password_img)
    ImageView loginKeepPasswordImg;

    /**
     * 记住密码按钮
     */
    @BindView(R.id.login_keep_password)
    LinearLayout loginKeepPassword;
    /**
     * 忘记密码
     */
    @BindView(R.id.login_forget_pwd)
    TextView loginForgetPwd;

    /**
     * 确认按钮
     */
    @BindView(R.id.login_btn_ok)
    Button loginBtnOk;

    /**
     * 注册账号
     */
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Captured when the confirm button is tapped and read later by the asynchronous location and
     * login callbacks, so edits made after the tap do not change the request or what gets saved.
     */
    private String phone, pwd;

    /**
     * Saved username and password map; null when nothing has been stored, in which case both
     * fields stay empty.
     */
    private HashMap<String, String> accountInfo;

    /**
     * Location client kept as a field so onDestroy can release it; it stays null until the first
     * login attempt.
     */
    private AMapLocationClient aMapLocation;

    /**
     * High-accuracy mode, passed to LocationUtil each time getLocation builds the client.
     */
    private AMapLocationClientOption.AMapLocationMode saving = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;//初始化定位模式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    /**
     * The left margin of 30 is in raw pixels, because layout params take pixels rather than dp. A
     * colour of 0 is fully transparent ARGB, so the toolbar background shows through.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarBg.setBackgroundColor(0);

    }

    private void initView() {
        accountInfo = spConfig.getAccountInfo();
        if (accountInfo != null) {
            loginPhone.setText(accountInfo.get("username"));
            // The username is always restored, but the password is only shown when the
            // keep-password flag is set. loginSuccess saves the password either way.
            if (spConfig.getKeepPassword()) {
                loginKeepPasswordImg.setBackgroundResource(R.mipmap.select_up);
                loginPwd.setText(accountInfo.get("password"));
            } else {
                loginKeepPasswordImg.setBackgroundResource(R.mipmap.select);
                loginPwd.setText("");
            }
        }
    }


    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }


    @OnClick({R.id.login_Phone_icon, R.id.login_keep_password, R.id.login_pwd_icon, R.id.login_btn_ok, R.id.login_forget_pwd, R.id.toolbar_back, R.id.login_register})
    public void onViewClicked(View view) {
        // Only the forgot-password and register branches use the bundle. Both open
        // RegisterActivity, with "register" set to 1 or 0 to pick its mode.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.login_Phone_icon:
                loginPhone.setText("");
                break;
            case R.id.login_pwd_icon:
                loginPwd.setText("");
                break;
            case R.id.login_keep_password:
                processKeepPassword();
                break;
            case R.id.login_btn_ok:
                phone = loginPhone.getText().toString();
                pwd = loginPwd.getText().toString();
                // Only empty fields are rejected here; format checks are left to the server. An
                // empty phone wins over an empty password, so only one toast appears.
                if (phone.isEmpty()) {
                    ShowToast(this, "请填写手机号码");
                } else if (pwd.isEmpty()) {
                    ShowToast(this, "请输入密码");
                } else {
                    // The login request is not sent directly; it waits until a location fix
                    // arrives in the listener set by getLocation.
                    getLocation();
                }
                break;
            case R.id.login_forget_pwd:
                bundle.putInt("register", 1);
                startIntentPost(this, RegisterActivity.class, bundle);
                break;
            case R.id.login_register:

                bundle.putInt("register", 0);
                startIntentPost(this, RegisterActivity.class, bundle);
                break;
        }
    }

    //记住密码
    private void processKeepPassword() {
        // The flag is written to preferences as soon as the box is tapped, whether or not a login
        // follows, and initView reads it on the next launch.
        if (spConfig.getKeepPassword()) {
            spConfig.setKeepPassword(false);
            loginKeepPasswordImg.setBackgroundResource(R.mipmap.select);
        } else {
            spConfig.setKeepPassword(true);
            loginKeepPasswordImg.setBackgroundResource(R.mipmap.select_up);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends JPush an empty alias and an empty tag set each time the screen resumes. The result
        // callback ignores the outcome.
        Set<String> set = new TreeSet<String>();
        JPushInterface.setAliasAndTags(getApplicationContext(),
                "", set, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // aMapLocation is only created by getLocation, so it is null if the user never tried to
        // log in.
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

    private void getLocation() {
        // The loading indicator shown here is hidden on the failure paths. On success it stays up
        // until the screen moves on.
        showLoading();
        //获取定位服务
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(LoginActivity.this, saving);

        // Setting a new listener each time means repeated taps or the retry from
        // getMerchantSuccess go through the same callback path.
        aMapLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation arg0) {
                if (arg0 != null) {
                    Log.e("getLatitudearg0", arg0.getLatitude() + "");
                    double lat = arg0.getLatitude();
                    double lon = arg0.getLongitude();
                    String address = arg0.getAddress();
                    // Latitude and longitude must be saved before loginMethod runs, because login
                    // reads them back from preferences under the keys is_keep_lat and is_keep_lon.
                    spConfig.saveLatLon(lat, lon, address);
                    loginMethod(arg0);
                } else {
                    ShowToast(LoginActivity.this, "获取定位失败无法登陆");
                    hideLoading();
                }

            }
        });
    }


    private void loginMethod(AMapLocation arg0) {
        // When the merchant configuration is missing, nothing is sent for login here.
        // getMerchantData fetches it, and getMerchantSuccess calls getLocation again, so this
        // method runs a second time with the configuration present.
        if (spConfig.getBNS_url() != null) {
            // Location gating applies only when is_location_auth is "1". is_location_type then
            // picks how a failure is handled: "1" shows a dialog with the server-supplied text,
            // anything else ends the process.
            if (spConfig.getBNS_url().getIs_location_auth().equals("1")) {
                if (spConfig.getBNS_url().getIs_location_type().equals("1")) {
                    // The decision rests on the exact Chinese error text from the location SDK,
                    // "missing location permission" or "location service failed to start". Any
                    // other text, including a normal fix, counts as usable and leads to login.
                    if (arg0.getErrorInfo().equals("缺少定位权限")) {
                        showMissingPermissionDialog(spConfig.getBNS_url().getIs_location_desc());
                        hideLoading();
                    } else if (arg0.getErrorInfo().equals("定位服务启动失败")) {
                        showMissingPermissionDialog(spConfig.getBNS_url().getIs_location_desc());
                        hideLoading();
                    } else {//定位可用则登陆
                        login(phone, pwd);
                        Log.e("loginloginlogin", arg0.getErrorInfo());
                    }
                } else {
                    // With a type other than "1", either of the two error texts ends the process
                    // via System.exit(0) with no message to the user.
                    if (arg0.getErrorInfo().equals("定位服务启动失败") || arg0.getErrorInfo().equals("缺少定位权限")) {
                        System.exit(0);
                        hideLoading();
                        Log.e("SystemSystem", arg0.getErrorInfo());
                    } else {
                        login(phone, pwd);
                        Log.e("loging_text_tel", arg0.getErrorInfo());
                    }
                }
            } else {
                login(phone, pwd);
            }
        } else {
            getMerchantData();
        }

    }


    private void getMerchantData() {
        HashMap<String, String> versionNameInfo = SPConfig.getInstance(this).getVersionNameInfo();
        HashMap<String, String> data = new HashMap<>();
        // The os field joins "Android" with the stored versionname, so a version name of 2.1 gives
        // "Android2.1".
        data.put("os", "Android" + versionNameInfo.get("versionname"));
        data.put("pfid", AppConfig.PFID);
        // isLxPro is "new" only when the app_name resource equals one particular string, and "old"
        // otherwise. login applies the same check.
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            data.put("isLxPro", "new");
        } else {
            data.put("isLxPro", "old");
        }
        mvpPresenter.getMerchant(data);

    }

    /**
     * 登陆
     */
    private void login(String username, String password) {
        SPConfig.getInstance(this).getVersionNameInfo();
        HashMap<String, String> data = new HashMap<>();
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            data.put("isLxPro", "new");
        } else {
            data.put("isLxPro", "old");
        }
        data.put("mobile", username);
        data.put("password", password);
        // machine_code and os come from the same versionNameInfo map that getMerchantData uses,
        // read again from SPConfig for each field.
        data.put("machine_code", SPConfig.getInstance(this).getVersionNameInfo().get("imei"));
        data.put("os", "Android" + SPConfig.getInstance(this).getVersionNameInfo().get("versionname"));
        data.put("pfid", AppConfig.PFID);
        data.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        data.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
        mvpPresenter.login(data);

    }

    private void showMissingPermissionDialog(String is_location_desc) {
        // The dialog is made non-cancelable below, so the user must pick either quit or settings
        // to dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(is_location_desc);
        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        // On SDK 8 and above, quitting sends the user to the home screen and then
                        // ends the process. Below 8, the package is restarted through
                        // ActivityManager instead.
                        int sdk_Version = Build.VERSION.SDK_INT;
                        if (sdk_Version >= 8) {
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);
                            System.exit(0);
                        } else if (sdk_Version < 8) {
                            ActivityManager activityMgr = (ActivityManager) LoginActivity.this
                                    .getSystemService(ACTIVITY_SERVICE);
                            activityMgr.restartPackage(LoginActivity.this.getPackageName());
                        }
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Settings opens on top of this screen, and the login attempt is not
                        // retried on return. The user has to tap confirm again.
                        startAppSettings();

                    }
                });

        builder.setCancelable(false);

        builder.show();
    }

    // 打开定位设置
    private void startAppSettings() {
        // From Android M on, the system location settings page is opened. Older versions fall back
        // to openGPS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            openGPS();
        }
    }


    /**
     * Sends a broadcast through a PendingIntent to the settings app's widget provider in the
     * ALTERNATIVE category. A CanceledException is only printed, so this method reports nothing
     * back to the caller.
     */
    public void openGPS() {
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(this, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loginSuccess(LoginTes model) {
        // The response code is judged by GetMsgCodeUtil. On failure the server's message is shown,
        // and nothing else is saved or bound.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            MyApp.isDiglog = true;
            MyApp.isDiglog2 = true;
            Toast.makeText(this, getResources().getString(R.string.login_sucess), Toast.LENGTH_SHORT).show();
            // The password is saved here even when keep-password is off. initView then hides it on
            // the next launch.
            spConfig.setAccountInfo(phone, pwd);
            spConfig.saveUserInfo(model.getData());
            //绑定推送标签：等级和审核状态
            Set<String> set = new TreeSet<String>();
            LoginTes.DataBean data = model.getData();
            String name = data.getProfile().getLevel().getName();
            set.add(name);
            // The status string is mapped to a label in status: "-1" takes the last entry, and any
            // other value is parsed as an index, so "2" gives the third entry. That label and the
            // level name become the JPush tags bound to the phone alias.
            String staString = model.getData().getProfile().getStatus();
            if (staString.equals("-1")) {
                set.add(status[4]);
            } else {
                set.add(status[Integer.parseInt(staString)]);
            }
            JPushInterface.setAliasAndTags(getApplicationContext(), phone, set, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
            // The bank card request is fired and not waited on; the screen finishes right after.
            // Its callbacks only save or toast.
            getUserBank();
            // Both refresh events are posted before MainActivity starts, so subscribers that are
            // already registered hear about the login.
            EventBus.getDefault().post(new IsFreashEvent(true));
            EventBus.getDefault().post(new IsFreashEvent1(true));
            startIntent(this, MainActivity.class);
            finish();
        } else {
            ShowToast(this, model.getResult().getMsg());
        }
    }
    /**
     * Status labels, read by loginSuccess by index.
     */
    private String[] status = {"未审核","已开通","信息不全","初审通过","冻结"};

    @Override
    public void loginFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void getMerchantSuccess(MerchantModelBean model) {
        ToastUtils.show(MyApp.myApp,"MerchantSuccess");
        MerchantModelBean.ResultBean result = model.getResult();
        // Merchant data is only saved when the result code equals "10000". Once it is saved,
        // getLocation runs again so loginMethod can continue with it.
        if (result.getCode().equals("10000")) {
            spConfig.saveBNS_url(model.getData());
            getLocation();
        } else {
            ShowToast(this, result.getMsg());
            hideLoading();
        }
    }

    @Override
    public void getMerchantFail(String msg) {
        ShowToast(this, msg);
    }


    //获取用户银行卡信息
    private void getUserBank() {
        final RequestQueue queue = MyApp.myApp.getRequestQueue();

        // GetMap.getMap builds the POST parameters for the request. The response is parsed into
        // BankCardModelBean by GsonRequest.
        Map<String, String> map = GetMap.getMap(this);

        GsonRequest<BankCardModelBean> request = new GsonRequest<BankCardModelBean>(Request.Method.POST,
                WebSite.Get_Bank_url,
                BankCardModelBean.class,
                new Response.Listener<BankCardModelBean>() {
                    @Override
                    public void onResponse(BankCardModelBean response) {
                        // On code "10000" the card data is saved for later screens; otherwise the
                        // server message is toasted.
                        if (response.getResult().getCode().equals("10000")) {
                            spConfig.saveUserBank(response.getData());
                        } else {
                            ShowToast(mActivity, response.getResult().getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowToast(mActivity, error.toString());
            }
        }, map);
        // Volley's DefaultRetryPolicy with a 10000 ms timeout, one retry and multiplier 1.0. The
        // retry timeout grows by 10000 × 1.0, so the second attempt waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);
    }
}
