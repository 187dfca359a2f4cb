/*
 * Lets the user pick one of two upgrade routes for a level chosen on the previous screen. initView
 * copies the intent extras into the money, lfid, level, flag and is_update fields, and onClick and
 * the order request read those fields later. The first route opens UpdateSpreadActivity. The
 * second route checks the target level, is_update and the profile status fields from spConfig. It
 * then posts an order request and passes the returned sn to Order_OtherPayActivity, or opens
 * Update_ListActivity, or shows a notice dialog.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.UpgradeData;
import com.br.soltatix.bean.entity.UpgradeInfo;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

/**
 * 升级类型
 */
public class Update_typeActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private TextView text_title;
    /**
     * Progress dialog shown while the order request runs. onCreate sets it not cancelable, so the
     * user cannot close it; both getOrderSn callbacks dismiss it.
     */
    private ProgressDialog pb;
    /**
     * Filled from the intent extras in initView. UpgradeActivity always sends flag "0", which
     * selects the checked paid-upgrade path in onClick.
     */
    private String money, lfid, level, flag, is_examine;
    /**
     * Read with getInt, so a missing extra gives 0. That blocks the second route the same way any
     * value other than 1 does.
     */
    private int is_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_type);
        // Created before initView registers the click listeners, so pb already exists when onClick
        // calls pb.show().
        pb = new ProgressDialog(this);
        pb.setMessage(getResources().getString(R.string.get_order_sn));
        pb.setCancelable(false);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast only works while the back icon sits inside a RelativeLayout in the toolbar
        // layout. The margin of 30 is in pixels.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)toolbarLeft.getLayoutParams();
        layoutParams.leftMargin=30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("升级");
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private void initView() {
        // If the caller sends no money extra, the price defaults to "100000". This value is shown
        // here and later forwarded to the payment screen.
        money = getIntent().getExtras().getString("money", "100000");
        lfid = getIntent().getExtras().getString("lfid");
        level = getIntent().getExtras().getString("level");
        flag = getIntent().getExtras().getString("flag");
        is_update = getIntent().getExtras().getInt("is_update");
        // Only flag "0" replaces the price and target-level texts. Any other flag keeps the texts
        // from the layout.
        if (flag.equals("0")) {
            TextView text_name = (TextView) findViewById(R.id.activity_update_text_goto);
            TextView text_money = (TextView) findViewById(R.id.activity_update_text_money);
            text_money.setText("￥" + money);
            text_name.setText("升级到" + getIntent().getExtras().getString("level_name"));
        }

        findViewById(R.id.activity_update_rela_type_one).setOnClickListener(this);
        findViewById(R.id.activity_update_rela_type_two).setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_update_rela_type_one:
                startIntent(this, UpdateSpreadActivity.class);
                break;
            case R.id.activity_update_rela_type_two:
                // Both levels are parsed as integers. A target level "3" against a current level
                // "2" with is_update 1 passes; "2" against "2", or any is_update other than 1,
                // falls through to ShowDialog. A non-numeric level throws NumberFormatException.
                if (Integer.parseInt(level) > Integer.parseInt(spConfig.getUserInfo().getProfile().getLevel().getLevel()) && is_update == 1) {
                    if (flag.equals("0")) {
                        // When Authentication_auth is "1", either complete pair is enough: the
                        // status_data_new pair (bank and info) or the status_data pair (img_step1
                        // and info). Otherwise Status_flag decides which single pair must be
                        // complete.
                        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                            if ((spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")
                                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1"))
                                    || (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")
                                    && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))) {
                                // The dialog is shown before the request starts, so it blocks
                                // further taps until a callback dismisses it.
                                pb.show();
                                getOrderSn();
                            } else {
                                ShowDialogTaset("您现在状态不完善，无法付费升级");
                            }
                        } else {
                            if (spConfig.getUserInfo().getProfile().getStatus_flag().equals("1")) {
                                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")
                                        && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")) {
                                    pb.show();
                                    getOrderSn();
                                } else {
                                    ShowDialogTaset("您现在状态不完善，无法付费升级");
                                }
                            } else {
                                if ((spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")
                                        && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))) {
                                    pb.show();
                                    getOrderSn();
                                } else {
                                    ShowDialogTaset("您现在状态不完善，无法付费升级");
                                }
                            }
                        }


                    } else {
                        // Any flag other than "0" skips all status checks and opens
                        // Update_ListActivity instead of requesting an order.
                        startIntent(this, Update_ListActivity.class);
                    }
                } else {
                    ShowDialog();
                }
                break;
        }
    }


    /**
     * 生成订单号
     */
    void getOrderSn() {
        // Starts from the common parameters returned by GetMap; lfid is the only upgrade-specific
        // value added.
        Map<String, String> params = GetMap.getMap(this);
        params.put("lfid", lfid);
        OkHttpUtils.post()
                .url(WebSite.User_UpdateUrl)
                .params(params)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast and closes the progress dialog; no
                        // screen is opened.
                        Toast.makeText(Update_typeActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        pb.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<UpgradeInfo>() {
                        }.getType();
                        // Code "10000" counts as success. Any other code shows the result's msg as
                        // a toast and stays on this screen.
                        UpgradeInfo mInfo = gson.fromJson(response, type);
                        if (mInfo.getResult().getCode().equals("10000")) {
                            UpgradeData data = mInfo.getData();
                            String sn = data.getSn();
                            Bundle bundle = new Bundle();
                            bundle.putString("sn", sn);
                            // Forwards the money field read in initView, so the payment screen
                            // gets the same price, or the "100000" default.
                            bundle.putString("money", money);
                            bundle.putString("type_name", "付费升级");
                            bundle.putString("order_type", "3");
                            startIntentPost(Update_typeActivity.this, Order_OtherPayActivity.class, bundle);
                        } else {
                            Toast.makeText(Update_typeActivity.this, mInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both the success branch and the message branch, so the
                        // progress dialog closes once a response has been parsed.
                        pb.dismiss();
                    }
                });

    }


    /**
     * 提示弹窗
     */
    void ShowDialogTaset(String message){
        // Title, mode 1 and both handlers are empty, so tapping cancel or confirm starts nothing
        // here. The message appears through the TextView set as content below.
        DialogUtil dialogUtil=new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {

            }
        });
        TextView content = new TextView(this);
        content.setText(message);
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }
    /**
     * 弹窗
     */
    void ShowDialog() {
        // Same dialog setup as ShowDialogTaset, but with a fixed message saying the chosen level
        // cannot be upgraded to.
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void confirm() {

            }
        });
        TextView content = new TextView(this);
        content.setText("无法升级到该级别！");
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }
}
