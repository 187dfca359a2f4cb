/*
 * Checkout entry screen with two payment buttons that open InputMoneyActivity with pay_type "2"
 * (oto_sm) or "1" (oto_sy). The click handler first requires a cached logged-in user, then calls
 * isPay. isPay reads the profile status and sets the shared isJump flag, showing a blocking dialog
 * when the account cannot pay yet. The handler reads isJump right after isPay returns, so the two
 * must run in that order. showDialogMethod and the rejected-status dialog send the user to one of
 * four profile screens, chosen by the authentication_auth flag and the status_data or
 * status_data_new info values.
 */
package com.br.soltatix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.StatusBarUtil;

public class OtoActivity extends MvpActivity {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar_xian)
    View toolbar_xian;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts true and is overwritten by every isPay call; the click handler reads it right after,
     * not when a dialog closes.
     */
    private boolean isJump = true;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oto);
        ButterKnife.bind(this);
        // Makes the status bar immersive, then pads the toolbar so it sits below it.
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarTitle.setText("O2O收银台");
        toolbarTitle.setTextColor(Color.WHITE);
        // Blue toolbar with a white title, and the toolbar divider hidden.
        toolbar.setBackgroundResource(R.color.bill_bule);
        toolbar_xian.setVisibility(View.GONE);
    }

    private void initView() {
    }

    @OnClick({R.id.toolbar_back, R.id.oto_sy, R.id.oto_sm})
    public void onViewClicked(View view) {
        // A null cached user means nobody is logged in, so both pay buttons show the login dialog
        // instead.
        LoginTes.DataBean user = spConfig.getUserInfo();
        switch (view.getId()) {
            case R.id.oto_sm:
                if (user != null) {
                    // Both buttons pass "1"; isPay uses this value only in the bundle of its
                    // default branch.
                    isPay("1");
                    if (isJump) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_type", "2");
                        startIntentPost(mActivity, InputMoneyActivity.class, bundle);
                    }
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.oto_sy:
                if (user != null) {
                    isPay("1");
                    if (isJump) {
                        // Extra gate for this button only: with status "2" and taste_status "1",
                        // isPay sets isJump true, yet this check still stops the payment and shows
                        // the complete-your-data dialog.
                        if (user.getProfile().getTaste_status().equals("1") && user.getProfile().getStatus().equals("2")) {
                            showDialogMethod("体验用户只能进行总金额为100元的扫码付支付，如要使用当面付请前往完善信用卡资料，审核通过后即可使用全部功能！", "前往完善");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_type", "1");
                            startIntentPost(mActivity, InputMoneyActivity.class, bundle);
                        }
                    }
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * 判断状态
     */
    void isPay(final String user_type) {

        // Relies on the caller having checked that the cached user is non-null.
        LoginTes.DataBean spUser = spConfig.getUserInfo();

        String status = spUser.getProfile().getStatus();


        // Status "1" allows payment. "0" and "-1" block it with a dialog whose buttons do nothing.
        // "2" blocks only when taste_status is "0". "3" shows the audit memo with a resubmit
        // button. Any other value blocks only when taste_status is "0".
        switch (status) {
            case "0":// 审核
                isJump = false;
                BaseTools.ShowDialog(mActivity, "您的资料正在审核中，请耐心等待", new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {
                    }
                });
                break;
            case "-1":// 冻结
                isJump = false;
                BaseTools.ShowDialog(mActivity, "您的账号已冻结，请联系客服", new DialogUtil.OnCancleAndConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancle() {
                    }
                });
                break;
            case "1":
                isJump = true;
                break;
            case "2":
                // 未完成实名认证时提示前往完善
                if (spConfig.getUserInfo().getProfile().getTaste_status().toString().equals("0")) {
                    isJump = false;
                    showDialogMethod("您暂未进行实名认证，需进行实名认证且通过后才能正常使用收款功能，是否前往完善？", "前往完善");
                } else {
                    isJump = true;
                }
                break;
            case "3":// 未通过
                isJump = false;
                // Rejected accounts see the stored audit memo as the dialog body.
                new DialogUtil(mActivity, "温馨提示", 2, spConfig.getUserInfo().getProfile().getAudit_memo(), "重新提交",
                        new DialogUtil.OnCancleAndConfirmListener() {
                            @Override
                            public void confirm() {
                                // Same routing as showDialogMethod's confirm: authentication_auth
                                // "1" chooses between the two newer screens by status_data_new
                                // info, otherwise status_data info picks between the two older
                                // ones.
                                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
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
                        });
                break;
            default:
                // For any unlisted status string, taste_status alone decides.
                if (spConfig.getUserInfo().getProfile().getTaste_status().toString().equals("0")) {
                    isJump = false;
                    BaseTools.ShowDialog(mActivity, "请完善基本信息", new DialogUtil.OnCancleAndConfirmListener() {
                        @Override
                        public void confirm() {
                            Bundle bundle = new Bundle();
                            // Only the MyDataNewActivity path carries this bundle; the other two
                            // screens open without extras.
                            bundle.putString("upload_user_type", user_type);
                            if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                                if (spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("0")) {
                                    startIntent(mActivity, MyDataNewWayActivity.class);
                                } else {
                                    startIntent(mActivity, MyCertificateActivity.class);
                                }
                            } else {
                                startIntentPost(mActivity, MyDataNewActivity.class, bundle);
                            }
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                } else {
                    isJump = true;
                }
                break;
        }
    }

    /***
     * @param content 内容
     * @param btn     按钮文字
     */
    private void showDialogMethod(String content, String btn) {
        // Unlike the rejected-status dialog, both buttons here also reset MyApp.isDiglog2 to false
        // after handling the choice.
        new DialogUtil(mActivity, "温馨提示", 2, content, btn, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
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
                MyApp.isDiglog2 = false;
            }

            @Override
            public void cancle() {
                MyApp.isDiglog2 = false;
            }
        });
    }
}
