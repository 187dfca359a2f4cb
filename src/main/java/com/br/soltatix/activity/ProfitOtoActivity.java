/*
 * Shows the user's profit balances from an AccountData.DataBean passed as the "infoData" extra.
 * From here the user can open the detail search, the withdrawal records, or the withdrawal screen.
 * onCreate binds views, makes the status bar immersive, reads the extra, and then fills in the
 * toolbar and the figures. The withdrawal button checks card verification first, then the usable
 * balance, then profile completeness in check(), and shows a dialog at the first step that fails.
 * Confirming the completeness dialog opens a profile page chosen by global and profile flags.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.AccountData;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.StatusBarUtil;
import com.br.soltatix.view.CountView;

public class ProfitOtoActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar_right1)
    TextView toolbarRight1;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    @BindView(R.id.iv_bg_red)
    ImageView ivBgRed;
    @BindView(R.id.profit_num_one)
    CountView profitNumOne;
    @BindView(R.id.today_profit_one)
    TextView todayProfitOne;
    @BindView(R.id.yesterday_profit_one)
    TextView yesterdayProfitOne;
    @BindView(R.id.iv_profit_bg)
    ImageView ivProfitBg;
    @BindView(R.id.profit_add_total)
    TextView profitAddTotal;
    @BindView(R.id.profit_btn_ok)
    Button profitBtnOk;
    @BindView(R.id.profit_detial_layout)
    LinearLayout profitDetialLayout;
    @BindView(R.id.profit_getmoney_layout)
    LinearLayout profitGetmoneyLayout;
    @BindView(R.id.toolbar_xian)
    View toolXian;
    /**
     * Read once in onCreate; initView and check both use it, so it must be set before initView
     * runs.
     */
    private AccountData.DataBean infoData;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_oto);
        // Fills the @BindView fields, which the status bar call, initBar and initView use straight
        // after.
        butterknife.ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar); //解决状态栏和布局重叠问题
        Bundle bundle = this.getIntent().getExtras();
         infoData = (AccountData.DataBean) bundle.getSerializable("infoData");
        initBar();
        initView();
    }

    private void initView() {
        // Wrapping the drawable lets DrawableCompat apply the bill_bule tint on any API level
        // before it is shown.
        Drawable drawable = getResources().getDrawable(R.mipmap.me_bg_red);
        Drawable drawableCompat = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawableCompat, ColorStateList.valueOf(getResources().getColor(R.color.bill_bule)));
        ivBgRed.setImageDrawable(drawableCompat);
        // The yesterday and today figures are shown as received. The usable and total figures are
        // parsed to float, so "12.50" shows as "12.5", and a value that is not a number throws
        // NumberFormatException.
        yesterdayProfitOne.setText(infoData.getYesterday_profit());
        todayProfitOne.setText(infoData.getToday_profit());
        profitNumOne.setText(""+Float.parseFloat(infoData.getUsable_profit()));
        // The text is set first, and then CountView animates to the same parsed value.
        profitNumOne.showNumberWithAnimation(Float.parseFloat(infoData.getUsable_profit()));
        profitAddTotal.setText(""+Float.parseFloat(infoData.getAll_profit()));
    }

    //初始化toolbar
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.bill_bule));
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp1.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp1);
        toolbarTitle.setText("分润");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolXian.setVisibility(View.GONE);
        toolbar.setBackgroundResource(R.color.bill_bule);
    }
    //点击事件
    @OnClick({R.id.toolbar_left, R.id.profit_btn_ok, R.id.profit_detial_layout, R.id.profit_getmoney_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.profit_detial_layout:
                Intent intent= new Intent(ProfitOtoActivity.this, ProfitSeachActivity.class);
                startActivity(intent);
                break;
            case R.id.profit_getmoney_layout:
                Bundle bundle = new Bundle();
                // Type "2" tells TxjlActivity which record list to show, passed through
                // startIntentPost.
                bundle.putString("type", "2");
                startIntentPost(ProfitOtoActivity.this, TxjlActivity.class, bundle);
                break;
            case R.id.profit_btn_ok:

                // Profile status "0" stops the flow at the card-verification message, before the
                // balance or the profile data are checked.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowNoMoneyDialog("您暂未进行银行卡认证，需进行银行卡认证且通过之后才能正常提取分润。");
                } else {
                    // Compares the usable balance; zero or less counts as empty.
                    if (Float.parseFloat(infoData.getUsable_profit()) <= 0) {
                        ShowNoMoneyDialog("分润余额不足,不能结算");
                    } else {
                        check();
                    }
                }
                break;
            default:
                break;
        }
    }
    //资料已完善时进入提取分润页面，否则提示完善资料
    private void check() {
        // Passes when the new status data has both bank and info set to "1", or when the older
        // status data has both img_step1 and info set to "1"; either pair alone is enough.
        if ((spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")
                && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1"))
                || (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")
                && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))) {
            Intent intent = new Intent();
            // Extras for the withdrawal screen: ct_name and max are empty strings, type is "one",
            // and money is the usable balance string as received, not the parsed float.
            intent.putExtra("ptid", infoData.getPtid());
            intent.putExtra("ct_name", "");
            intent.putExtra("ctid", infoData.getCtid());
            intent.putExtra("max", "");
            intent.putExtra("fate", infoData.getFee_rate());
            intent.putExtra("type", "one");
            intent.putExtra("fee", infoData.getFee_static());
            intent.putExtra("tishi", spConfig.getUserInfo().getGlobal().getDesc_split());
            intent.putExtra("money", infoData.getUsable_profit());
            intent.setClass(mActivity, BenefitGetMoneyActivity.class);
            startActivity(intent);
        } else {
            ShowDialog("您的资料未完善，请先完善资料", "确定");
        }
    }
    //弹框提示
     void ShowDialog(String message, String confStr) {
        // A type-2 dialog that acts only on confirm; cancel does nothing.
        new DialogUtil(ProfitOtoActivity.this, "提示", 2, message, confStr, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                //处理身份验证跳转
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    // When authentication_auth is "1", the new profile flow is used: info "0"
                    // leads to data entry, and anything else leads to the certificate page.
                    // Otherwise the older pages are chosen in the same way from the old status
                    // data.
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                        startIntent(mActivity, MyDataNewWayActivity.class);
                    } else {
                        startIntent(mActivity, MyCertificateActivity.class);
                    }
                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                        startIntent(mActivity, MyDataNewActivity.class);
                    } else {
                        startIntent(mActivity, My_Info_ListActivityOld.class);
                    }
                }

            }

            @Override
            public void cancle() {

            }
        }
        );
    }
    //提现警告框
     void ShowNoMoneyDialog(String message) {
        // A type-1 dialog whose buttons only close it; the message is supplied as a custom content
        // view instead of a string.
        DialogUtil util = new DialogUtil(ProfitOtoActivity.this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }

        });
        TextView tv = new TextView(this);
        tv.setText(message);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the x12 size unscaled.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        util.setContent(tv);
    }
}
