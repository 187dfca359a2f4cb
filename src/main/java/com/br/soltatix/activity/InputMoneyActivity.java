/*
 * Lets the user enter a payment amount, checks it, asks the presenter to create an order, and then
 * opens the next payment screen based on the reply. The OK button takes one of two paths, chosen
 * by the stored profile's Taste_status. With "0" it gets a fix from the AMap location client and
 * submits the order from the location callback. Otherwise it first sends the amount through the
 * presenter's getZfb and submits the order once that reply succeeds. getOrder keeps the amount and
 * verify flag in fields that getOrderSuccess later reads, and the launching Intent's "pay_type"
 * extra is read in both steps, so the activity expects that extra to be present.
 */
package com.br.soltatix.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppSp;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.OrderModelBean;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.InputMoneyContract;
import com.br.soltatix.presenter.InputMoneyPresenter;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LocationUtil;
import com.example.xlib.utils.CommonUtils;

import java.util.Map;

public class InputMoneyActivity extends MvpActivity<InputMoneyPresenter> implements InputMoneyContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smth_img)
    ImageView smthImg;
    @BindView(R.id.smth_layout)
    LinearLayout smthLayout;
    @BindView(R.id.login_keep_password_img)
    ImageView login_keep_password_img;
    @BindView(R.id.login_keep_password)
    LinearLayout login_keep_password;
    @BindView(R.id.inputmoney_et)
    EditText inputmoneyEt;
    @BindView(R.id.inputmoney_ok)
    Button inputmoneyOk;

    /**
     * Assigned here but never read by the methods below; the two option images carry the selection
     * state instead.
     */
    private boolean isSelect = false;
    /**
     * Hold the arguments of the last getOrder call, because getOrderSuccess runs later as a
     * presenter callback and needs the amount and verify flag of the request it answers.
     */
    private String money, msg, verify;

    /**
     * Created only in getLocation, so it stays null until the location path runs; onDestroy checks
     * for that.
     */
    private AMapLocationClient aMapLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_money);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    /**
     * The toolbar_left view must sit inside a RelativeLayout, or the cast of its layout params
     * fails; the margin of 30 is in pixels, not dp.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        //布局参数（设置左边距）
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft
                .getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("输入金额");
    }

    /**
     * Opened in initView and used by getOrderSuccess to keep a running amount history and the time
     * it was last updated.
     */
    private SharedPreferences sp_money;

    /**
     * The first option starts selected (select_up) and the second unselected, matching the state
     * the smth_layout click sets.
     */
    private void initView() {
        sp_money = getSharedPreferences(AppSp.sp_money_small, MODE_PRIVATE);
        smthImg.setBackgroundResource(R.mipmap.select_up);
        login_keep_password_img.setBackgroundResource(R.mipmap.select);
        inputmoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each setText below fires this listener again with the corrected text, which then
            // passes all checks, so the edits settle after one extra pass.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the decimal point and keeps only two; for "12.345"
                    // the length is 6 and the point is at index 2, giving 3 digits, so the text is
                    // cut to index 5 as "12.34" with the cursor moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {//保留2位小数
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        inputmoneyEt.setText(s);
                        inputmoneyEt.setSelection(s.length());
                    }
                }
                /*只输入'.'时在前面补'0'*/
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    inputmoneyEt.setText(s);
                    inputmoneyEt.setSelection(2);
                }

                // A leading zero may only be followed by a point; "05" collapses back to "0" with
                // the cursor at 1, while "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        inputmoneyEt.setText(s.subSequence(0, 1));
                        inputmoneyEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected InputMoneyPresenter createPresenter() {
        return new InputMoneyPresenter(this);
    }

    /**
     * The two option layouts act as a pair of radio choices: tapping one marks it select_up and
     * the other select.
     */
    @OnClick({R.id.toolbar_back, R.id.inputmoney_ok, R.id.smth_layout, R.id.login_keep_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.smth_layout:
                smthImg.setBackgroundResource(R.mipmap.select_up);
                login_keep_password_img.setBackgroundResource(R.mipmap.select);
                break;
            case R.id.login_keep_password:
                login_keep_password_img.setBackgroundResource(R.mipmap.select_up);
                smthImg.setBackgroundResource(R.mipmap.select);
                break;
            case R.id.inputmoney_ok:
                // The fast double-click guard keeps one tap from starting two order requests; any
                // exception while reading the profile chain is caught, and the tap then does
                // nothing.
                if (!CommonUtils.isFastDoubleClick()) {
                    try {
                        if (spConfig.getUserInfo().getProfile().getTaste_status().toString().equals("0")) {
                            getLocation();
                        } else {
                            getTasteLimit();
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client only if getLocation created one.
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Each location callback saves the coordinates and address first, so the getOrder call that
     * follows reads the fresh values from spConfig.getLatLon().
     */
    private void getLocation() {
        aMapLocation = LocationUtil.getInstance().getAMapLocationClient(this);//初始化定位
        aMapLocation.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                double lat = 0;
                double lon = 0;
                // A null location still submits the order, using whatever coordinates were saved
                // before.
                if (aMapLocation != null) {
                    lat = aMapLocation.getLatitude();
                    lon = aMapLocation.getLongitude();
                    String address = aMapLocation.getAddress();
                    spConfig.saveLatLon(lat, lon, address);
                    // When the location check is on, the type decides strictness. With type "1", a
                    // start failure or missing permission shows a dialog with the configured text
                    // and no order is sent. With any other type those two errors end the process.
                    // All other results submit the order.
                    if (spConfig.getBNS_url().getIs_location_auth().equals("1")) {
                        if (spConfig.getBNS_url().getIs_location_type().equals("1")) {
                            if (!aMapLocation.getErrorInfo().equals("定位服务启动失败") &&
                                    !aMapLocation.getErrorInfo().equals("缺少定位权限")) {
                                getOrder(inputmoneyEt.getText().toString(), "", "0");
                            } else {
                                showMissingPermissionDialog(spConfig.getBNS_url().getIs_location_desc());
                            }
                        } else {
                            if (aMapLocation.getErrorInfo().equals("定位服务启动失败")
                                    || aMapLocation.getErrorInfo().equals("缺少定位权限")) {
                                System.exit(0);
                            } else {
                                getOrder(inputmoneyEt.getText().toString(), "", "0");
                            }
                        }
                    } else {
                        getOrder(inputmoneyEt.getText().toString(), "", "0");
                    }
                } else {
                    getOrder(inputmoneyEt.getText().toString(), "", "0");
                }
            }
        });
    }

    /**
     * Sends the amount without the location step; getZfbSuccess continues to getOrder only when
     * the reply code counts as success.
     */
    private void getTasteLimit() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("money", inputmoneyEt.getText().toString());
        mvpPresenter.getZfb(map);
    }

    //获取订单
    private void getOrder(String money, String message, String verify) {
        this.money = money;
        msg = message;
        this.verify = verify;
        if (CheckParmars(money)) {
            Map<String, String> map = GetMap.getMap(this);
            map.put("message", message);
            map.put("chk", "1");
            map.put("money", money);
            map.put("verify", verify);
            map.put("latitude", spConfig.getLatLon().get("is_keep_lat"));
            map.put("longitude", spConfig.getLatLon().get("is_keep_lon"));
            // pay_type "1" sends entrance "facepay" and "2" sends "qrpay"; any other value sends
            // no entrance key.
            if (getIntent().getExtras().getString("pay_type").equals("1")) {
                map.put("entrance", "facepay");
            } else if (getIntent().getExtras().getString("pay_type").equals("2")) {
                map.put("entrance", "qrpay");
            }
            mvpPresenter.getOrder(map);
        }
    }

    /**
     * Rejects empty text and amounts not above zero with a toast, so "0" or "0.00" stop the
     * request.
     */
    private Boolean CheckParmars(String money) {
        if (TextUtils.isEmpty(money) || !(Float.parseFloat(money) > 0)) {
            ShowToast(this, "金额输入有误");
            return false;
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog(String desc) {
        // The dialog cannot be dismissed by back or an outside tap, so the user must either quit
        // or open settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(desc);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.quit,
                new DialogInterface.OnClickListener() {

                    // Quitting both finishes this activity and ends the whole process.
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // On API 23 and above it opens the system location source settings. Below that it uses
        // openGPS, which sends a broadcast instead of opening a screen.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            openGPS();
        }
    }

    /**
     * Sends a broadcast through a PendingIntent to the system settings widget provider; if the
     * PendingIntent is cancelled, only the stack trace is printed.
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
    public void getOrderSuccess(OrderModelBean model) {
        // On success the Bundle carries the order sn from the reply and the amount saved by
        // getOrder, plus a type_name chosen from Constant.TypePay by pay_type.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg;
            Bundle bundle = new Bundle();
            bundle.putString("sn", model.getData().getSn());
            bundle.putString("money", money);
            if (getIntent().getExtras().getString("pay_type").equals("1")) {
                bundle.putString("type_name", Constant.TypePay[2]);
                bundle.putString("order_type", "2");
            } else if (getIntent().getExtras().getString("pay_type").equals("2")) {
                bundle.putString("type_name", Constant.TypePay[6]);
                bundle.putString("order_type", "2");
            }

            // Appends the amount to a comma-separated history that starts from "0"; with "0,50"
            // stored and money "20" it becomes "0,50,20", and the current date is stored next to
            // it.
            msg = sp_money.getString(AppSp.sp_money, "0") + "," + money;
            sp_money.edit().putString(AppSp.sp_money, msg).commit();
            sp_money.edit().putString(AppSp.sp_time, BaseTools.getDate()).commit();
            // Verify "1" goes to OnePayActivity. Otherwise, pay_type "1" goes to YLQrCodeActivity
            // only when QR scanning is enabled and the reply has a non-empty url, and to
            // Order_PayActivity in every other case. Any other pay_type goes to
            // SelectChannelActivity.
            if (verify.equals("1")) {
                startIntentPost(this, OnePayActivity.class, bundle);
            } else {
                if (getIntent().getExtras().getString("pay_type").equals("1")) {
                    if (spConfig.getUserInfo().getGlobal().getIs_qr_scan().equals("1")) {
                        if (model.getData().getUrl().equals("")) {
                            startIntentPost(this, Order_PayActivity.class, bundle);
                        } else {
                            // The QR screen gets the payment url and the three description texts
                            // from the reply.
                            bundle.putString("pay_url", model.getData().getUrl());
                            bundle.putString("desc1", model.getData().getDesc1());
                            bundle.putString("desc2", model.getData().getDesc2());
                            bundle.putString("desc3", model.getData().getDesc3());
                            startIntentPost(this, YLQrCodeActivity.class, bundle);
                        }
                    } else {
                        startIntentPost(this, Order_PayActivity.class, bundle);
                    }

                } else {
                    startIntentPost(this, SelectChannelActivity.class, bundle);
                }
            }

        } else {
            String msg = model.getResult().getMsg();
            // Error messages containing "CHOICE" lose their first six characters before being
            // shown in the choice dialog; for a message that begins with "CHOICE", that removes
            // exactly the marker.
            if (model.getResult().getMsg().contains("CHOICE")) {
                msg = msg.substring(6, msg.length());
                ShowMerOrPerDialog(msg);
            } else {
                msg = model.getResult().getMsg();
                // An empty-data message is replaced by a fixed toast. Any other message is shown
                // as is, and a login-expired message also opens the login dialog.
                if (msg.contains("数据为空")) {
                    ShowToast(mActivity, "查无数据");
                } else {
                    ShowToast(mActivity, msg);
                    if (msg.contains("登录失效")) {
                        ShowLoginDialog("登录失效，请重新登录");
                    }
                }
            }
        }
    }

    @Override
    public void getOrderFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void getZfbSuccess(BaseData model) {
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            getOrder(inputmoneyEt.getText().toString(), "", "0");

        } else {
            String msg = model.getResult().getMsg();
            if (model.getResult().getMsg().contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        }
    }

    @Override
    public void getZfbFail(String msg) {
        ShowToast(this, msg);
    }

    /**
     * Confirming opens MyCertificateActivity when Authentication_auth is "1", and
     * My_Info_ListActivityOld otherwise, passing upload_user_type "3". Both confirm and cancel
     * finish this activity.
     */
    void ShowMerOrPerDialog(String msg) {
        DialogUtil dialogUtil = new DialogUtil(this, "温馨提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                Intent intent;
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    intent = new Intent(InputMoneyActivity.this, MyCertificateActivity.class);
                } else {
                    intent = new Intent(InputMoneyActivity.this, My_Info_ListActivityOld.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("upload_user_type", "3");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void cancle() {
                finish();
            }
        });

        TextView content = new TextView(this);
        content.setText(msg);
        // The text size is read from a dimension resource and applied in raw pixels, so it is not
        // scaled a second time.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

}
