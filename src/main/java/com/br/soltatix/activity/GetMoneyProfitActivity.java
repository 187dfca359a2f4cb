/*
 * Runs a withdrawal screen that sends either a profit balance (ptid "-1") or a channel balance to
 * the user's bank card through BenefitGetMoneyPresenter. The presenter reports back through the
 * contract View methods here. Intent extras supply the balance, the fractional rate fate and the
 * flat fee. From these, count derives the gross amount t_money and the net text my_money. getCash
 * then checks t_money against the profile cash limit and the balance before submitMoneyMethod
 * posts the request, and getMoneySuccess shows a receipt. A cash-password flow runs checkPwd, then
 * getCash on success; its forgot-password branch chains an ID-card check, an SMS code and a new
 * six-digit password, each step opened by the previous step's success callback, with the field
 * dialog shared by the password, code and set-password dialogs.
 */
package com.br.soltatix.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.bean.entity.GetCodeSetPwdInfo;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.br.soltatix.contract.BenefitGetMoneyContract;
import com.br.soltatix.presenter.BenefitGetMoneyPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.br.soltatix.utils.LoadingImgUtils;
import com.br.soltatix.utils.TimeUtil;
import com.example.xlib.utils.PackageUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import java.text.DecimalFormat;
import java.util.Map;

public class GetMoneyProfitActivity extends MvpActivity<BenefitGetMoneyPresenter> implements BenefitGetMoneyContract.View {
    @BindView(R.id.benefitgetmoney_et)
    EditText benefitgetmoneyEt;
    @BindView(R.id.benefitgetmoney_getmoney)
    TextView benefitgetmoneyGetmoney;
    @BindView(R.id.benefitgetmoney_money)
    TextView benefitgetmoneyMoney;
    @BindView(R.id.benefitgetmoney_ts)
    TextView benefitgetmoneyTs;
    private LinearLayout layout_benefit_submit, layout_t0_or_t1;

