/*
 * Shows the user's verification progress in three rows (personal info, bank card, secure payment)
 * and sends a tap on a row to the matching verification screen or to a toast. Every status comes
 * from the user info cached in spConfig: onResume stores the overall profile status in state and
 * repaints the rows through setStatus, so the rows update each time another screen returns here.
 * The click handler and imgStep2Status read the same cached fields and choose a screen from them.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, and closes itself
 * when it receives a CloseActivityEvent whose message is true.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.CloseActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCertificateActivity extends MvpActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mycertificate_dj1)
    LinearLayout mycertificateDj1;
    @BindView(R.id.mycertificate_dj2)
    LinearLayout mycertificateDj2;
    @BindView(R.id.mycertificate_dj3)
    LinearLayout mycertificateDj3;
    @BindView(R.id.mycertificate_t1)
    TextView mycertificateT1;
    @BindView(R.id.mycertificate_t2)
    TextView mycertificateT2;
    @BindView(R.id.mycertificate_t3)
    TextView mycertificateT3;
    /**
     * Holds the profile status as it was at the last onResume that found user info; the
     * personal-info row tests it instead of the live value.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // Registration must be balanced by the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        //返回按钮
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        //让左margin出现
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        //设置标题
        toolbarTitle.setText("我的资料");
    }

    private void initView() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        // An event carrying false is received but ignored.
        if (event.getMsg()) {
            finish();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // With no cached user info, state stays null and the rows keep their layout text.
        if(spConfig.getUserInfo()!=null){
            state = spConfig.getUserInfo().getProfile().getStatus();
            setStatus();
        }
    }

    private void setStatus() {
        // Each row first gets its own sub-status: "1" means completed (gray), "2" means under
        // review (yellow), and "0" or "3" means incomplete (red); the info row treats every value
        // other than "1" and "2" as incomplete.
        if(spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")){
            mycertificateT1.setTextColor(getResources().getColor(R.color.text_gray_color));
            mycertificateT1.setText("已完善");
        }else if(spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("2")) {
            mycertificateT1.setText("审核中");
            mycertificateT1.setTextColor(getResources().getColor(R.color.yellow));
        }else {
            mycertificateT1.setText("未完善");
            mycertificateT1.setTextColor(getResources().getColor(R.color.red));
        }
        String bank = spConfig.getUserInfo().getProfile().getStatus_data_new().getBank();
        String credit = spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit();
        // Any bank or credit value outside "0" to "3" leaves that row's text and color unchanged.
        if(bank.equals("0")){
            mycertificateT2.setText("未完善");
            mycertificateT2.setTextColor(getResources().getColor(R.color.red));
        }else if(bank.equals("2")){
            mycertificateT2.setText("审核中");
            mycertificateT2.setTextColor(getResources().getColor(R.color.yellow));
        }else if(bank.equals("3")){
            mycertificateT2.setText("未完善");
            mycertificateT2.setTextColor(getResources().getColor(R.color.red));
        }else if(bank.equals("1")){
            mycertificateT2.setText("已完善");
            mycertificateT2.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
        if(credit.equals("0")){
            mycertificateT3.setText("未完善");
            mycertificateT3.setTextColor(getResources().getColor(R.color.red));
        }else if(credit.equals("2")){
            mycertificateT3.setText("审核中");
            mycertificateT3.setTextColor(getResources().getColor(R.color.yellow));
        }else if(credit.equals("3")){
            mycertificateT3.setText("未完善");
            mycertificateT3.setTextColor(getResources().getColor(R.color.red));
        }else if(credit.equals("1")){
            mycertificateT3.setText("已完善");
            mycertificateT3.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
        // These overall-status overrides run last and win over the per-row results: with status
        // "0" and info "1", the first row ends as 审核中 in yellow, not 已完善.
        if(spConfig.getUserInfo().getProfile().getStatus().equals("1")){
            mycertificateT1.setText("已完善");
            mycertificateT2.setText("已完善");
            mycertificateT3.setText("已完善");
            mycertificateT1.setTextColor(getResources().getColor(R.color.text_gray_color));
            mycertificateT2.setTextColor(getResources().getColor(R.color.text_gray_color));
            mycertificateT3.setTextColor(getResources().getColor(R.color.text_gray_color));
        }
        if(spConfig.getUserInfo().getProfile().getStatus().equals("0")){
            mycertificateT1.setText("审核中");
            mycertificateT2.setText("审核中");
            mycertificateT3.setText("审核中");
            mycertificateT1.setTextColor(getResources().getColor(R.color.yellow));
            mycertificateT2.setTextColor(getResources().getColor(R.color.yellow));
            mycertificateT3.setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.mycertificate_dj1, R.id.mycertificate_dj2, R.id.mycertificate_dj3})
    public void onViewClicked(View view) {
        // Without user info, only the back button works and every row tap is ignored.
        if (spConfig.getUserInfo() == null) {
            if (view.getId() == R.id.toolbar_back) {
                finish();
            }
            return;
        }
        // The info sub-status is read once per click and used only by the personal-info row.
        String info = spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo();

        switch (view.getId()) {

            case R.id.toolbar_back:
                finish();
                break;
            case R.id.mycertificate_dj1:
                //个人信息
                //认证状态 status=0 审核中 status=1 通过
                if (state.equals("0")) {
                    // Checks the cached state, while the next branch reads the live status; they
                    // differ only if the cache changed after the last onResume.
                    ShowToast(mActivity, "用户当前为待审核状态，请耐心等待审核结果");
                    return;
                }else if(spConfig.getUserInfo().getProfile().getStatus().equals("1")){
                    startIntent(MyCertificateActivity.this, MyInfoActivity.class);
                }else {
                    // An info value of "2" or any other value besides "0" and "1" falls through
                    // both branches, so the tap does nothing.
                    if(info.equals("1")){
                        startIntent(MyCertificateActivity.this, MyInfoActivity.class);
                    }else if(info.equals("0")){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_single", true);
                        // The global authentication_auth flag decides whether the user first picks
                        // a verification method ("1") or goes straight to the personal
                        // verification screen.
                        if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                            startIntentPost(MyCertificateActivity.this, MyDataNewWayActivity.class, bundle);//个人认证方式选择
                        } else {
                            startIntentPost(MyCertificateActivity.this, MyDataNewActivity.class, bundle);//个人认证
                        }
                    }

                }
                break;
            case R.id.mycertificate_dj2:
                //银行卡
                Bundle bundle = new Bundle();

                // Overall status "0" or "1" stops here with a toast, so the bank sub-status is
                // consulted only for other statuses.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowToast(mActivity, "用户当前为待审核状态，请耐心等待审核结果");
                    return;
                }
                if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                    ShowToast(mActivity, "用户银行卡认证已审核通过");
                    return;
                }
                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("0")) {//未完善

                    // If personal info is neither completed nor under review, the user is sent to
                    // the method-selection screen before the bank step; otherwise straight to bank
                    // details.
                    if(!spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")&&!spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("2")){
                        startIntent(MyCertificateActivity.this, MyDataNewWayActivity.class);
                    }else {
                        startIntent(MyCertificateActivity.this, MyDataBankInfoActivity.class);
                    }
                } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")) {
                    ShowToast(mActivity, "用户银行卡认证已审核通过");
                } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("2")) {
                    ShowToast(mActivity, "用户当前为待审核状态，请耐心等待审核结果");
                } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("3")) {//未通过
                    startIntent(MyCertificateActivity.this, MyDataNewWayActivity.class);
                }
                break;
            case R.id.mycertificate_dj3:
                //安全支付
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowToast(mActivity, "用户当前为待审核状态，请耐心等待审核结果");
                    return;
                }
                if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                    ShowToast(mActivity, "用户安全支付认证已审核通过");
                    return;
                }
                // Every status that gets past the two checks above ends in imgStep2Status, so the
                // credit sub-status decides what happens.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("2")) {
                    imgStep2Status();
                } else if (spConfig.getUserInfo().getProfile().getStatus().equals("3")) {
                    imgStep2Status();
                } else {
                    imgStep2Status();
                }
                break;
        }
    }
    //根据认证状态进入安全支付认证
    private void imgStep2Status() {
        // Credit "1" only shows a toast and credit "2" shows the under-review toast. Credit "0"
        // and any other value use the same rule: info and bank must both be "1" or both be "2".
        Bundle bundle = new Bundle();
        if (spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit().equals("1")) {
            ShowToast(mActivity, "用户安全支付认证已审核通过");
        } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit().equals("0")) {//未提交
            // A mixed pair such as info "1" with bank "2" fails both tests and falls through to
            // the "complete bank card first" toast.
            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")
                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")) {
                // The global zmrz_auth flag "1" selects SafePayActivity; any other value sends the
                // user to CreditCardTakePhotoActivity.
                if (spConfig.getUserInfo().getGlobal().getZmrz_auth().equals("1")) {
                    startIntent(MyCertificateActivity.this, SafePayActivity.class);
                } else {
                    // The photo screen always receives the same three extras: is_ok true,
                    // upload_user_type "1" and is_single true.
                    bundle.putBoolean("is_ok", true);
                    bundle.putString("upload_user_type", "1");
                    bundle.putBoolean("is_single", true);
                    startIntentPost(MyCertificateActivity.this, CreditCardTakePhotoActivity.class, bundle);
                }
            } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("2")
                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("2")) {
                if (spConfig.getUserInfo().getGlobal().getZmrz_auth().equals("1")) {
                    startIntent(MyCertificateActivity.this, SafePayActivity.class);
                } else {
                    bundle.putBoolean("is_ok", true);
                    bundle.putString("upload_user_type", "1");
                    bundle.putBoolean("is_single", true);
                    startIntentPost(MyCertificateActivity.this, CreditCardTakePhotoActivity.class, bundle);
                }


            } else {
                ShowToast(mActivity, "请先完善银行卡信息");//判断没通过
            }
        } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getCredit().equals("2")) {//待审核
            ShowToast(mActivity, "用户安全支付当前为待审核状态，请耐心等待审核结果");
        } else {
            // This branch covers every credit value other than "0", "1" and "2" and repeats the
            // credit "0" rule step by step.
            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")
                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")) {
                if (spConfig.getUserInfo().getGlobal().getZmrz_auth().equals("1")) {
                    startIntent(MyCertificateActivity.this, SafePayActivity.class);
                } else {
                    bundle.putBoolean("is_ok", true);
                    bundle.putString("upload_user_type", "1");
                    bundle.putBoolean("is_single", true);
                    startIntentPost(MyCertificateActivity.this, CreditCardTakePhotoActivity.class, bundle);
                }
            } else if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("2")
                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("2")) {
                if (spConfig.getUserInfo().getGlobal().getZmrz_auth().equals("1")) {
                    startIntent(MyCertificateActivity.this, SafePayActivity.class);
                } else {
                    bundle.putBoolean("is_ok", true);
                    bundle.putString("upload_user_type", "1");
                    bundle.putBoolean("is_single", true);
                    startIntentPost(MyCertificateActivity.this, CreditCardTakePhotoActivity.class, bundle);
                }
            } else {
                ShowToast(mActivity, "请先完善银行卡信息");//判断没通过
            }
        }
    }
}
