/*
 * Collects a user's real name and ID number, validates them and forwards them, together with the
 * stored mobile number and a user type, to MyDataNext2Activity. The user type starts as the stored
 * profile's value in onCreate and may be replaced in onResume by an intent extra, so the value
 * sent by next() depends on both. The screen registers with EventBus in onCreate and unregisters
 * in onDestroy; while registered, a CloseActivityEvent whose message is true finishes it. A second
 * link opens a web page with a video tutorial whose address comes from the stored global settings.
 */
package com.br.soltatix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BankDataInfo;
import com.br.soltatix.bean.entity.CityList;
import com.br.soltatix.bean.entity.City_list;
import com.br.soltatix.bean.entity.CloseActivityEvent;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.PopWindowUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDataNewActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    private SPConfig spConfig;
    public static Activity activity;
    public static Activity mContext;
    private TextView text_title, address_et, bank_depost_et, smrz_vedio_url, text_bank, text_tel,
            text_protocal;//地址,银行,电话
    private EditText name_et, ids_et;
    private String[] data;
    private String[] province_data;
    private String[][] city_data;

    private ImageView img_left, protocal_img_select;//协议
    private PopupWindow popupWindow;
    private PopWindowUtil popWindowUtil;
    private String vProvince = "";
    private String vCity = "";
    private boolean isSingle = false;
    private String user_type = "1";
    private LinearLayout layout_bank_addr, layout_select_city;

    private ProgressDialog pbDialog;
    private DialogUtil loadDialogUtil;
    private String bank_type, upLoadType;
    private String stringAddr;
    private ArrayList<City_list> city;
    private ArrayList<CityList> cityList;
    private ArrayList<BankDataInfo> banklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_data);
        ButterKnife.bind(this);
        activity = this;

        EventBus.getDefault().register(this);
        spConfig = SPConfig.getInstance(this);
        // Initial user type from the cached profile; onResume runs after this and may override it.
        user_type = spConfig.getUserInfo().getProfile().getUser_type();
        pbDialog = new ProgressDialog(this);
        pbDialog.setMessage("加载中请稍候...");

        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        // The cast assumes the back icon sits directly inside a RelativeLayout; the 30 is raw
        // pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("填写真实信息");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {

        // Only a true message closes the screen; a false one is ignored.
        if (event.getMsg()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Extras are re-read on every resume, not just once, so the override below is reapplied
        // each time the screen returns.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isSingle = bundle.getBoolean("is_single", false);
            upLoadType = bundle.getString("upload_user_type", "1");
            // The default "1" never overrides: extra "2" sets user_type to "2", while a missing
            // extra or "1" keeps the profile's type.
            if (!upLoadType.equals("1")) {
                user_type = upLoadType;
            }
        }
    }

    void initView() {
        text_tel = (TextView) findViewById(R.id.text_phone);
        // Guards the lookup, but getUserInfo() and getProfile() are still assumed non-null.
        if (spConfig != null) {
            text_tel.setText(spConfig.getUserInfo().getProfile().getMobile());
        }
        name_et = (EditText) findViewById(R.id.ed_name);
        ids_et = (EditText) findViewById(R.id.ed_idnum);
        smrz_vedio_url = (TextView) findViewById(R.id.smrz_vedio_url);
        smrz_vedio_url.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        smrz_vedio_url.getPaint().setAntiAlias(true);//抗锯齿
        Button nextBtn = (Button) findViewById(R.id.next_btn_ok);

        nextBtn.setOnClickListener(this);
        smrz_vedio_url.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn_ok:
                next();
                break;
            case R.id.smrz_vedio_url:  //实名认证地址
                Bundle bundle_user_link = new Bundle();
                // The tutorial address is read from the global settings at click time, not cached.
                bundle_user_link.putString("url", spConfig.getUserInfo().getGlobal().getAuthentication_video());
                bundle_user_link.putString("title", "实名认证视频教程");
                startIntentPost(this, TestWebViewActivity.class, bundle_user_link);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code decides whether the address and bank
        // number are taken.
        if (resultCode == RESULT_OK) {
            stringAddr = data.getStringExtra("addr");
            address_et.setText(stringAddr);
            bank_type = data.getStringExtra("bank_no");
        }
    }

    private void next() {
        // This activity is not finished here, so it stays on the back stack behind the next step.
        if (check()) {
            Intent intent = new Intent(this, MyDataNext2Activity.class);
            Bundle bundle = new Bundle();
            // Name and ID are trimmed before sending, while check() tests the untrimmed text.
            bundle.putString("name", name_et.getText().toString().trim());// 开户人
            bundle.putString("idcard", ids_et.getText().toString().trim());// 身份证号
            // The account is always the stored mobile number, not anything the user typed.
            bundle.putString("account", spConfig.getUserInfo().getProfile().getMobile());// 账号
            bundle.putString("upload_user_type", user_type);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private boolean check() {
        // Every check runs and shows its own toast instead of returning early, so several messages
        // can appear at once.
        boolean flag = true;
        if (TextUtils.isEmpty(name_et.getText().toString())) {
            Toast.makeText(this,
                    getResources().getString(R.string.real_name), Toast.LENGTH_SHORT)
                    .show();
            flag = false;
        }
        String number = ids_et.getText().toString();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this,
                    getResources().getString(R.string.idnumber), Toast.LENGTH_SHORT)
                    .show();
            flag = false;
        }
        // Length is checked even when the field is empty: an empty ID shows both the "empty" toast
        // and this one, since 0 < 16. Lengths 16 to 18 pass, so 18 characters succeed and 15 fail;
        // the characters themselves are not checked.
        if (number.length() < 16 || number.length() > 18) {
            Toast.makeText(this,
                    "请输入正确的身份证号", Toast.LENGTH_SHORT)
                    .show();
            flag = false;
        }
        return flag;
    }


    private void isShowDialog(boolean isShow) {
        if (isShow) {
            // The dialog helper is created lazily on first show and then reused.
            if (loadDialogUtil == null) {
                loadDialogUtil = new DialogUtil(this);
            }
            loadDialogUtil.show();
        } else {
            // Dismisses only a dialog that exists and is showing, so hiding before any show does
            // nothing.
            if (loadDialogUtil != null && loadDialogUtil.isShow()) {
                loadDialogUtil.dismiss();
            }
        }
    }

    @OnClick({R.id.toolbar_left})
    public void onViewClicked() {
        finish();
    }
}
