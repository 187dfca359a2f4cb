/*
 * Shows the current user's profile summary, read from the cached user info in spConfig, and routes
 * taps to order, address, coupon, card, data and settings screens. The view is inflated once and
 * reused. Each onResume calls setsx, which 100 ms later fills in name, phone, level, card count,
 * avatar and verification status, or guest defaults when no user is cached. Every tap in
 * onViewClicked first checks isLoginedMethod and otherwise shows a login prompt. The fragment has
 * no presenter, and the broadcast receiver refreshes the same fields when a broadcast arrives.
 */
package com.br.soltatix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.activity.MoreSet1Activity;
import com.br.soltatix.activity.MyCardActivity;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.MyIntegralActivity;
import com.br.soltatix.activity.MyMerchantActivity;
import com.br.soltatix.activity.MyYhqActivity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.activity.OrderActivity;
import com.br.soltatix.activity.OrderSHActivity;
import com.br.soltatix.activity.ShareH5WebViewActivity;
import com.br.soltatix.activity.ShdzActivity;
import com.br.soltatix.activity.ZhglActivity;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.utils.LoadingImgUtils;

/**
 * Description: 个人中心
 */
public class MeFragment extends MvpFragment {


    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    /**
     * Verification status label whose text and color are set in setUserData.
     */
    @BindView(R.id.mine_smrz_text)
    TextView mineSmrzText;
    /**
     * Card count, shown as the number followed by 张.
     */
    @BindView(R.id.mine_yhk_text)
    TextView mineYHKText;
    /**
     * Profile mobile number; blanked for guests.
     */
    @BindView(R.id.mine_zh)
    TextView mineZh;
    /**
     * Member level name; hidden for guests and shown again once a user is loaded.
     */
    @BindView(R.id.lv_name)
    TextView lvName;

