/*
 * Splash screen that asks for its runtime permissions and, once they are all granted, does its
 * start-up work. initView stores version and device info, then after a fixed delay opens the guide
 * screen on first launch or the main screen otherwise. getMerchantData fetches merchant settings
 * and stores them in spConfig. When a user is already stored, getLocation saves the position and,
 * depending on those stored merchant settings, shows a dialog, exits, or logs in again with the
 * saved credentials. The Retrofit login callbacks and the presenter callbacks save the user and
 * set push alias and tags on success.
 */
package com.br.soltatix.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.br.soltatix.ApiStores;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.br.soltatix.contract.WelcomeContract;
import com.br.soltatix.presenter.WelcomePresenter;
import com.br.soltatix.retrofit.ApiCallback;
import com.br.soltatix.retrofit.AppClient;
import com.br.soltatix.utils.LocationUtil;
import com.example.xlib.utils.ApplicationUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * 开屏页
 */
public class WelcomeActivity extends MvpActivity<WelcomePresenter> implements WelcomeContract.View {
    /**
     * Created in getLocation and released in onDestroy; stays null when no user is stored, which
     * is why onDestroy checks it.
     */
    private AMapLocationClient aMapLocation;
    /**
     * Filled in init only when spConfig holds a user, so the login paths that read username and
     * password from it rely on that branch having run.
     */
    private HashMap<String, String> accountInfo;//创建一个Map保存从SP里面取出来的用户信息；
    private int i;
    /**
     * Labels for the profile status: a status string is parsed as an index into this array, and
     * "-1" is mapped to the last entry; e.g. "2" gives "信息不全" and "-1" gives "冻结".
     */
    private String[] status = {"未审核", "已开通", "信息不全", "初审通过", "冻结"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window settings are applied before setContentView; requestWindowFeature must
        // precede it or the framework throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //添加透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Nothing else on this screen starts until the permission request resolves.
        permissionMethod();
    }


    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    private void permissionMethod() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits a single combined Boolean for this request, true only when every
        // listed permission is granted.
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        // Any denied permission sends the user to the help dialog instead of
                        // start-up, so init runs only with the full set granted.
                        if (aBoolean) {
                            // 已经获取权限
                            init();
                        } else {
                            // 未获取权限
                            showMissingPermissionDialog();
                        }
                    }
                });

    }

    private void init() {
        // initView must run first: it saves the version name and device identifier that
        // getMerchantData and login read back from SPConfig.
        initView();//界面
        getMerchantData();//商户配置
        // A stored user means a previous login; its credentials are reused once a location fix
        // arrives.
        if (spConfig.getUserInfo() != null){
            accountInfo = spConfig.getAccountInfo();
            synchronized (WelcomeActivity.class) {
                getLocation();
            }
        }else {
            // Without a stored user, registers an empty alias and an empty tag set with JPush, so
            // no account-specific push identity is kept.
            final Set<String> tagSet = new TreeSet<String>();
            JPushInterface.setAliasAndTags(getApplicationContext(), "", tagSet,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                        }
                    });
        }

    }

    private void initView() {
        //保存APP的版本号
        SPConfig spConfig = com.br.soltatix.appconfig.SPConfig.getInstance(this);
        String versionName = ApplicationUtil.getLocalVersionName(WelcomeActivity.this);
        int versionCode = ApplicationUtil.getLocalVersionCode(WelcomeActivity.this);
        String imei = ApplicationUtil.getIMEI(WelcomeActivity.this);
        // The version code is stored as a string, e.g. versionCode 12 becomes "12".
        spConfig.saveVersionNameInfo(versionName, versionCode + "",imei);
        Handler handler = new Handler();
        // Navigation runs 4000 ms later regardless of whether the merchant request, location or
        // login has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The first-launch flag lives in its own preferences file and defaults to true, so
                // a fresh install goes to the guide screen.
                SharedPreferences preferences = getSharedPreferences("IsFirstIn", Context.MODE_PRIVATE);
                Boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
                if (isFirstIn) {
                    // commit writes synchronously before the next screen starts, so the guide is
                    // shown only once.
                    preferences.edit().putBoolean("isFirstIn", false).commit();

                    Intent intent2 = new Intent(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent2);
                    // finish removes the splash screen from the back stack in both branches.
                    finish();
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        if (aMapLocation != null) {
            // Releases the location client's resources when the screen goes away.
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }


    //定位
    private void getLocation() {
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(this);
        // The callback parameter shadows the aMapLocation field; inside it the name refers to the
        // fix, not the client.
        aMapLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    String address = aMapLocation.getAddress();
                    // The position is saved before any decision, because login later reads
                    // latitude and longitude back from spConfig.
                    spConfig.saveLatLon(lat, lon, address);
                    // is_location_auth "1" turns on the location check; otherwise login proceeds
                    // whatever the error info says.
                    if (spConfig.getBNS_url().getIs_location_auth().equals("1")) {
                        // With the check on, is_location_type "1" shows a dialog with the
                        // server-supplied text, and any other value ends the process outright.
                        if (spConfig.getBNS_url().getIs_location_type().equals("1")) {
                            // Only these two error texts, service start failure and missing
                            // location permission, count as a failed check; any other fix goes on
                            // to login.
                            if (aMapLocation.getErrorInfo().equals("定位服务启动失败") ||
                                    aMapLocation.getErrorInfo().equals("缺少定位权限")) {
                                showMissingPermissionDialog(spConfig.getBNS_url().
                                        getIs_location_desc());
                            } else {
                                login(accountInfo.get("username"), accountInfo.get("password"));
                            }
                        } else {
                            if (aMapLocation.getErrorInfo().equals("定位服务启动失败") ||
                                    aMapLocation.getErrorInfo().equals("缺少定位权限")) {
                                //退出程序
                                System.exit(0);
                            } else {
                                login(accountInfo.get("username"), accountInfo.get("password"));
                            }
                        }
                    } else {
                        login(accountInfo.get("username"), accountInfo.get("password"));
                    }
                    // Logged after the branch, so the error info and code are printed even when
                    // login was already started.
                    Log.e("setLocationListener2111", aMapLocation.getErrorInfo());
                    Log.e("getErrorCode", aMapLocation.getErrorCode() + "");
                } else {
                    //定位失败

                    login(accountInfo.get("username"), accountInfo.get("password"));
                }

            }
        });
    }


    private void getMerchantData() {
        // Reads the version name saved by initView; e.g. "1.2.0" gives an os value of
        // "Android1.2.0", with no space, unlike login.
        HashMap<String, String> spConfigInfo = com.br.soltatix.appconfig.SPConfig.getInstance(this).getVersionNameInfo();
        HashMap<String, String> json = new HashMap<>();
        json.put("os", "Android" + spConfigInfo.get("versionname"));
        json.put("pfid", AppConfig.PFID);
        // The isLxPro flag is picked by comparing the app name resource, so builds with a
        // different app name send "old".
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            json.put("isLxPro", "new");
        } else {
            json.put("isLxPro", "old");
        }
        ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);
        Observable<MerchantModelBean> call = apiStores.getMerchant(json);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so the Toast below can be shown directly.
        call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<MerchantModelBean>() {
                    @Override
                    public void onSuccess(MerchantModelBean model) {
                        // Result code "10000" marks success; only then are the merchant settings
                        // stored, and the location callback later reads them via getBNS_url.
                        boolean flag = model.getResult().getCode().equals("10000");
                        if (flag) {
                            spConfig.saveBNS_url(model.getData());
                        } else {
                            Toast.makeText(WelcomeActivity.this, model.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }


    private void login(String username, String password) {
        HashMap<String, String> json = new HashMap<>();
        if (getResources().getString(R.string.app_name).equals("乐享钱包商务版")) {
            json.put("isLxPro", "new");
        } else {
            json.put("isLxPro", "old");
        }
        json.put("mobile", username);
        json.put("password", password);
        // machine_code and os both come from what initView stored; os here has a space, e.g.
        // "Android 1.2.0".
        json.put("machine_code", com.br.soltatix.appconfig.SPConfig.getInstance(this).getVersionNameInfo().get("imei"));
        json.put("os", "Android " + com.br.soltatix.appconfig.SPConfig.getInstance(this).getVersionNameInfo().get("versionname"));
        json.put("pfid", AppConfig.PFID);
        // Uses the position that getLocation saved just before calling login.
        json.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
        json.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
        ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);
        Observable<LoginTes> call = apiStores.login(json);
        call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<LoginTes>() {
                    @Override
                    public void onSuccess(LoginTes model) {
                        // On code "10000" the credentials and user data are saved again, and the
                        // push identity is rebuilt.
                        boolean flag = model.getResult().getCode().equals("10000");
                        if (flag) {

                            MyApp.isDiglog = true;
                            MyApp.isDiglog2 = true;
                            spConfig.setAccountInfo(accountInfo.get("username"), accountInfo.get("password"));
                            //用户基本信息
                            spConfig.saveUserInfo(model.getData());
                            LoginTes.DataBean info = model.getData();
                            final Set<String> tagSet = new TreeSet<String>();
                            // Tags are the level name plus a status label; e.g. status "3" adds
                            // "初审通过", so the set holds two entries.
                            tagSet.add(info.getProfile().getLevel().getName());
                            String status = info.getProfile().getStatus();
                            if(status.equals("-1")){
                                tagSet.add(WelcomeActivity.this.status[4]);
                            }else {
                                tagSet.add(WelcomeActivity.this.status[Integer.parseInt(status)]);
                            }
                            // The alias is the phone number used to log in.
                            JPushInterface.setAliasAndTags(getApplicationContext(), username, tagSet,
                                    new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int code, String alias, Set<String> tags) {
                                        }
                                    });
                        } else {
                            // On a rejected login the user sees the server message, the push alias
                            // is reset with an empty tag set through the shared callback, and the
                            // stored user is removed, so the next launch takes the logged-out
                            // path.
                            Toast.makeText(WelcomeActivity.this, model.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            LoginTes.DataBean userInfo = spConfig.getUserInfo();
                            final Set<String> tagSet = new TreeSet<String>();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    JPushInterface.setAliasAndTags(getApplicationContext(), "", tagSet, callback);
                                }
                            });

                            // Cleared after the push reset is posted to the UI thread; the reset
                            // only uses the empty tag set, not this data.
                            spConfig.clearUserInfo();

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Shared by the failed-login reset; a non-zero JPush status produces a long error toast.
     */
    TagAliasCallback callback = new TagAliasCallback() {
        @Override
        public void gotResult(int status, String alias, Set<String> tags) {
            if (status != 0)
                Toast.makeText(WelcomeActivity.this, "jpusherror!!", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must either quit or open
     * settings.
     */
    private void showMissingPermissionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Quitting only finishes this screen; the delayed navigation from initView is
                // never scheduled because init did not run.
                finish();
            }
        });

        // A permission denied for good can only be granted in the app's settings; on the way back
        // the permissions are asked for again.
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings; the request code lets
                // onActivityResult recognise the return.
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName())), REQUEST_APP_SETTINGS);
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    private static final int REQUEST_APP_SETTINGS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, coming back from settings asks for the permissions again,
        // looping until they are all granted or the user quits.
        if (requestCode == REQUEST_APP_SETTINGS) {
            permissionMethod();
        }
    }

    /**
     * Location variant of the help dialog, with text supplied by the merchant settings.
     */
    private void showMissingPermissionDialog(String is_location_desc) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(is_location_desc);
        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                finish();
                // finish alone would leave the process running, so System.exit ends it.
                System.exit(0);
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }


    private void startAppSettings() {

        // From Android 6.0 the location settings screen is opened for the user; older versions
        // fall back to openGPS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            openGPS();
        }
    }

    // 自动打开GPS的方式
    public void openGPS() {
        // Targets the system settings app's widget provider by explicit class name and sends it as
        // a broadcast through a PendingIntent.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(this, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent is only printed; the user is not told.
            e.printStackTrace();
        }
    }


    @Override
    public void loginSuccess(LoginTes model) {
        LoginTes.ResultBean result = model.getResult();
        if (result.getCode().equals("10000")) {

            MyApp.isDiglog = true;
            MyApp.isDiglog2 = true;
            spConfig.setAccountInfo(accountInfo.get("username"), accountInfo.get("password"));
            //用户基本信息
            spConfig.saveUserInfo(model.getData());
            final Set<String> tagSet = new TreeSet<String>();
            tagSet.add(model.getData().getProfile().getLevel().getName());
            String status = model.getData().getProfile().getStatus();
            if(status.equals("-1")){
                tagSet.add(WelcomeActivity.this.status[4]);
            }else {
                tagSet.add(WelcomeActivity.this.status[Integer.parseInt(status)]);
            }

            JPushInterface.setAliasAndTags(getApplicationContext(), accountInfo.get("username"), tagSet,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                        }
                    });

        } else {
            // Unlike login, a rejected code here only shows the message and keeps the stored user.
            ShowToast(this, result.getMsg());
        }
    }

    @Override
    public void loginFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        final Set<String> tagSet = new TreeSet<String>();
        tagSet.add(userInfo.getProfile().getLevel().getName());
        // Same status mapping as elsewhere: "-1" selects the last label, any other value is parsed
        // as an index.
        String status = userInfo.getProfile().getStatus();
        if(status.equals("-1")){
            tagSet.add(WelcomeActivity.this.status[4]);
        }else {
            tagSet.add(WelcomeActivity.this.status[Integer.parseInt(status)]);
        }
        JPushInterface.setAliasAndTags(getApplicationContext(), "", tagSet,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
    }

    @Override
    public void getMerchantSuccess(MerchantModelBean model) {


    }

    @Override
    public void getMerchantFail(String msg) {

    }
}
