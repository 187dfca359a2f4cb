/*
 * Sets up an account screen with a toolbar and four clickable rows, shows one phone value from the
 * stored profile, and sends each row click either to another activity or to a message dialog.
 * onCreate must bind the views with ButterKnife before initBar and initView use the bound fields.
 * Every row except back first calls isLoginedMethod and shows the login dialog when it returns
 * false. The card row also checks several "1" flags in the user info before it opens
 * JskInfoActivity.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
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
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.StatusBarUtil;

public class ZhglActivity extends MvpActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.zhgl_yhxx)
    LinearLayout zhglYhxx;
    @BindView(R.id.zhgl_yhk)
    LinearLayout zhglYhk;
    @BindView(R.id.zhgl_yqr)
    LinearLayout zhglYqr;
    @BindView(R.id.zhgl_mmxg)
    LinearLayout zhglMmxg;
    @BindView(R.id.zhgl_yqr_phone)
    TextView zhglYqrPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhgl);
        // Binding has to come first: the status bar padding, initBar and initView all read
        // @BindView fields, which are still null before this call.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast assumes toolbar_left sits directly inside a RelativeLayout, and the 30 is in
        // pixels because LayoutParams margins are pixel values.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("账号管理");
    }

    private void initView() {
        // Reads getUserInfo() without the null test that the click handlers use, so the screen
        // expects stored user info with a profile when it opens.
        zhglYqrPhone.setText(spConfig.getUserInfo().getProfile().getRecommend_mobile());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * toolbar_back has no bound field, but ButterKnife still finds it in the layout for this click
     * binding.
     */
    @OnClick({R.id.toolbar_back, R.id.zhgl_yhxx, R.id.zhgl_yhk, R.id.zhgl_yqr, R.id.zhgl_mmxg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.zhgl_yhxx:
                //个人信息
                if (isLoginedMethod()) {
                    startIntent(mActivity, YhxxActivity.class);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.zhgl_yhk:
                //结算卡信息
                if (isLoginedMethod()) {
                    // When authentication_auth is "1", either flag pair opens the card screen,
                    // because && binds tighter than ||: (new bank and new info both "1") or
                    // (img_step1 and old info both "1").
                    if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")) {
                        if ((spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")
                                && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")) ||
                                spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1")
                                        && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1")) {
                            startIntent(mActivity, JskInfoActivity.class);
                        } else {
                            ShowDialog("您的账号未完善结算卡信息");
                        }
                    } else {
                        // Otherwise status_flag must be "1" and only the status_data_new pair
                        // counts; with any other status_flag the click does nothing and shows no
                        // dialog.
                        if (spConfig.getUserInfo().getProfile().getStatus_flag().equals("1")) {
                            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")
                                    && spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")) {
                                startIntent(mActivity, JskInfoActivity.class);
                            } else {
                                ShowDialog("您的账号未完善结算卡信息");
                            }
                        }
                    }
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.zhgl_yqr:
                // An exception thrown while reading the privacy flag, such as equals called on a
                // null reference, ends in the catch and shows the same message as a closed
                // setting.
                try {
                    //邀请人信息
                    if (isLoginedMethod()) {
                        if (spConfig.getUserInfo().getProfile().getRecommend_privacy().equals("1")) {
                            startIntent(mActivity, RecommendActivity.class);
                        } else {
                            ShowDialog("推荐人未开放查看权限");
                        }
                    } else {
                        ShowLoginDialog("请先登录");
                    }
                } catch (Exception e) {
                    ShowDialog("推荐人未开放查看权限");
                }
                break;
            case R.id.zhgl_mmxg:
                //密码修改
                if (isLoginedMethod()) {
                    startIntent(mActivity, ChangePwdActivity.class);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
        }
    }

    /**
     * Being logged in means only that spConfig returns non-null user info; no other field is
     * checked.
     */
    private boolean isLoginedMethod() {
        if (spConfig.getUserInfo() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both listener callbacks are empty, so the dialog only displays the message. getDimension
     * returns pixels, which is why the size is set with COMPLEX_UNIT_PX, so it is not scaled a
     * second time.
     */
    void ShowDialog(String str) {
        DialogUtil dialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancle() {
            }
        });
        TextView content = new TextView(mActivity);
        content.setText(str);
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }
}
