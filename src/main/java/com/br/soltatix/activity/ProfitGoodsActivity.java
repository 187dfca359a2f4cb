/*
 * Shows the goods-sales commission part of the account data handed over by the previous screen and
 * starts a withdrawal from it. onCreate reads the serialized data bean from the intent extras,
 * then initView fills the balance labels from its shop fields. The withdraw button runs three
 * gates in order: the profile status must not be "0", the usable shop balance must be above zero,
 * and check() must find a completed new-style or old-style profile. Only then does it launch the
 * withdrawal screen. A failed profile check opens a dialog whose confirm routes to profile
 * completion or card binding.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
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

public class ProfitGoodsActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right1)
    TextView toolbarRight1;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_xian)
    View toolXian;
    @BindView(R.id.iv_bg_red)
    ImageView ivBgRed;
    @BindView(R.id.profit_num_three)
    CountView profitNumThree;
    @BindView(R.id.iv_profit_bg)
    ImageView ivProfitBg;
    @BindView(R.id.today_profit_three)
    TextView todayProfitThree;
    @BindView(R.id.yesterday_profit_three)
    TextView yesterdayProfitThree;
    @BindView(R.id.profit_detial_layout)
    LinearLayout profitDetialLayout;
    @BindView(R.id.profit_getmoney_layout)
    LinearLayout profitGetmoneyLayout;
    @BindView(R.id.profit_num_three_all)
    TextView profitNumThreeAll;
    @BindView(R.id.profit_get_money)
    TextView profitGetMoney;
    @BindView(R.id.profit_btn_ok)
    Button profitBtnOk;


    /**
     * Set once in onCreate from the "infoData" extra and read by initView and check(); the screen
     * cannot work without it.
     */
    public AccountData.DataBean infoData;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_goods);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        // Requires extras carrying a DataBean under "infoData", as ProfitActivity's category tap
        // supplies; a launch without extras throws here.
        infoData = (AccountData.DataBean) getIntent().getExtras().getSerializable("infoData");
        initBar();
        initView();
    }

    private void initView() {
        Drawable originalDrawable = getResources().getDrawable(R.mipmap.me_bg_red);
        //Wrap the drawable so that it can be tinted pre Lollipop
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
        // Tints the red background image with the bill_bule colour so the header matches the
        // toolbar colour set in initBar.
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(getResources().getColor(R.color.bill_bule)));
        ivBgRed.setImageDrawable(wrappedDrawable);


        yesterdayProfitThree.setText(infoData.getShop_yesterday_profit());
        todayProfitThree.setText(infoData.getShop_today_profit());
        // The usable balance is parsed to float for both text and animation, e.g. "8.00" shows as
        // "8.0"; today's and yesterday's figures are shown as raw strings.
        profitNumThree.setText(Float.parseFloat(infoData.getShop_usable_profit()) + "");
        profitNumThree.showNumberWithAnimation(Float.parseFloat(infoData.getShop_usable_profit()));
        profitNumThreeAll.setText(Float.parseFloat(infoData.getShop_all_profit()) + "");
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.bill_bule));
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        para.leftMargin = 30;
        toolbarLeft.setLayoutParams(para);
        toolbarTitle.setText("佣金");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolXian.setVisibility(View.GONE);
        toolbar.setBackgroundResource(R.color.bill_bule);
    }


    @OnClick({R.id.toolbar_left, R.id.profit_detial_layout, R.id.profit_getmoney_layout, R.id.profit_btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.profit_detial_layout:
                Intent intent = new Intent(ProfitGoodsActivity.this, ProfitSeachGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.profit_getmoney_layout:
                Bundle bundle = new Bundle();
                bundle.putString("type","3");
                // This row only opens the record list with type "3"; the withdrawal itself starts
                // from the button below.
                startIntentPost(ProfitGoodsActivity.this, TxjlActivity.class, bundle);
                break;
            case R.id.profit_btn_ok:
                // A status of "0" stops the flow before the balance is even parsed.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowNoMoneyDialog("您暂未进行银行卡认证，需进行银行卡认证且通过之后才能正常提取分润。");
                    return;
                }
                // The test compares the usable balance as a number, so any zero or negative
                // balance blocks before check().
                if (Float.parseFloat(infoData.getShop_usable_profit()) <= 0) {
                    ShowNoMoneyDialog("商品销售佣金余额不足,不能结算");
                    return;
                }
                check();
                break;
        }

    }

    private void check() {
        // Either the new-style pair (bank and info both "1") or the old-style pair (img_step1 and
        // info both "1") is enough. Each field is compared as a string, so any other value fails
        // that pair.
        if ((spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1") && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1"))
                ||
                (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1") && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))) {

            // Hands the bean's ids, shop fee rate, fixed fee and usable balance, plus the shop
            // withdrawal hint from global settings, to BenefitGetMoneyActivity.
            Intent intent = new Intent();
            intent.putExtra("ptid", infoData.getPtid());
            intent.putExtra("ct_name", "");
            intent.putExtra("ctid", infoData.getCtid());
            intent.putExtra("max", "");
            intent.putExtra("fate", infoData.getShop_fee_rate());
            intent.putExtra("type", "three");
            intent.putExtra("fee", infoData.getShop_fee_static());
            intent.putExtra("money", infoData.getShop_usable_profit());
            intent.putExtra("tishi", spConfig.getUserInfo().getGlobal().getDesc_shop_split());
            intent.setClass(mActivity, BenefitGetMoneyActivity.class);
            startActivity(intent);
        } else {
            // Reached when neither profile pair is complete; confirming the dialog sends the user
            // on to the missing step.
            ShowDialog("您的资料未完善，请先完善资料", "确定");

        }
    }

    /**
     * Confirm picks the flow by the global authentication_auth flag. A value of "1" checks
     * status_data_new and anything else checks the older status_data. In both flows an info of "0"
     * sends the user to the profile page before card binding. Cancel does nothing.
     */
    void ShowDialog(String showTitle, String fuTitle) {
        new DialogUtil(this, "提示", 2, showTitle, fuTitle, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                    if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                        //去完善资料
                        startIntent(mActivity, MyDataNewWayActivity.class);
                    } else {
                        //去绑卡
                        startIntent(mActivity, MyCertificateActivity.class);
                    }

                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                        //去完善资料
                        startIntent(mActivity, MyDataNewActivity.class);
                    } else {
                        //去绑卡
                        startIntent(mActivity, My_Info_ListActivityOld.class);
                    }

                }

            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Shows a message-only dialog whose confirm and cancel callbacks are empty, so it only informs
     * and leaves the screen unchanged.
     */
    void ShowNoMoneyDialog(String text) {
        final DialogUtil mTwoButtonDialog = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {

            @Override
            public void confirm() {

            }

            @Override
            public void cancle() {

            }
        });
        TextView tView = new TextView(this);
        tView.setText(text);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, and getDimension already returns pixels, so the
        // size is applied without a second scaling.
        tView.setTextSize(0, getResources().getDimension(R.dimen.x12));
        mTwoButtonDialog.setContent(tView);
    }


}