    @BindView(R.id.iv_bg_red)
    ImageView ivBgRed;
    private View inflate;
    private LayoutInflater inflater;
    /**
     * Last profile status read by setUserData, used only for the comparisons there.
     */
    private String state;
    @BindView(R.id.my_credit_bean_rl)
    LinearLayout myCreditBeanRl;
    @BindView(R.id.me_bar)
    LinearLayout meBar;
    @BindView(R.id.mine_mydata)
    LinearLayout mineMydata;
    /**
     * Refreshes status, avatar and card count when a broadcast arrives; isAdded limits the update
     * to times when the fragment is attached.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded()) {
                setUserData();
                // Assumes cached user info exists; unlike setsx there is no guest fallback here.
                LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
                String head_img = profile.getHeadpic();
                LoadingImgUtils.DownImageY(mActivity, head_img, mineHead);
                mineYHKText.setText(spConfig.getUserInfo().getProfile().getBank_num() + "张");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //避免多次加载Fragment
        ViewGroup parent = (ViewGroup) inflate.getParent();
        // Detaching the cached view from its old container lets onCreateView return the same view
        // for a new container, since a view with a parent cannot be added elsewhere.
        parent.removeView(inflate);
    }

    /**
     * Status values other than "0", "1", "2", "-1" and "3" match no branch and leave the previous
     * label and color showing. Calling equals on state requires a cached user with a non-null
     * status.
     */
    private void setUserData() {
        LoginTes.DataBean userInfo = spConfig.getUserInfo();
        state = userInfo.getProfile().getStatus();
        if (state.equals("0")) {
            //待审核
            mineSmrzText.setText("待审核");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.yellow));
        } else if (state.equals("1")) {
            //1有效即已通过
            mineSmrzText.setText("已通过");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.text_black_color));
        } else if (state.equals("2")) {
            //2未完善
            mineSmrzText.setText("未完善");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        } else if (state.equals("-1")) {
            //-1无效已冻结
            mineSmrzText.setText("冻结");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        } else if (state.equals("3")) {
            // Status "3" means rejected and, like "2" and "-1", is shown in red.
            mineSmrzText.setText("审核不通过");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once; later calls return the cached view, whose bindings and
        // tinted background still hold.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_me, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);

            initView();

        }
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user fields on every resume, so changes made elsewhere to the cached user
        // info show up when the screen returns.
        setsx();
    }

    private void initView() {

        Drawable drawable = getResources().getDrawable(R.mipmap.me_bg_red);
        // 用兼容库提供的DrawableCompat给背景图着色
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // The wrapped drawable is the one tinted and shown; wrapping lets setTintList work on API
        // levels below 21 too.
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(getResources().getColor(R.color.bill_bule)));
        ivBgRed.setImageDrawable(wrappedDrawable);
    }

    @OnClick({R.id.me_bar, R.id.bar_item1, R.id.bar_item2, R.id.bar_item3, R.id.bar_item4, R.id.bar_item5, R.id.mine_set, R.id.me_smrz, R.id.me_fens, R.id.me_shdz,
            R.id.me_yhq, R.id.me_zhgl, R.id.me_yhk, R.id.mine_mydata, R.id.mine_gy, R.id.my_credit_bean_rl})
    public void onViewClicked(View view) {
        // One bundle serves the order cases, each setting "index": me_bar 0 and bar_item1 to
        // bar_item4 1 to 4, while bar_item5 passes it empty to OrderSHActivity.
        Bundle bundle1 = new Bundle();
        switch (view.getId()) {
            case R.id.my_credit_bean_rl://我的积分
                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity,MyIntegralActivity.class));
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;

            case R.id.bar_item1://待付款
                if (isLoginedMethod()) {

                    bundle1.putInt("index", 1);
                    startIntentPost(mActivity, OrderActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;

            case R.id.bar_item2://待发货
                if (isLoginedMethod()) {
                    bundle1.putInt("index", 2);
                    startIntentPost(mActivity, OrderActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;

            case R.id.bar_item3://待收货
                if (isLoginedMethod()) {
                    bundle1.putInt("index", 3);
                    startIntentPost(mActivity, OrderActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;

            case R.id.bar_item4://待评价
                if (isLoginedMethod()) {
                    bundle1.putInt("index", 4);
                    startIntentPost(mActivity, OrderActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.bar_item5://售后
                if (isLoginedMethod()) {
                    startIntentPost(mActivity, OrderSHActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;

            case R.id.me_bar://订单
                if (isLoginedMethod()) {
                    bundle1.putInt("index", 0);
                    startIntentPost(mActivity, OrderActivity.class, bundle1);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.me_fens://我的商家
                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity, MyMerchantActivity.class));
                } else {
                    ShowLoginDialog("请先登录");
                }

                break;
            case R.id.me_shdz://收货地址
                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity, ShdzActivity.class));
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.me_smrz://完善资料
                if (isLoginedMethod()) {

                    // If authentication_auth, trimmed, is "1", the certificate screen opens;
                    // otherwise a status_data info of "0" opens MyDataNewActivity and any other
                    // value opens My_Info_ListActivityOld. Example: auth "0" with info "1" leads
                    // to My_Info_ListActivityOld.
                    if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().trim().equals("1")) {
                        startIntent(mActivity, MyCertificateActivity.class);
                    } else {
                        if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")) {
                            startIntent(mActivity, MyDataNewActivity.class);
                        } else {
                            startIntent(mActivity, My_Info_ListActivityOld.class);
                        }
                    }

                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.me_yhq://优惠券

                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity, MyYhqActivity.class));
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.me_zhgl://账号管理
                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity, ZhglActivity.class));
                } else {
                    ShowLoginDialog("请先登录");

                }

                break;
            case R.id.me_yhk://银行卡
                if (isLoginedMethod()) {
                    startActivity(new Intent(mActivity, MyCardActivity.class));
                } else {
                    ShowLoginDialog("请先登录");

                }

                break;
            case R.id.mine_set://更多设置
                if (isLoginedMethod()) {

                    startIntent(mActivity, MoreSet1Activity.class);
                } else {
                    ShowLoginDialog("请先登录");

                }

                break;
            case R.id.mine_gy://关于我们

                if (isLoginedMethod()) {
                    Bundle bundle_link = new Bundle();
                    // url and share_text come from the cached user's global settings, which exist
                    // only when user info is cached.
                    bundle_link.putString("url", spConfig.getUserInfo().getGlobal().getContent_us());
                    bundle_link.putString("title", "关于我们");

                    bundle_link.putString("share_text", spConfig.getUserInfo().getGlobal().getAbout_us_title());
                    startIntentPost(mActivity, ShareH5WebViewActivity.class, bundle_link);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;


            case R.id.mine_mydata://账户总额

                if (isLoginedMethod()) {
                    Bundle bundle = new Bundle();
                    // The only extra passed to MyDataActivity is is_ok set to true.
                    bundle.putBoolean("is_ok", true);
                    startIntentPost(mActivity, MyDataActivity.class, bundle);
                } else {
                    ShowLoginDialog("请先登录");
                }

                break;
        }
    }

    private boolean isLoginedMethod() {
        // Login state is inferred only from whether cached user info exists; no token or server
        // check is made here.
        return spConfig.getUserInfo() != null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so the base class receives null and this screen only reads
        // local data and starts other screens.
        return null;
    }

    public void setsx() {

        // View.postDelayed runs the update 100 ms later on the UI thread; the user info is read
        // when the runnable runs, not when setsx is called.
        mineName.postDelayed(new Runnable() {
            @Override
            public void run() {


                LoginTes.DataBean userInfo = spConfig.getUserInfo();
                if (userInfo != null) {
                    setUserData();
                    LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
                    String head_img = profile.getHeadpic();
                    LoadingImgUtils.DownImageY(mActivity, head_img, mineHead);
                    // Card count and mobile are written only when present, otherwise the previous
                    // text remains. Example: a bank_num of "2" displays as "2张".
                    if (userInfo.getProfile().getBank_num() != null) {
                        mineYHKText.setText(userInfo.getProfile().getBank_num() + "张");
                    }
                    if (userInfo.getProfile().getMobile() != null) {
                        mineZh.setText(userInfo.getProfile().getMobile());
                    }
                    // Name and level are set without null checks, so the profile must include a
                    // level object.
                    mineName.setText(userInfo.getProfile().getName());
                    lvName.setText(userInfo.getProfile().getLevel().getName());
                    lvName.setVisibility(View.VISIBLE);
                } else {
                    // Guest state shows 游客 as the name, blanks phone, level and card count, hides
                    // the level label and restores the default avatar; the status label keeps its
                    // last text.
                    mineName.setText("游客");
                    mineZh.setText("");
                    lvName.setText("");
                    mineYHKText.setText("");
                    lvName.setVisibility(View.GONE);
                    mineHead.setImageResource(R.mipmap.mr_head);
                }

            }
        }, 100);
    }

}
