/*
 * Runs a withdrawal screen that reads the balance, fee rate, fixed fee and channel ids from the
 * launching intent's extras, lets the user enter an amount, and submits it through the presenter.
 * When ptid is "-1" there is one submit button and type picks the request selector; otherwise a
 * list of fee options is shown and each tap submits with selector 5. Before any request, count
 * turns the entered text into t_money and a net my_money, and getCash checks t_money against the
 * level's minimum and the balance. When cash-password auth is on, a 6-digit password is checked
 * first. A user without a password goes through the ID card, then SMS code, then new password
 * chain. The shared dialog field is reused by each of those dialogs, and each presenter response
 * returns through the matching Success/Fail callback.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.adapter.BenefitGetMoneyAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.br.soltatix.bean.entity.fee_rateInfo;
import com.br.soltatix.contract.BenefitGetMoneyContract;
import com.br.soltatix.presenter.BenefitGetMoneyPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;
import com.br.soltatix.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.xlib.utils.PackageUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * Plays the view side of BenefitGetMoneyContract: it builds request maps, passes them to
 * mvpPresenter, and reacts to the results in the Success/Fail callbacks.
 */
public class BenefitGetMoneyActivity extends MvpActivity<BenefitGetMoneyPresenter> implements BenefitGetMoneyContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.benefitgetmoney_recyclerView)
    RecyclerView benefitgetmoneyRecyclerView;
    @BindView(R.id.benefitgetmoney_et)
    EditText benefitgetmoneyEt;
    @BindView(R.id.benefitgetmoney_ts)
    TextView benefitgetmoneyTs;
    @BindView(R.id.benefitgetmoney_getmoney)
    TextView benefitgetmoneyGetmoney;
    @BindView(R.id.benefitgetmoney_money)
    TextView benefitgetmoneyMoney;
    /**
     * Sent with every withdrawal request; in fee-option mode it is replaced by the ctid of the
     * option the user taps.
     */
    private String ctid;
    /**
     * "-1" selects the single-button mode in initView, submitMoneyMethod and the success banner;
     * any other value selects the fee-option list.
     */
    private String ptid;
    private String max;
    private String ct_name;
    /**
     * Available balance as text: shown in the balance label, copied into the input by the fill-all
     * link, and re-parsed in getCash as the upper bound.
     */
    private String money;
    /**
     * Fee rate as a fraction: count multiplies the amount by (1 - fate), and the success dialog
     * formats it as a percentage.
     */
    private String fate;
    /**
     * Fixed fee, subtracted in count after the rate is applied and shown with "元" in the success
     * dialog.
     */
    private String fee;
    /**
     * In ptid "-1" mode this picks both the toolbar title and the selector passed to getMoney.
     */
    private String type;
    /**
     * Net amount after fees, written only by count.
     */
    private Float Realy_money = 0F;//商户实际结算金额

    /**
     * Stays 0 until count parses the input; getCash compares this value, not the text field, so
     * count must run before getCash.
     */
    private Float t_money = 0F;//输入的结算金额

    private Float total = 0F;

    /**
     * One field shared by the password, SMS-code and set-password dialogs, so each callback
     * dismisses whichever of them was opened last.
     */
    private Dialog dialog;

    /**
     * Net amount formatted with two decimals by count and shown as the actual amount in the
     * success dialog.
     */
    private String my_money;
    private String format;
    /**
     * Drives the resend-code button's countdown; InputIdCard cancels it and resets the button
     * before a new ID card submission.
     */
    private MyCountDownTimer myCountDownTimer;
    private TextView setpwd_getcode;
    private EditText codeView;
    /**
     * "1" marks the first ID card submission, which opens the code dialog on success; "2" marks a
     * resend, which only asks for a new code.
     */
    private String iscode;
    private Dialog dialogIdcard;
    /**
     * Kept after the first submission so the resend button can post the same ID number again.
     */
    private String idcard_str = "";
    /**
     * Minimum withdrawal from the user's level; getCash rejects any t_money below it.
     */
    private Integer cashLimit;
    private LinearLayout layout_benefit_submit;
    private LinearLayout layout_t0_or_t1;
    private LinearLayout tv_cash_limit_layout;
    private TextView tv_cash_warning;
    private LinearLayout tv_cash_warning_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_getmoney);
        // Binding must come before initBar and initView, because both use the @BindView fields.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast holds only while the back icon's parent in the layout is a RelativeLayout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("提现");
    }

    /**
     * Needs the launching intent to carry extras; each missing key falls back to its default ("0",
     * "结算" or an empty type).
     */
    private void initView() {
        max = getIntent().getExtras().getString("max", "0");
        ptid = getIntent().getExtras().getString("ptid", "0");
        ct_name = getIntent().getExtras().getString("ct_name", "结算");
        money = getIntent().getExtras().getString("money", "0");
        fate = getIntent().getExtras().getString("fate", "0");
        fee = getIntent().getExtras().getString("fee", "0");
        ctid = getIntent().getExtras().getString("ctid", "0");
        type = getIntent().getExtras().getString("type", "");
        layout_benefit_submit = (LinearLayout) findViewById(R.id.layout_benefit_submit);
        layout_t0_or_t1 = (LinearLayout) findViewById(R.id.layout_t0_or_t1);
        // Float.parseFloat normalises the text, so "100" shows as "100.0"; text that is not a
        // number throws NumberFormatException here.
        benefitgetmoneyMoney.setText("余额 ¥" + Float.parseFloat(money));
        benefitgetmoneyGetmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                benefitgetmoneyEt.setText("" + Float.parseFloat(money));
            }
        });
        // Single-button mode: the fee-option list is hidden and tapping OK goes straight to count
        // and getCash, with no password step.
        if (ptid.equals("-1")) {
            layout_benefit_submit.setVisibility(View.VISIBLE);
            layout_t0_or_t1.setVisibility(View.GONE);
            findViewById(R.id.getmoney_text_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (benefitgetmoneyEt.getText().toString().isEmpty()) {
                        ShowToast(mActivity, "请输入提现金额");
                    } else {
                        // count must run first so t_money holds the typed amount when getCash
                        // checks the limits.
                        count(benefitgetmoneyEt.getText().toString());//计算输入金额的实际金额
                        getCash();
                    }
                }
            });
            if (type.equals("three")) {
                toolbarTitle.setText("佣金结算");
            } else {
                toolbarTitle.setText("分润结算");
            }
        } else {
            layout_benefit_submit.setVisibility(View.GONE);
            layout_t0_or_t1.setVisibility(View.VISIBLE);
            getMoneyMethod();
        }
        // The level's cash_limit must be an integer string, or Integer.valueOf throws; it is read
        // after either mode is set up.
        String cash_limit = spConfig.getUserInfo().getProfile().getLevel().getCash_limit();
        cashLimit = Integer.valueOf(cash_limit);
    }
    /**
     * Needs a Serializable "useAccountPaytypeInfo" extra; its fee_rate list fills the
     * RecyclerView, one row per withdrawal option.
     */
    private void getMoneyMethod() {
        final User_account_paytypeInfo info = (User_account_paytypeInfo) getIntent().getExtras().getSerializable("useAccountPaytypeInfo");
        final ArrayList<fee_rateInfo> fee_rate = info.getFee_rate();
        benefitgetmoneyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        benefitgetmoneyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        BenefitGetMoneyAdapter mTestAdapter = new BenefitGetMoneyAdapter(R.layout.benefitgetmoney_listitem, fee_rate);
        benefitgetmoneyRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (benefitgetmoneyEt.getText().toString().isEmpty()) {
                    ShowToast(mActivity, "请输入提现金额");
                } else {
                    // Options act only when the pay-type's ptid is not -1; a tap under ptid -1
                    // does nothing.
                    if (Integer.parseInt(info.getPtid()) != -1) {
                        // Copying the tapped option's ctid, rate and fee into the fields means
                        // count and submitMoneyMethod use that option's terms.
                        ctid = fee_rate.get(position).getCtid();
                        fate = fee_rate.get(position).getFee_rate();
                        fee = fee_rate.get(position).getFee_static();
                        count(benefitgetmoneyEt.getText().toString());//计算输入金额的实际金额
                        // Password gate: with auth "1" and a password set, the password dialog
                        // opens. With auth "1" and no password, the ID card chain starts instead.
                        // With auth off, the withdrawal is checked and sent at once.
                        if (spConfig.getUserInfo().getGlobal().getSet_cashpassword_auth().equals("1")) {
                            if (spConfig.getUserInfo().getProfile().getCash_password_set().equals("1")) {
                                inputPwd(benefitgetmoneyEt.getText().toString());
                            } else {
                                // This chain ends in postPwdSuccess, which only saves the password
                                // flag; the user must tap an option again to withdraw.
                                InputIdCard();
                            }
                        } else {
                            getCash();
                        }
                    }

                }
            }
        });
        tv_cash_warning = (TextView) findViewById(R.id.tv_cash_warning);
        tv_cash_warning_layout = (LinearLayout) findViewById(R.id.tv_cash_warning_layout);
        // Channel "1" fixes the amount to the whole balance: the input is filled with it and
        // hidden, and the channel remark is shown in its place.
        if(info.getMs_channel().equals("1")){
            benefitgetmoneyTs.setText("¥ "+ Float.parseFloat(money));
            benefitgetmoneyEt.setText(""+Float.parseFloat(money));
            tv_cash_warning.setText(info.getMs_remark());
            tv_cash_warning_layout.setVisibility(View.VISIBLE);
            benefitgetmoneyEt.setVisibility(View.GONE);
        }else{
            benefitgetmoneyEt.setVisibility(View.VISIBLE);
            tv_cash_warning_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-cancelable password dialog. "Forget" swaps it for the ID card dialog, and reaching six
     * digits sends the password for checking.
     */
    private void inputPwd(final String money) {
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd, null);
        dialog.setCancelable(false);
        view.findViewById(R.id.forget_pwd_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputIdCard();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        GridPasswordView pswView = (GridPasswordView) view.findViewById(R.id.pswView);

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Fires every time the text changes while six digits are present, so each complete
                // entry sends its own check request.
                if (psw.length() == 6) {
                    checkPwd(psw);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        // Integer division comes first: a 1080-pixel window gives 1080 / 5 * 4 = 216 * 4 = 864
        // pixels wide.
        window.setLayout(PackageUtils.getWindowWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void checkPwd(String psw) {
        // Adds the password to the common request map from GetMap; the answer arrives in
        // checkPwdSuccess or checkPwdFail.
        Map<String, String> map = GetMap.getMap(this);
        map.put("cash_password", psw);
        mvpPresenter.checkPwd(map);
    }


    @Override
    protected BenefitGetMoneyPresenter createPresenter() {
        return new BenefitGetMoneyPresenter(this);
    }


    /**
     * On success it calls getCash, which re-checks the limits using the t_money that count set
     * before the dialog opened.
     */
    @Override
    public void checkPwdSuccess(BaseData model) {
        dialog.dismiss();
        // Failure handling shared by every callback: an empty-data message becomes "查无数据", and a
        // login-expired message also opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
            ShowToast(this, model.getResult().getMsg());
        } else {
            ShowToast(mActivity, "提现密码验证成功");
            getCash();
        }
    }

    @Override
    public void checkPwdFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    @Override
    public void getMoneySuccess(BaseData model) {
        // A good result code opens the success dialog, which closes the activity when its button
        // is tapped.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            showDialogSuccess();
        }
    }

    @Override
    public void getMoneyFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void postIdCardSuccess(GetCodeSetPwdInfo model) {
        // dialogIdcard must already exist, so this callback relies on InputIdCard having run
        // first.
        dialogIdcard.dismiss();
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            // Only the first submission opens the code dialog, passing the server's desc text to
            // show above the input; a resend success changes nothing else.
            if (iscode.equals("1")) {
                getCode(model.getData().getDesc());
            }
        }
    }

    @Override
    public void postIdCardFail(String msg) {
        ShowToast(this, msg);
        dialogIdcard.dismiss();
    }

    @Override
    public void postCodeSuccess(BaseData model) {
        // The dismissed dialog is the code dialog; a good result replaces it with the set-password
        // dialog.
        dialog.dismiss();
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            setPwd();
        }
    }

    @Override
    public void postCodeFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    @Override
    public void postPwdSuccess(BaseData model) {
        dialog.dismiss();
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            ShowToast(mActivity, "密码设置成功");
            // Saving the flag makes the next option tap go to the password dialog instead of the
            // ID card chain.
            LoginTes.DataBean userInfo = spConfig.getUserInfo();
            userInfo.getProfile().setCash_password_set("1");
            spConfig.saveUserInfo(userInfo);
        }
    }

    @Override
    public void postPwdFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    /**
     * Checks run in order, for example with cashLimit 10 and money "500": 5 is rejected as below
     * the minimum, 600 as above the balance, and 100 is submitted.
     */
    void getCash() {
        if (t_money < cashLimit) {
            ShowToast(mActivity, "结算金额必须大于" + cashLimit + "元");
        } else {
            // The balance is re-parsed on every call, so total always follows the current money
            // text.
            total = Float.parseFloat(money);
            if (t_money > total) {
                ShowToast(mActivity, "结算金额超过可结算金额");
            } else {
                submitMoneyMethod();
            }
        }
    }

    /**
     * Sends the raw trimmed input text as the amount, not the net my_money; ctid is the one from
     * extras or from the last tapped option.
     */
    private void submitMoneyMethod() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("ptid", ptid);
        map.put("ctid", ctid);
        map.put("money", benefitgetmoneyEt.getText().toString().trim());

        // Selector mapping: type "one" gives 1, "two" gives 2, "three" gives 3, any other type
        // gives 1; every non "-1" ptid gives 5.
        if (ptid.equals("-1")) {
            if (type.equals("one")) {
                mvpPresenter.getMoney(map, 1);
            } else if (type.equals("two")) {
                mvpPresenter.getMoney(map, 2);
            } else if (type.equals("three")) {
                mvpPresenter.getMoney(map, 3);
            } else {
                mvpPresenter.getMoney(map, 1);
            }
        } else {
            mvpPresenter.getMoney(map, 5);
        }
    }

    /**
     * Net amount: amount × (1 - fate) - fee, cut down (not rounded) to cents. For example, 100,
     * 0.005 and 2 give 97.5, which becomes 9750 cents, then 97.5 and "97.50". Empty text changes
     * nothing, and text that is not a number makes parseFloat throw.
     */
    void count(String money) {
        //输入金额后计算的实际值
        if (!money.equals("")) {
            t_money = Float.parseFloat(money);
            // A negative amount still sets t_money, but it keeps the earlier Realy_money and
            // my_money.
            if (t_money != null && t_money >= 0) {
                Realy_money = (Float.parseFloat(money)*(1 - Float.parseFloat(fate)) - Float.parseFloat(fee));
                // The int cast drops everything past the second decimal, so a net 97.129 becomes
                // 97.12.
                float b = (int) (Realy_money * 100) / 100f;
                // A whole-number result takes the int path, so 98.0 is written as "98.00"; both
                // branches give two decimals.
                if ((b * 100) % 100 == 0) {
                    int c = (int) b;
                    my_money = String.format("%.2f", (float) c);
                } else {
                    my_money = String.format("%.2f", b);
                }
            }
        }
    }


    /**
     * 提现成功弹窗
     */
    private void showDialogSuccess() {
        // Non-cancelable receipt dialog built from the stored profile plus the amounts that count
        // and the fee fields left behind.
        Dialog wallet_succssed = new Dialog(this, R.style.MyDialgoStyle);
        wallet_succssed.setCancelable(false);
        Window window = wallet_succssed.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_getmoney_success, null);
        LoginTes.DataBean.ProfileBean info = spConfig.getUserInfo().getProfile();

        TextView tv_username = view.findViewById(R.id.tv_username);
        TextView tv_account = view.findViewById(R.id.tv_account);
        TextView get_money_tv = view.findViewById(R.id.get_money_tv);//提现金额：
        TextView tv_withdrawal_fee = view.findViewById(R.id.tv_withdrawal_fee);//手续费
        TextView tv_getmoney_time = view.findViewById(R.id.tv_getmoney_time);
        TextView tv_getmoney_actul = view.findViewById(R.id.tv_getmoney_actul);//实际金额
        TextView tv_handling_charge = view.findViewById(R.id.tv_handling_charge);//手续费率
        TextView tv_getmoney_account = view.findViewById(R.id.tv_getmoney_account);//结算账户
        ImageView bg_get_money_succeed = view.findViewById(R.id.bg_get_money_succeed);
        ImageView get_money_top_head = view.findViewById(R.id.get_money_top_head);
        if (spConfig.getUserInfo().getProfile() != null) {
            String img_url = spConfig.getUserInfo().getProfile().getHeadpic();
            // The avatar is loaded only when its URL contains ".png"; otherwise the layout's
            // default image stays.
            if (img_url.contains(".png")) {
                String head_img = spConfig.getUserInfo().getProfile().getHeadpic();
                String headPath = head_img;
                LoadingImgUtils.DownImageY(BenefitGetMoneyActivity.this, headPath, get_money_top_head);
            }

        }
        Button getmoney_text_finish = (Button) view.findViewById(R.id.getmoney_text_finish);

        tv_username.setText(SubName(info.getName()));//户名
        tv_account.setText(SubMoblie(info.getMobile()));//手机
        // Shows the balance when the input is empty, else the typed amount, with "#.00": 1234.5
        // gives "1234.50" and 0.5 gives ".50".
        if (benefitgetmoneyEt.getText().toString().isEmpty()) {
            DecimalFormat df = new DecimalFormat("#.00");
            double str = Double.valueOf(money);
            format = df.format(str);
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            double str = Double.valueOf(benefitgetmoneyEt.getText().toString());
            format = df.format(str);
        }

        get_money_tv.setText("¥" + format);//提现
        tv_getmoney_time.setText(TimeUtil.getTime());//时间
        tv_getmoney_actul.setText("¥" + my_money);//实际金额
        tv_withdrawal_fee.setText(fee + "元");//手续费
        double strFate = Double.valueOf(fate);
        // Percent format multiplies by 100, so a fate of "0.006" shows as "0.60%".
        DecimalFormat df = new DecimalFormat("0.00%");
        String str_fate = df.format(strFate);
        tv_handling_charge.setText(str_fate);//手续费率
        tv_getmoney_account.setText(SubBank(info.getBank_no()));//到账账户
        if (ptid.equals("-1")) {
            //横幅图片
            bg_get_money_succeed.setImageResource(R.mipmap.get_share_profit_success_icon);
        } else {
            bg_get_money_succeed.setImageResource(R.mipmap.get_money_success_icon);
        }
        getmoney_text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the app-wide MyApp flag before closing, so code that reads it knows a
                // withdrawal just finished.
                MyApp.setFreash(true);
                finish();
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wallet_succssed.show();
    }

    /**
     * Masks the bank number: "1234567890123456" gives "123456 **** ***** 3456"; with four or fewer
     * characters both parts stay empty.
     */
    public String SubBank(String num) {

        int leg = num.length();
        String sub1 = "";
        String sub2 = "";
        if (leg > 4) {
            sub1 = num.substring(0, 6);
            sub2 = num.substring(leg - 4, leg);
        }
        return sub1 + " **** " + "*****" + " " + sub2;
    }

    /**
     * Keeps the first three and last four characters: "12345678901" gives "123 **** 8901".
     */
    public String SubMoblie(String num) {
        int leg = num.length();
        String sub1 = "";
        String sub2 = "";
        if (leg > 4) {
            sub1 = num.substring(0, 3);
            sub2 = num.substring(leg - 4, leg);
        }
        return (sub1 + " **** " + sub2);
    }

    /**
     * Keeps only the first character of the name, followed by " ** ".
     */
    public String SubName(String name) {
        String sub1 = name.substring(0, 1);
        return (sub1 + " ** ");
    }

    //输入身份证
    private void InputIdCard() {
        // Non-cancelable ID card dialog. Confirm refuses an empty entry, then stores the number
        // and sends it as a first submission ("1").
        dialogIdcard = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialogIdcard.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_idcard, null);
        dialogIdcard.setCancelable(false);
        final EditText ed_idcardnum_check = (EditText) view.findViewById(R.id.ed_idcardnum_check);
        view.findViewById(R.id.idcard_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogIdcard.dismiss();
            }
        });
        view.findViewById(R.id.idcard_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ed_idcardnum_check.getText().toString().equals("")) {
                    ShowToast(mActivity, "请输入身份证号");
                } else {
                    idcard_str = ed_idcardnum_check.getText().toString();
                    // Calling onFinish after cancel puts the resend button back to its clickable
                    // "获取验证码" state for the coming code dialog.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer.onFinish();
                    }
                    postIdcard(idcard_str, "1");
                }

            }

        });

        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(PackageUtils.getWindowWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogIdcard.show();
    }

    private void postIdcard(String idcard_str, String s) {
        // The flag is saved in a field because postIdCardSuccess reads it to choose between
        // opening the code dialog and doing nothing.
        iscode = s;
        Map<String, String> map = GetMap.getMap(this);
        map.put("card_no", idcard_str);
        mvpPresenter.postIdCard(map);
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens the SMS-code dialog and starts a 60-second countdown with 1-second ticks at once;
     * MyCountDownTimer writes to the setpwd_getcode set here.
     */
    private void getCode(String desc) {
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_code, null);
        dialog.setCancelable(false);

        //验证码
        codeView = (EditText) view.findViewById(R.id.codeView);
        TextView tv_code_detials = view.findViewById(R.id.tv_code_detials);
        TextView tv_change_tel = view.findViewById(R.id.tv_change_tel);
        setpwd_getcode = view.findViewById(R.id.setpwd_getcode);
        tv_code_detials.setText(desc);
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        myCountDownTimer.start();
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codeView.getText().toString().equals("")) {
                    ShowToast(mActivity, "请输入手机验证码");
                } else {
                    postCode();
                }

            }
        });
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Opens a web page at the change-mobile URL from the global config, for users who cannot
        // get the code on their current phone.
        tv_change_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle change_bankcard_url = new Bundle();
                change_bankcard_url.putString("url", spConfig.getUserInfo().getGlobal().getChange_mobile_url());
                change_bankcard_url.putString("title", "更换手机号");
                startIntentPost(mActivity, ChangeBankWebViewActivity.class, change_bankcard_url);
            }
        });
        setpwd_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend starts a fresh 60-second countdown and posts the stored ID number with
                // flag "2", so success only sends a new code.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                postIdcard(idcard_str, "2");
            }
        });
        view.findViewById(R.id.confirm_tv).setVisibility(View.VISIBLE);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(PackageUtils.getWindowWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void postCode() {
        Map<String, String> map = GetMap.getMap(this);
        // Sends the typed code; postCodeSuccess opens the set-password dialog on a good result.
        map.put("code", codeView.getText().toString());
        mvpPresenter.postCode(map);
    }

    /**
     * Same layout as the password-check dialog with the "forget" link hidden; six digits send the
     * new password through postPwd.
     */
    private void setPwd() {
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd, null);
        dialog.setCancelable(false);
        view.findViewById(R.id.forget_pwd_tv).setVisibility(View.GONE);
        view.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        GridPasswordView pswView = (GridPasswordView) view.findViewById(R.id.pswView);

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() == 6) {
                    postPwd(psw);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(PackageUtils.getWindowWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void postPwd(String psw) {
        Map<String, String> map = GetMap.getMap(this);
        map.put("cash_password", psw);
        mvpPresenter.postPwd(map);
    }

    /**
     * Countdown for the resend button: each tick disables it and shows whole seconds left (59000
     * ms shows "59秒"), and onFinish restores the label and clickability.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            setpwd_getcode.setClickable(false);
            setpwd_getcode.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            setpwd_getcode.setText("获取验证码");
            setpwd_getcode.setClickable(true);
        }
    }

}
