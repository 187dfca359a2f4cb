/*
 * Shows the progress of a user's profile review as a list of rows, each with a status label, and
 * sends taps on those rows to an edit screen, a photo screen or a toast. All data comes from the
 * cached user profile in spConfig. onCreate looks up the views, decides once whether the Alipay
 * row is visible, wires the row click listeners and registers a receiver for the relogin
 * broadcast. setStatus turns the profile's string status codes into Chinese labels and runs again
 * from onResume, onRestart and that broadcast, so the labels follow profile changes made on other
 * screens. onClick reads the same codes to choose between opening another screen and showing a
 * toast.
 */
package com.br.soltatix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

public class My_Info_ListActivityOld  extends MvpActivity implements View.OnClickListener {

    /**
     * The Alipay row is kept as a field because onCreate sets its visibility; the other rows are
     * only given the click listener.
     */
    private RelativeLayout actvity_info_rela_alipay, alipay_account;
    private String state;
    private String user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list_new);
        initBar();
        // setStatus writes these labels, so it must not run before this lookup; all its callers
        // (onResume, onRestart and the receiver registered below) run after onCreate.
        text_statue_one = (TextView) findViewById(R.id.activity_info_text_satue_one);
        text_statue_bank = (TextView) findViewById(R.id.activity_info_text_satue_bank);
        text_statue_credit = (TextView) findViewById(R.id.activity_info_text_satue_credit);
        text_statue_three = (TextView) findViewById(R.id.activity_info_text_satue_three);
        text_statue_four = (TextView) findViewById(R.id.activity_info_text_satue_four);

        actvity_info_rela_alipay = (RelativeLayout) findViewById(R.id.actvity_info_rela_alipay);
        actvity_info_rela_alipay.setOnClickListener(this);
        text_statue_alipay = (TextView) findViewById(R.id.activity_info_text_satue_alipay);
        // The Alipay row is shown only when there is cached user info, the profile has alipay_data
        // and show_alipay_in is "1"; every other case hides it. Visibility is set only here, so a
        // later change to show_alipay_in takes effect only when the activity is created again.
        if (spConfig.getUserInfo() != null) {
            if (spConfig.getUserInfo().getProfile().getAlipay_data() == null) {
                actvity_info_rela_alipay.setVisibility(View.GONE);
            } else {
                if (spConfig.getUserInfo().getProfile().getAlipay_data().getShow_alipay_in().equals("1")) {
                    actvity_info_rela_alipay.setVisibility(View.VISIBLE);
                    // Status codes map as 3 to not passed, 1 to opened, 2 to incomplete, 0 to
                    // awaiting import, and any other value to unknown; for example "2" shows 未完善.
                    // setStatus repeats this mapping, so a new code has to be added in both
                    // places.
                    if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("3")) {
                        text_statue_alipay.setText("不通过");
                    } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("1")) {
                        text_statue_alipay.setText("已开通");
                    } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("2")) {
                        text_statue_alipay.setText("未完善");
                    } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("0")) {
                        text_statue_alipay.setText("待导入");
                    } else {
                        text_statue_alipay.setText("未知");
                    }
                } else {
                    actvity_info_rela_alipay.setVisibility(View.GONE);
                }
            }
        } else {
            actvity_info_rela_alipay.setVisibility(View.GONE);
        }
        // Every row, the Alipay row included, routes to onClick, which picks the action by view
        // id; onClick has no case for the Alipay row, so a tap on it reaches the default branch
        // and does nothing.
        findViewById(R.id.actvity_info_rela_bank).setOnClickListener(this);
        findViewById(R.id.actvity_info_rela_photo_bank).setOnClickListener(this);
        findViewById(R.id.actvity_info_rela_photo_credit).setOnClickListener(this);
        findViewById(R.id.actvity_info_rela_merchant).setOnClickListener(this);
        findViewById(R.id.actvity_info_rela_promise).setOnClickListener(this);
        // The receiver is registered here and unregistered in onDestroy, so it stays active for
        // the activity's whole life, including while it is in the background.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.RELOGIN);
        registerReceiver(receiver, filter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; every value on this screen is read directly from spConfig.
        return null;
    }

    /**
     * The field initializer runs when the activity object is constructed, so the receiver exists
     * before onCreate registers it. On a relogin broadcast it re-reads the profile status and
     * redraws the labels; with no cached user info it does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (spConfig.getUserInfo() != null) {
                state = spConfig.getUserInfo().getProfile().getStatus();
                setStatus();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //状态刷新
        if (spConfig.getUserInfo() != null) {
            // setStatus dereferences getUserInfo() without its own check, so every caller tests
            // for cached user info first, as here.
            state = spConfig.getUserInfo().getProfile().getStatus();
            setStatus();//设置状态
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leave the receiver
        // registered after this activity is destroyed.
        unregisterReceiver(receiver);
    }
    private TextView text_statue_one, text_statue_bank, text_statue_credit, text_statue_three, text_statue_four, text_statue_alipay;

    /**
     * Rebuilds the info, bank photo, credit photo and Alipay labels from the cached profile, and
     * needs getUserInfo() to be non-null. Labels are only overwritten, never cleared, so a code
     * that matches no branch leaves the previous text in place.
     */
    private void setStatus() {
        user_type = spConfig.getUserInfo().getProfile().getUser_type();
        //获取资料 信息状态值 1：完善 2：待审核  0：未完善
        if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1")) {
            text_statue_one.setText("已完善");
        } else if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("2")) {
            text_statue_one.setText("审核中");
        } else {
            text_statue_one.setText("未完善");
        }
        //图片状态值 0、2、3：分别查看第一步和第二步状态；1：展示成完善
        String img = spConfig.getUserInfo().getProfile().getStatus_data().getImg();
        // For img "0", "2" or "3" both photo labels come from img_step1 and img_step2 with one
        // mapping: 1 to done, 2 to in review, 0 or any other value to incomplete. For example img
        // "2", step1 "1", step2 "0" gives bank 已完善 and credit 未完善. img "1" marks both done, and
        // any other img value leaves both labels unchanged.
        if (img.equals("0")) {
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0")) {
                text_statue_bank.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
                text_statue_bank.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
                text_statue_bank.setText("审核中");
            } else {
                text_statue_bank.setText("未完善");
            }
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("0")) {
                text_statue_credit.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
                text_statue_credit.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("2")) {
                text_statue_credit.setText("审核中");
            } else {
                text_statue_credit.setText("未完善");
            }
        } else if (img.equals("2")) {
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0")) {
                text_statue_bank.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
                text_statue_bank.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
                text_statue_bank.setText("审核中");
            } else {
                text_statue_bank.setText("未完善");
            }
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("0")) {
                text_statue_credit.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
                text_statue_credit.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("2")) {
                text_statue_credit.setText("审核中");
            } else {
                text_statue_credit.setText("未完善");
            }
        } else if (img.equals("3")) {
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0")) {
                text_statue_bank.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
                text_statue_bank.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
                text_statue_bank.setText("审核中");
            } else {
                text_statue_bank.setText("未完善");
            }
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("0")) {
                text_statue_credit.setText("未完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
                text_statue_credit.setText("已完善");
            } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("2")) {
                text_statue_credit.setText("审核中");
            } else {
                text_statue_credit.setText("未完善");
            }
        } else if (img.equals("1")) {
            text_statue_bank.setText("已完善");
            text_statue_credit.setText("已完善");
        }
        // A profile without alipay_data has its row hidden in onCreate and keeps no label.
        if (spConfig.getUserInfo().getProfile().getAlipay_data() == null) {
            return;
        }
        // This uses the same mapping as onCreate, and it also updates the text while the row is
        // hidden because show_alipay_in is not "1".
        if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("3")) {
            text_statue_alipay.setText("不通过");
        } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("1")) {
            text_statue_alipay.setText("已开通");
        } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("2")) {
            text_statue_alipay.setText("未完善");
        } else if (spConfig.getUserInfo().getProfile().getAlipay_data().getApp().getStatus().equals("0")) {
            text_statue_alipay.setText("待导入");
        } else {
            text_statue_alipay.setText("未知");
        }
    }

    /**
     * Styles the toolbar: back icon, title text and colours. The cast requires the back icon's
     * parent in the layout to be a RelativeLayout, and leftMargin is set in pixels, not dp.
     */
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        p.leftMargin = 30;
        toolbarLeft.setLayoutParams(p);
        toolbarTitle.setText("我的资料");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    /**
     * initBar reads these views, so they must already be bound when onCreate calls it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;

    /**
     * ButterKnife binds this handler to the back arrow; it closes the screen.
     */
    @OnClick({R.id.head_img_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both codes default to "-1" when there is no cached user info, so the info row then
        // matches no branch and does nothing.
        String is_can_edit_status = "-1";
        String status = "-1";
        if (spConfig.getUserInfo() != null) {
            is_can_edit_status = spConfig.getUserInfo().getProfile().getStatus_data().getInfo();
            status = spConfig.getUserInfo().getProfile().getStatus_data().getImg();
        }
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.actvity_info_rela_bank:
                // Info code 1 or 2 opens MyInfoActivity, 0 opens MyDataNewActivity with is_single
                // set, and any other code, including the "-1" default, does nothing.
                if (is_can_edit_status.equals("1")) {
                    startIntent(this, MyInfoActivity.class);
                } else if (is_can_edit_status.equals("2")) {
                    startIntent(this, MyInfoActivity.class);
                } else if (is_can_edit_status.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_single", true);
                    startIntentPost(this, MyDataNewActivity.class, bundle);
                }
                break;
            case R.id.actvity_info_rela_photo_bank:
                if (spConfig.getUserInfo() == null) {
                    break;
                }


                Bundle bundle = new Bundle();
                // The bank photo row checks in this order: profile status "0" always gives the
                // waiting toast. Then img "1" opens CreditCardTakePhotoActivity with is_ok true
                // only when is_show_imginfo and the profile status are both "1", and otherwise
                // shows a passed toast. img "2" gives the waiting toast. img "0" or any other
                // value goes to imgStep1Status. For example status "1", img "0", step1 "0" opens
                // IDCardAndBankTakePhotoActivity.
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowToast(this, "用户当前为待审核状态，请耐心等待审核结果");
                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("1")) {
                        if (spConfig.getUserInfo().getProfile().getIs_show_imginfo().equals("1")) {
                            if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                                //已完善
                                bundle.putBoolean("is_ok", true);
                                bundle.putString("upload_user_type", "1");
                                bundle.putBoolean("is_single", true);
                                startIntentPost(this, CreditCardTakePhotoActivity.class, bundle);
                            } else {
                                ShowToast(this, "用户银行卡照片已审核通过");
                            }
                        } else {
                            ShowToast(this, "用户银行卡照片已审核通过");
                        }
                    } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("0")) {
                        imgStep1Status(bundle);

                    } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("2")) {
                        ShowToast(this, "用户当前为待审核状态，请耐心等待审核结果");
                    } else {
                        imgStep1Status(bundle);
                    }
                }

                break;
            case R.id.actvity_info_rela_photo_credit:
                if (spConfig.getUserInfo() == null) {
                    break;
                }
                // The credit photo row follows the bank photo row's order with credit card
                // wording, but img "0" and unknown values go to imgStep2Status, which also looks
                // at the bank photo step.
                Bundle bundle_credit = new Bundle();
                if (spConfig.getUserInfo().getProfile().getStatus().equals("0")) {
                    ShowToast(this, "用户当前为待审核状态，请耐心等待审核结果");
                } else {
                    if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("1")) {
                        if (spConfig.getUserInfo().getProfile().getIs_show_imginfo().equals("1")) {
                            if (spConfig.getUserInfo().getProfile().getStatus().equals("1")) {
                                //已完善
                                bundle_credit.putBoolean("is_ok", true);
                                bundle_credit.putString("upload_user_type", "1");
                                bundle_credit.putBoolean("is_single", true);
                                startIntentPost(this, CreditCardTakePhotoActivity.class, bundle_credit);
                            } else {
                                ShowToast(this, "用户信用卡照片已审核通过");
                            }
                        } else {
                            ShowToast(this, "用户信用卡照片已审核通过");
                        }
                    } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("0")) {
                        imgStep2Status(bundle_credit);
                    } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg().equals("2")) {
                        ShowToast(this, "用户当前为待审核状态，请耐心等待审核结果");
                    } else {
                        imgStep2Status(bundle_credit);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads img_step2: 1 and 2 only show a toast; 0 or any unlisted value opens
     * CreditCardTakePhotoActivity with is_ok false when the bank step allows it. For example step2
     * "3" with step1 "2" takes the final else branch and opens the camera screen, while step2 "0"
     * with step1 "0" shows the prompt to finish the bank photo first.
     */
    private void imgStep2Status(Bundle bundle_credit) {
        // 信用卡照片需在银行卡照片已完善或审核中时才能拍摄
        if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("1")) {
            ShowToast(this, "用户信用卡照片已审核通过");
        } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("0")) {
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1") || spConfig
                    .getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
                bundle_credit.putBoolean("is_ok", false);
                bundle_credit.putBoolean("is_single", true);
                bundle_credit.putString("upload_user_type", "1");
                //信用卡照片(铭卡)
                startIntentPost(this, CreditCardTakePhotoActivity.class, bundle_credit);
            } else {
                ShowToast(this, "请先完善银行卡照片信息");
            }
        } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step2().equals("2")) {
            ShowToast(this, "用户信用卡照片当前为待审核状态，请耐心等待审核结果");
        } else {
            if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1") || spConfig
                    .getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
                bundle_credit.putBoolean("is_ok", false);
                bundle_credit.putBoolean("is_single", true);
                bundle_credit.putString("upload_user_type", "1");
                //信用卡照片(铭卡)
                startIntentPost(this, CreditCardTakePhotoActivity.class, bundle_credit);
            } else {
                ShowToast(this, "请先完善银行卡照片信息");
            }
        }
    }

    /**
     * Unlike imgStep2Status, no earlier step is checked. Both opening branches put the same three
     * extras and start IDCardAndBankTakePhotoActivity, so the "0" branch and the final else behave
     * the same.
     */
    private void imgStep1Status(Bundle bundle) {
        // 银行卡照片 1：已审核通过；2：待审核；其他：去拍摄
        if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")) {
            ShowToast(this, "用户银行卡照片已审核通过");
        } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("0")) {
            bundle.putBoolean("is_ok", false);
            bundle.putBoolean("is_single", true);
            bundle.putString("upload_user_type", "1");
            startIntentPost(this, IDCardAndBankTakePhotoActivity.class, bundle);
        } else if (spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("2")) {
            ShowToast(this, "用户银行卡照片当前为待审核状态，请耐心等待审核结果");
        } else {
            bundle.putBoolean("is_ok", false);
            bundle.putBoolean("is_single", true);
            bundle.putString("upload_user_type", "1");
            startIntentPost(this, IDCardAndBankTakePhotoActivity.class, bundle);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The labels are redrawn here only when the profile has alipay_data.
        if (spConfig != null && spConfig.getUserInfo() != null) {
            if (spConfig.getUserInfo().getProfile().getAlipay_data() != null) {
                setStatus();
            }
        }
    }
}
