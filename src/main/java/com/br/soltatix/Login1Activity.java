/*
 * Runs the phone-and-password login screen: it prefills saved credentials, checks the input, gets
 * a device location, and only then sends the login through the presenter. A login click goes
 * getLocation, then the location listener, then loginMethod. loginMethod either logs in, stops on
 * location errors as the stored merchant config dictates, or first fetches that config through
 * getMerchantData. The presenter answers through loginSuccess/loginFail and
 * getMerchantSuccess/getMerchantFail. On success the activity stores credentials and user data in
 * spConfig, sets JPush alias and tags, requests bank card data with Volley and opens MainActivity.
 */
package com.br.soltatix;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import com.br.soltatix.activity.MainActivity;
import com.br.soltatix.activity.RegisterActivity;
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

public class Login1Activity extends MvpActivity<WelcomePresenter> implements WelcomeContract.View {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.login_Phone_icon)
    ImageView loginPhoneIcon;
    @BindView(R.id.login_Phone)
    EditText loginPhone;
    @BindView(R.id.login_pwd_icon)
    ImageView loginPwdIcon;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_forget_pwd)
    TextView loginForgetPwd;
    @BindView(R.id.login_keep_password)
    LinearLayout loginKeepPassword;
    @BindView(R.id.login_keep_password_img)
    ImageView loginKeepPasswordImg;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_btn_ok)
    Button loginBtnOk;
    @BindView(R.id.login_kf)
    TextView loginKf;

    /**
     * Copied from the input fields on each login click and read later by the asynchronous location
     * and login callbacks, so a result uses the values from the last click.
     */
    private String phone;
    private String pwd;
    /**
     * Saved username/password map from spConfig; when it is null, initView leaves both fields
     * untouched.
     */
    private HashMap<String, String> accountInfo;
    /**
     * Holds the client from the latest getLocation call; each login attempt replaces it, and
     * onDestroy releases the current one.
     */
    private AMapLocationClient aMapLocation;
    /**
     * Location mode handed to LocationUtil on every getLocation call.
     */
    private AMapLocationClientOption.AMapLocationMode saving = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Margins are in pixels, so the back icon sits 30 px in from the left edge.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarBg.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initView() {
        accountInfo = spConfig.getAccountInfo1();
        if (accountInfo != null) {
            loginPhone.setText(accountInfo.get("username"));

            // The username is always restored, but the password only when the keep-password flag
            // is set; otherwise the field is cleared.
            boolean isKeep = spConfig.getKeepPassword1();
            if (isKeep) {
                loginKeepPasswordImg.setBackgroundResource(R.mipmap.select_up);
                loginPwd.setText(accountInfo.get("password"));
            } else {
                loginKeepPasswordImg.setBackgroundResource(R.mipmap.select);
                loginPwd.setText("");
            }
        }

        // If the merchant config or its phone value is null, the exception is swallowed and the
        // hotline label keeps its layout text; an empty number blanks the label.
        try {
            String op_tel = spConfig.getBNS_url().getOp_tel();
            if (op_tel.equals("")) {
                loginKf.setText("");
            } else {
                loginKf.setText("客服电话 : " + op_tel);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.login_Phone_icon, R.id.login_pwd_icon, R.id.login_forget_pwd, R.id.login_keep_password,R.id.login_btn_ok, R.id.login_register})
    public void onViewClicked(View view) {
        // One bundle serves every case; only the forgot-password and register branches put
        // anything in it.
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
            case R.id.login_forget_pwd:
                // Both links open RegisterActivity, told apart by the register flag: 1 for the
                // forgot-password link, 0 for the register link.
                bundle.putInt("register", 1);
                startIntentPost(this, RegisterActivity.class, bundle);
                break;
            case R.id.login_register:
                bundle.putInt("register", 0);
                startIntentPost(this, RegisterActivity.class, bundle);
                break;
            case R.id.login_keep_password:
                processKeepPassword();
                break;
            case R.id.login_btn_ok:
                phone = loginPhone.getText().toString();
                pwd = loginPwd.getText().toString();

                // Phone is checked first, so with both fields empty only the phone prompt appears;
                // login starts, via getLocation, only when both are non-empty.
                if (phone.isEmpty()) {
                    ShowToast(this, "请填写手机号码");
                } else if (pwd.isEmpty()) {
                    ShowToast(this, "请输入密码");
                } else {
                    getLocation();
                }
                break;
        }
    }


    /**
     * 保存密码处理
     */
    private void processKeepPassword() {
        // Flips the stored flag and swaps the checkbox image to match: select_up means keep,
        // select means don't.
        if (spConfig.getKeepPassword()) {
            spConfig.setKeepPassword(false);
            loginKeepPasswordImg.setBackgroundResource(R.mipmap.select);
        } else {
            spConfig.setKeepPassword(true);
            loginKeepPasswordImg.setBackgroundResource(R.mipmap.select_up);
        }
    }



    /**
     * 回到前台时清空推送别名和标签
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty alias and an empty tag set are sent with a no-op callback, so the result is
        // ignored; loginSuccess later sets the phone number as alias.
        Set<String> set = new TreeSet<>();
        JPushInterface.setAliasAndTags(getApplicationContext(), "", set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    /**
     * activity结束时回调
     */
    @Override
    protected void onDestroy() {
        //销毁定位
        if (aMapLocation != null) aMapLocation.onDestroy();
        super.onDestroy();
    }

    /**
     * 定位
     */
    private void getLocation() {
        // The loading indicator is hidden again by the failure branches here, in loginMethod and
        // in getMerchantSuccess.
        showLoading();
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(this,saving);
        aMapLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation arg0) {
                // A non-null result counts even if it carries an error: coordinates and address
                // are saved first, and loginMethod then reads getErrorInfo to decide.
                if (arg0 != null ) {
                    Log.e("getLatitudearg0", arg0.getLatitude() + "");
                    double lat = arg0.getLatitude();
                    double lon = arg0.getLongitude();
                    String address = arg0.getAddress();
                    // login reads these values back through getLatLon, so they must be saved
                    // before loginMethod runs.
                    spConfig.saveLatLon(lat, lon,address);
                    loginMethod(arg0);
                } else {
                    ShowToast(Login1Activity.this, "获取定位失败无法登陆");
                    hideLoading();
                }
            }
        });
    }


    /**
     * With is_location_auth "1", two location errors block login: is_location_type "1" shows the
     * config's explanation dialog for them, while any other type ends the process. Without that
     * auth flag the location result is ignored and login proceeds.
     */
    private void loginMethod(AMapLocation arg0) {
        if (spConfig.getBNS_url() != null) {
            if (spConfig.getBNS_url().getIs_location_auth().equals("1")) {

                if (spConfig.getBNS_url().getIs_location_type().equals("1")) {
                    // Error info is matched by exact text; any other error text, including none,
                    // lets login proceed.
                    if (arg0.getErrorInfo().equals("缺少定位权限")) {
                        showMissingPermissionDialog(spConfig.getBNS_url().getIs_location_desc());
                        hideLoading();
                    } else if (arg0.getErrorInfo().equals("定位服务启动失败")) {
                        showMissingPermissionDialog(spConfig.getBNS_url().getIs_location_desc());
                        hideLoading();
                    } else {
                        login(phone, pwd);
                        Log.e("loginloginlogin", arg0.getErrorInfo());
                    }
                } else {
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
            // No config is stored yet, so it is fetched first and this method runs again once
            // getMerchantSuccess has saved it.
            getMerchantData();
        }

    }

    /**
     * Sends os (Android plus the stored version name), the platform id, and isLxPro: "new" when
     * the app_name resource equals one fixed build name, otherwise "old".
     */
    private void getMerchantData() {
        HashMap<String, String> VersionNameInfo = SPConfig.getInstance(this).getVersionNameInfo();
        HashMap<String, String> data = new HashMap<>();
        data.put("os", "Android" + VersionNameInfo.get("versionname"));
        data.put("pfid", AppConfig.PFID);
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            data.put("isLxPro", "new");
        } else {
            data.put("isLxPro", "old");
        }
        mvpPresenter.getMerchant(data);
    }

    /**
     * Builds the login form: mobile, password, the stored imei as machine_code, os, pfid, and the
     * coordinates saved by the location listener under is_keep_lat and is_keep_lon.
     */
    private void login(String phone, String pwd) {
        SPConfig.getInstance(this).getVersionNameInfo();
        HashMap<String, String> data = new HashMap<>();
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            data.put("isLxPro", "new");
        } else {
            data.put("isLxPro", "old");
        }
        data.put("mobile", phone);
        data.put("password", pwd);
        data.put("machine_code", SPConfig.getInstance(this).getVersionNameInfo().get("imei"));
        data.put("os", "Android " + SPConfig.getInstance(this).getVersionNameInfo().get("versionname"));
        data.put("pfid", AppConfig.PFID);
        data.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        data.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
        mvpPresenter.login(data);
    }

    /**
     * 显示提示信息
     *
     * @param permission
     */
    private void showMissingPermissionDialog(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        String fontSize = permission;
        builder.setMessage(fontSize);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Quit finishes this screen, then on API 8 and above sends the user to the
                        // home screen and ends the process; below 8 it restarts the package
                        // through ActivityManager instead.
                        finish();
                        int sdk_Version = Build.VERSION.SDK_INT;
                        if (sdk_Version >= 8) {
                            Intent intentHome = new Intent(Intent.ACTION_MAIN);
                            intentHome.addCategory(Intent.CATEGORY_HOME);
                            intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentHome);
                            System.exit(0);
                        } else if (sdk_Version < 8) {
                            ActivityManager mActivityMgr = (ActivityManager)
                                    getSystemService(Context.ACTIVITY_SERVICE);
                            mActivityMgr.restartPackage(getPackageName());
                        }
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading was already hidden before the dialog, so after changing settings
                        // the user has to start login again.
                        startAppSettings();
                    }
                });

        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick quit or
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 打开位置服务设置
     */
    private void startAppSettings() {
        // From API 23 the location source settings screen opens directly; older versions go
        // through openGPS.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//直接打开打开位置服务
            startActivity(intent);
        } else {
            openGPS();
        }

    }

    public void openGPS() {
        // Sends a broadcast to the system settings widget provider with a custom data URI; if the
        // PendingIntent was cancelled, only the stack trace is printed.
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
        // A code GetMsgCodeUtil does not accept only shows the server message; nothing is stored
        // and the screen stays open.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(this, model.getResult().getMsg());
        } else {
            MyApp.isDiglog = true;
            MyApp.isDiglog2 = true;
            Toast.makeText(this, getResources().getString(R.string.login_sucess), Toast.LENGTH_SHORT).show();
            // The typed credentials are saved so initView can prefill them next time.
            spConfig.setAccountInfo1(phone, pwd);
            spConfig.saveUserInfo(model.getData());


            // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is on disk before
            // MainActivity starts.
            SharedPreferences sharedPreferences=getSharedPreferences("IsYf",0);//存入数据
            SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
            editor.putBoolean("IsYf",true);
            editor.commit();

            // Tags are the user's level name plus a status label. For example, status "-1" maps to
            // status[4] and "1" maps to status[1]; the TreeSet keeps the tags unique.
            Set<String> set = new TreeSet<>();
            LoginTes.DataBean data = model.getData();
            String name = data.getProfile().getLevel().getName();
            set.add(name);

            String staString = model.getData().getProfile().getStatus();

            if (staString.equals("-1")) {
                set.add(status[4]);
            } else {
                set.add(status[Integer.parseInt(staString)]);
            }

            // The phone number becomes the push alias, replacing the empty alias sent in onResume.
            JPushInterface.setAliasAndTags(getApplicationContext(), phone, set, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });

            // The bank request runs asynchronously and may complete after this screen has
            // finished; both refresh events are posted with true before MainActivity opens.
            getUserBank();
            EventBus.getDefault().post(new IsFreashEvent(true));
            EventBus.getDefault().post(new IsFreashEvent1(true));
            startIntent(this, MainActivity.class);
            finish();
        }
    }

    @Override
    public void loginFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void getMerchantSuccess(MerchantModelBean model) {
        ToastUtils.show(MyApp.myApp, "MerchantSuccess");
        MerchantModelBean.ResultBean result = model.getResult();
        // "10000" is the success code; saving the config and calling getLocation again makes
        // loginMethod run with the config present.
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

    /**
     * Labels indexed by the profile status code 0 to 3; index 4 is used for status "-1".
     */
    private String[] status = {"未审核", "已开通", "信息不全", "初审通过", "冻结"};

    /**
     * 获取用户的银行卡信息
     */
    private void getUserBank() {

        // The request goes on the app-wide Volley queue, and both listeners toast through
        // mActivity.
        RequestQueue queue = MyApp.myApp.getRequestQueue();


        Response.Listener<BankCardModelBean> listener = new Response.Listener<BankCardModelBean>() {
            @Override
            public void onResponse(BankCardModelBean model) {
                if (model.getResult().getCode().equals("10000")) {
                    spConfig.saveUserBank(model.getData());
                } else {
                    ShowToast(mActivity, model.getResult().getMsg());
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ShowToast(mActivity, volleyError.toString());
            }
        };


        Map<String, String> map = GetMap.getMap(this);
        // POST to Get_Bank_url with GetMap parameters. With the retry policy below, the first try
        // waits 10 s and the single retry 20 s, since Volley adds the current timeout times the
        // 1.0 multiplier.
        GsonRequest<BankCardModelBean> request = new GsonRequest<>(Request.Method.POST, WebSite.Get_Bank_url, BankCardModelBean.class, listener, errorListener, map);
        //超时出错
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        //将请求放入队列类
        queue.add(request);
    }

}