    /**
     * Launch extras kept as raw strings and parsed with Float.parseFloat whenever used: money is
     * the available balance, fate a fractional rate (0.006 means 0.6%) and fee a flat amount
     * subtracted after the rate.
     */
    private String max;
    private String money;
    private String fate;
    private String fee;
    private String ctid;
    private String ptid;
    private String ct_name;
    /**
     * Holds whichever of the password, SMS-code or set-password dialogs was opened last; callbacks
     * dismiss through this field, so opening a new dialog replaces the reference to the previous
     * one.
     */
    private Dialog dialog;
    private Dialog dialogIdcard;
    /**
     * Realy_money is the net amount after rate and fee, t_money the gross amount as last parsed by
     * count (0 until count runs), and total the balance that getCash reads.
     */
    private Float Realy_money = 0.0f;
    private Float t_money = 0.0f;
    private Float total = 0.0f;
    private String format;
    /**
     * Net amount as two-decimal text for the receipt, set by count; it stays null if count never
     * ran with a non-negative amount.
     */
    private String my_money;
    private EditText codeView;
    private TextView setpwd_getcode;
    /**
     * Last ID number submitted, kept so the resend button in the code dialog can repeat the
     * request without asking for the number again.
     */
    private String idcard_str = "";
    private MyCountDownTimer myCountDownTimer;
    private TextView tv_cash_warning;
    private LinearLayout tv_cash_warning_layout;
    private LinearLayout tv_cash_limit_layout;
    /**
     * Minimum gross withdrawal, parsed from the stored profile level at the end of initView.
     */
    private Integer cashLimit;
    /**
     * Set by postIdcard: "1" makes a successful ID check open the code dialog, while "2" marks a
     * resend from a code dialog that is already open.
     */
    private String iscode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_getmoney);
        // Binding must come before initBar and initView, because both touch bound views.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast requires toolbarLeft's parent to be a RelativeLayout; the margin of 30 is in
        // raw pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("提现");
    }

    private void initView() {

        // getExtras() has to return a bundle, so the launching intent must carry extras; each
        // missing key falls back to the default shown, e.g. money becomes "0".
        max = getIntent().getExtras().getString("max", "0");
        ptid = getIntent().getExtras().getString("ptid", "0");
        ct_name = getIntent().getExtras().getString("ct_name", "结算");
        money = getIntent().getExtras().getString("money", "0");
        fate = getIntent().getExtras().getString("fate", "0");
        fee = getIntent().getExtras().getString("fee", "0");
        ctid = getIntent().getExtras().getString("ctid", "0");

        layout_benefit_submit = (LinearLayout) findViewById(R.id.layout_benefit_submit);
        layout_t0_or_t1 = (LinearLayout) findViewById(R.id.layout_t0_or_t1);

        // Parsing and then concatenating prints the balance in Float form, so "12" shows as
        // "12.0".
        benefitgetmoneyMoney.setText("余额 ¥" + Float.parseFloat(money));

        benefitgetmoneyGetmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                benefitgetmoneyEt.setText(Float.parseFloat(money) + "");
            }
        });

        // For profit settlement ("-1") the submit layout is shown and its button drives the
        // withdrawal; any other ptid shows the channel layout configured by getMoneyMethod.
        if (ptid.equals("-1")) {
            layout_benefit_submit.setVisibility(View.VISIBLE);
            layout_t0_or_t1.setVisibility(View.GONE);
            findViewById(R.id.getmoney_text_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (benefitgetmoneyEt.getText().toString().isEmpty()) {
                        ShowToast(mActivity, "请输入提现金额");
                    } else {
                        // count must run first, because getCash compares t_money and only count
                        // updates it.
                        count(benefitgetmoneyEt.getText().toString());
                        getCash();
                    }
                }
            });
            toolbarTitle.setText("分润结算");
        } else {
            layout_benefit_submit.setVisibility(View.GONE);
            layout_t0_or_t1.setVisibility(View.VISIBLE);
            getMoneyMethod();
        }
        String cash_limit = spConfig.getUserInfo().getProfile().getLevel().getCash_limit();
        // Integer.valueOf throws NumberFormatException unless the stored cash limit is a plain
        // integer such as "10".
        cashLimit = Integer.valueOf(cash_limit);
    }

    private void getMoneyMethod() {
        // The useAccountPaytypeInfo serializable extra must be present for non-profit launches.
        User_account_paytypeInfo useAccountPaytypeInfo = (User_account_paytypeInfo) getIntent().getExtras().getSerializable("useAccountPaytypeInfo");
        useAccountPaytypeInfo.getFee_rate();
        tv_cash_warning = (TextView) findViewById(R.id.tv_cash_warning);
        tv_cash_warning_layout = (LinearLayout) findViewById(R.id.tv_cash_warning_layout);
        // When ms_channel is "1", the amount is locked to the full balance: the input is filled
        // and hidden, and the channel's remark is shown as a warning.
        if (useAccountPaytypeInfo.getMs_channel().equals("1")) {
            benefitgetmoneyTs.setText("¥ " + Float.parseFloat(money));
            benefitgetmoneyEt.setText(Float.parseFloat(money) + "");
            tv_cash_warning.setText(useAccountPaytypeInfo.getMs_remark());
            tv_cash_warning_layout.setVisibility(View.VISIBLE);
            benefitgetmoneyEt.setVisibility(View.GONE);
        } else {
            benefitgetmoneyEt.setVisibility(View.VISIBLE);
            tv_cash_warning_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a non-cancelable cash-password dialog: six digits trigger checkPwd, and the
     * forgot-password link opens the ID-card dialog and closes this one.
     */
    private void inputPwd(String money) {
        dialog = new Dialog(GetMoneyProfitActivity.this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(GetMoneyProfitActivity.this).inflate(
                R.layout.dialog_input_pwd, null);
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
                // onTextChanged fires on every digit; only reaching length 6 sends the password,
                // so partial input never reaches the server.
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
        // Width is four fifths of the window width, with the integer division first: 1080 px gives
        // 1080 / 5 * 4 = 864.
        window.setLayout(PackageUtils.getWindowWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    private void checkPwd(String psw) {
        // The presenter answers this request through checkPwdSuccess or checkPwdFail.
        Map<String, String> map = GetMap.getMap(this);
        map.put("cash_password", psw);
        mvpPresenter.checkPwd(map);
    }

    @Override
    protected BenefitGetMoneyPresenter createPresenter() {
        return new BenefitGetMoneyPresenter(this);
    }

    @Override
    public void checkPwdSuccess(BaseData model) {
        // The dialog closes whatever the result; on success getCash still checks the amount before
        // anything is submitted.
        dialog.dismiss();
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(mActivity, "提现密码验证成功");
            getCash();
        } else {
            String msg = model.getResult().getMsg();
            // Server messages containing "数据为空" (data empty) become a generic "no data" toast, and
            // messages containing "登录失效" (login expired) also open the login dialog; the other
            // success callbacks below handle errors the same way.
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
            ShowToast(this, model.getResult().getMsg());
        }
    }

    @Override
    public void checkPwdFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    @Override
    public void getMoneySuccess(BaseData model) {
        // Only a success code opens the receipt dialog; the form stays as it was otherwise.
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            showDialogSuccess();
        } else {
            String msg = model.getResult().getMsg();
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

    @Override
    public void getMoneyFail(String msg) {
        ShowToast(this, msg);
    }

    @Override
    public void postIdCardSuccess(GetCodeSetPwdInfo model) {
        // The ID dialog closes whatever the result. On success only a type "1" request opens the
        // code dialog with the server's desc text, while a resend (type "2") leaves the open code
        // dialog as it is.
        dialogIdcard.dismiss();
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            if (iscode.equals("1")) {
                getCode(model.getData().getDesc());
            }
        } else {
            String msg = model.getResult().getMsg();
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

    @Override
    public void postIdCardFail(String msg) {
        ShowToast(this, msg);
        dialogIdcard.dismiss();
    }

    @Override
    public void postCodeSuccess(BaseData model) {
        // Closes the code dialog; a success code moves on to setting the new password.
        dialog.dismiss();
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            setPwd();
        } else {
            String msg = model.getResult().getMsg();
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

    @Override
    public void postCodeFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    @Override
    public void postPwdSuccess(BaseData model) {
        dialog.dismiss();
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            ShowToast(mActivity, "密码设置成功");
            // Marks the cash password as set in the stored profile and saves it back through
            // spConfig, so later reads of the profile see the flag.
            LoginTes.DataBean userInfo = spConfig.getUserInfo();
            userInfo.getProfile().setCash_password_set("1");
            spConfig.saveUserInfo(userInfo);
        } else {
            String msg = model.getResult().getMsg();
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

    @Override
    public void postPwdFail(String msg) {
        ShowToast(this, msg);
        dialog.dismiss();
    }

    void getCash() {
        // The checks run in order: first the profile minimum, then the balance. With cashLimit 10
        // and money "50", an input of 5 fails the first check, 60 fails the second, and 30 is
        // submitted.
        if (t_money < cashLimit) {
            ShowToast(mActivity, "结算金额必须大于" + cashLimit + "元");
        } else {
            total = Float.parseFloat(money);

            if (t_money > total) {
                ShowToast(mActivity, "结算金额超过可结算金额");
            } else {
                submitMoneyMethod();
            }
        }
    }

    private void submitMoneyMethod() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("ptid", ptid);
        map.put("ctid", ctid);
        // The amount sent is the trimmed input text, which is the gross figure as typed, not
        // t_money or the net amount.
        map.put("money", benefitgetmoneyEt.getText().toString().trim());

        // The presenter receives type 1 for profit settlement and 2 for every other ptid.
        if (ptid.equals("-1")) {
            // 1:分润
            mvpPresenter.getMoney(map, 1);
        } else {
            mvpPresenter.getMoney(map, 2);
        }
    }

    void count(String money) {
        // Float.parseFloat throws NumberFormatException on non-numeric text, and a negative amount
        // sets t_money but leaves Realy_money and my_money unchanged.
        if (!money.equals("")) {
            t_money = Float.parseFloat(money);
            if (t_money != null && t_money >= 0) {
                // The rate applies first, then the flat fee: with fate "0", fee "2" and an input
                // of 100.5, Realy_money = 100.5 * 1 - 2 = 98.5.
                Realy_money = t_money * (1 - Float.parseFloat(fate)) - Float.parseFloat(fee);
                // Truncate to two decimals
                float truncated = (int) (Realy_money * 100) / 100f;
                float fMoney;
                // The (int) cast truncates toward zero, so cents beyond two places are dropped,
                // not rounded. For 98.5, 98.5 * 100 = 9850 stays 98.5; 9850 % 100 is 50, so fMoney
                // keeps 98.5. A whole result such as 97 takes the int branch instead.
                if (truncated * 100 % 100 == 0) {
                    fMoney = (int) (truncated);
                } else {
                    fMoney = truncated;
                }
                // Both branches end at two decimals here, so 98.5 gives "98.50" and 97 gives
                // "97.00"; the decimal separator follows the default locale.
                my_money = String.format("%.2f", fMoney);
            }
        }
    }


    private void showDialogSuccess() {
        // A non-cancelable receipt built from the stored profile and the figures left by count;
        // its finish button is the only way shown to close it.
        Dialog wallet_succssed = new Dialog(GetMoneyProfitActivity.this, R.style.MyDialgoStyle);
        wallet_succssed.setCancelable(false);
        Window window = wallet_succssed.getWindow();
        View view = LayoutInflater.from(GetMoneyProfitActivity.this).inflate(R.layout.activity_getmoney_success, null);
        LoginTes.DataBean.ProfileBean info = spConfig.getUserInfo().getProfile();
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        TextView tv_account = (TextView) view.findViewById(R.id.tv_account);
        TextView get_money_tv = (TextView) view.findViewById(R.id.get_money_tv);
        TextView tv_withdrawal_fee = (TextView) view.findViewById(R.id.tv_withdrawal_fee);
        TextView tv_getmoney_time = (TextView) view.findViewById(R.id.tv_getmoney_time);


        TextView tv_getmoney_actul = (TextView) view.findViewById(R.id.tv_getmoney_actul);
        TextView tv_handling_charge = (TextView) view.findViewById(R.id.tv_handling_charge);
        TextView tv_getmoney_account = (TextView) view.findViewById(R.id.tv_getmoney_account);
        ImageView bg_get_money_succeed = (ImageView) view.findViewById(R.id.bg_get_money_succeed);
        ImageView get_money_top_head = (ImageView) view.findViewById(R.id.get_money_top_head);
        // The avatar is downloaded only when the head picture URL contains ".png".
        if (spConfig.getUserInfo().getProfile() != null) {
            String img_url = spConfig.getUserInfo().getProfile().getHeadpic();
            if (img_url.contains(".png")) {
                String head_img = spConfig.getUserInfo().getProfile().getHeadpic();
                String headPath = head_img;
                LoadingImgUtils.DownImageY(GetMoneyProfitActivity.this, headPath, get_money_top_head);
            }
        }
        Button getmoney_text_finish = (Button) view.findViewById(R.id.getmoney_text_finish);

        tv_username.setText(SubName(info.getName()));
        tv_account.setText(SubMoblie(info.getMobile()));

        // Shows the typed amount, or the full balance when the field is empty. "#.00" forces two
        // decimals but no leading zero, so 98.5 shows as "98.50" and 0.5 as ".50".
        if (benefitgetmoneyEt.getText().toString().isEmpty()) {
            DecimalFormat df = new DecimalFormat("#.00");
            double amount = Double.valueOf(money);
            format = df.format(amount);
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            double amount = Double.valueOf(benefitgetmoneyEt.getText().toString());
            format = df.format(amount);
        }
        get_money_tv.setText("¥" + format);
        tv_getmoney_time.setText(TimeUtil.getTime());


        tv_getmoney_actul.setText("¥" + my_money);
        tv_withdrawal_fee.setText(fee + "元");

        // fate is a fraction that the "0.00%" pattern multiplies by 100, so 0.006 shows as
        // "0.60%".
        double strFate = Double.valueOf(fate);
        DecimalFormat df = new DecimalFormat("0.00%");
        String str_fate = df.format(strFate);
        tv_handling_charge.setText(str_fate);


        //银行卡号截取
        tv_getmoney_account.setText(SubBank(info.getBank_no()));
        if (ptid.equals("-1")) {
            bg_get_money_succeed.setImageResource(R.mipmap.get_share_profit_success_icon);
        } else {
            bg_get_money_succeed.setImageResource(R.mipmap.get_money_success_icon);
        }

        getmoney_text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the app-wide MyApp flag before closing, so code that reads it after this
                // screen ends sees it as true.
                MyApp.setFreash(true);
                finish();
            }
        });

        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wallet_succssed.show();
    }

    /**
     * Keeps the first six and last four characters, so "1234567890123456" becomes "123456 ****
     * ***** 3456"; a number of four characters or fewer yields only the mask " **** ***** ".
     */
    public String SubBank(String num) {
        int leg = num.length();
        String sub1 = "";
        String sub2 = "";
        if (leg > 4) {
            sub1 = num.substring(0, 6);
            sub2 = num.substring(leg - 4, leg);
        }
        return sub1 + " **** ***** " + sub2;
    }

    /**
     * Keeps the first three and last four characters, so "12345678901" becomes "123 **** 8901";
     * four characters or fewer yield only " **** ".
     */
    public String SubMoblie(String num) {
        int leg = num.length();
        String sub1 = "";
        String sub2 = "";
        if (leg > 4) {
            sub1 = num.substring(0, 3);
            sub2 = num.substring(leg - 4, leg);
        }
        return sub1 + " **** " + sub2;
    }

    /**
     * The name must be non-empty: only its first character is kept, so any name shows as that
     * character followed by " ** ".
     */
    public String SubName(String name) {
        String sub1 = name.substring(0, 1);
        return sub1 + " ** ";
    }

    /**
     * A non-cancelable ID-number dialog; its confirm step starts the forgot-password chain through
     * postIdcard with type "1".
     */
    private void InputIdCard() {
        dialogIdcard = new Dialog(GetMoneyProfitActivity.this, R.style.MyDialgoStyle);
        Window window = dialogIdcard.getWindow();
        View view = LayoutInflater.from(GetMoneyProfitActivity.this).inflate(
                R.layout.dialog_idcard, null);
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
                    // Stops any countdown left from an earlier code dialog and calls onFinish by
                    // hand, since cancel does not invoke it, to put that label back to its
                    // clickable "获取验证码" state.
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

    private void postIdcard(String idcard_str, String type) {
        // iscode is read later by postIdCardSuccess to decide whether to open the code dialog.
        iscode = type;
        Map<String, String> map = GetMap.getMap(this);
        map.put("card_no", idcard_str);
        mvpPresenter.postIdCard(map);

    }

    @OnClick({R.id.toolbar_left})
    public void onViewClicked() {
        finish();
    }

    /**
     * Drives the resend label in the code dialog; it writes to setpwd_getcode, so getCode must
     * assign that view before any timer starts.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setpwd_getcode.setClickable(false);
            // Integer division drops the remaining milliseconds, so 45300 ms shows as "45秒"; the
            // label stays unclickable while ticks continue.
            setpwd_getcode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            setpwd_getcode.setText("获取验证码");
            setpwd_getcode.setClickable(true);
        }

    }

    /**
     * Opens the SMS-code dialog, shows the server's desc text and starts the countdown at once,
     * because the type "1" ID check that led here has already requested a code.
     */
    private void getCode(String desc) {
        dialog = new Dialog(this, R.style.MyDialgoStyle);
        final Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_code, null);
        dialog.setCancelable(false);
        codeView = (EditText) view.findViewById(R.id.codeView);
        TextView tv_code_detials = (TextView) view.findViewById(R.id.tv_code_detials);
        TextView tv_change_tel = (TextView) view.findViewById(R.id.tv_change_tel);
        setpwd_getcode = (TextView) view.findViewById(R.id.setpwd_getcode);
        tv_code_detials.setText(desc);
        // 60 000 ms with a tick every 1 000 ms, so the resend label is blocked for about a minute.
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

        tv_change_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle change_bankcard_url = new Bundle();
                // Opens the mobile-change page from the stored global settings in a web view
                // screen titled "更换手机号" (change mobile number).
                change_bankcard_url.putString("url", spConfig.getUserInfo().getGlobal().getChange_mobile_url());
                change_bankcard_url.putString("title", "更换手机号");
                startIntentPost(mActivity, ChangeBankWebViewActivity.class, change_bankcard_url);
            }
        });
        setpwd_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend starts a fresh 60 s countdown and repeats the ID request with type "2",
                // so its success keeps this dialog instead of opening another one.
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
        // The presenter answers through postCodeSuccess, which opens setPwd, or through
        // postCodeFail.
        map.put("code", codeView.getText().toString());
        mvpPresenter.postCode(map);

    }

    /**
     * Reuses the password dialog layout with the forgot-password link hidden; six digits go to
     * postPwd instead of checkPwd.
     */
    private void setPwd() {
        dialog = new Dialog(GetMoneyProfitActivity.this, R.style.MyDialgoStyle);
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(GetMoneyProfitActivity.this).inflate(
                R.layout.dialog_input_pwd, null);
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
                // As in inputPwd, only the sixth digit triggers the request, here to set the new
                // cash password.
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

}
