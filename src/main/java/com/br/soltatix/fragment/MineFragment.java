/*
 * Shows the user's profile page (name, account, level, verification status, bank-card count,
 * referrer, avatar) from the login data in spConfig. The view is inflated and bound once, kept in
 * inflate and returned again by later onCreateView calls, so onDestroyView detaches it from its
 * old parent. setsx refreshes the page 100 ms after every onResume, and the receiver refreshes it
 * when a Constant.RELOGIN broadcast arrives. onViewClicked handles each row's click: with login
 * data it opens the matching activity or shows a notice, and without it shows a login dialog.
 */
package com.br.soltatix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.activity.JskInfoActivity;
import com.br.soltatix.activity.MoreSetActivity;
import com.br.soltatix.activity.MyCardActivity;
import com.br.soltatix.activity.MyCertificateActivity;
import com.br.soltatix.activity.MyDataActivity;
import com.br.soltatix.activity.MyDataNewActivity;
import com.br.soltatix.activity.My_Info_ListActivityOld;
import com.br.soltatix.activity.QQServiceWeiViewActivity;
import com.br.soltatix.activity.RecommendActivity;
import com.br.soltatix.activity.ShareH5WebViewActivity;
import com.br.soltatix.activity.UpgradeActivity;
import com.br.soltatix.appconfig.Constant;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpFragment;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.LoadingImgUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 我的界面
 */

public class MineFragment extends MvpFragment {

    /**
     * Root view, created once and reused when the view is recreated; a non-null value also means
     * the receiver was registered.
     */
    private View inflate;
    private LayoutInflater inflater;

    /**
     * No presenter; the page reads its data straight from spConfig.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same inflate view is handed back on the next onCreateView, and a view still attached
        // to its previous container cannot be added to a new one, so it is removed here.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        parent.removeView(inflate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which runs only on the first onCreateView;
        // the receiver therefore stays registered until the fragment itself is destroyed.
        if (inflate != null) {
            mActivity.unregisterReceiver(receiver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds the fields and registers the receiver; later calls
        // reuse the existing view and its bindings.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_mine, container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, inflate);
            initView();
        }
        return inflate;
    }

    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_zh)
    TextView mineZh;
    @BindView(R.id.mine_myjb_text)
    TextView mineMyjbText;
    @BindView(R.id.mine_myjb)
    LinearLayout mineMyjb;
    @BindView(R.id.mine_tjr_text)
    TextView mineTjrText;
    @BindView(R.id.mine_tjr)
    LinearLayout mineTjr;
    @BindView(R.id.mine_smrz_text)
    TextView mineSmrzText;
    @BindView(R.id.mine_smrz)
    LinearLayout mineSmrz;
    @BindView(R.id.mine_ScrollView)
    ScrollView mineScrollView;
    @BindView(R.id.mine_yhk_text)
    TextView mineYhkText;
    @BindView(R.id.mine_yhk)
    LinearLayout mineYhk;
    @BindView(R.id.mine_kf)
    LinearLayout mineKf;
    @BindView(R.id.mine_gy)
    LinearLayout mineGy;
    @BindView(R.id.mine_set)
    LinearLayout mineSet;
    @BindView(R.id.mine_mydata)
    LinearLayout mineMydata;
    @BindView(R.id.mine_tjr_kj)
    LinearLayout mineTjrKj;
    /**
     * Last verification status code read by setUserData.
     */
    private String state;


    /**
     * Refreshes the page when the relogin broadcast arrives. isAdded skips the update while the
     * fragment is not attached to its activity. Unlike setsx, it runs at once and leaves the
     * referrer row's visibility unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isAdded()){
                setUserData();
                LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
                String head_img = profile.getHeadpic();
                LoadingImgUtils.DownImageY(mActivity,head_img,mineHead);
                mineYhkText.setText(spConfig.getUserInfo().getProfile().getBank_num()+"张");
                mineTjrText.setText(spConfig.getUserInfo().getProfile().getRecommend_name()+"  "+spConfig.getUserInfo().getProfile().getRecommend_mobile());
            }

        }
    };
    /**
     * Adds the bounce effect to the scroll view and registers the receiver on the activity for
     * Constant.RELOGIN; onDestroy unregisters it.
     */
    private void initView() {
        initVerticalScrollView(mineScrollView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RELOGIN);
        mActivity.registerReceiver(receiver,intentFilter);
    }

    private void initVerticalScrollView(ScrollView scrollView) {
        //设置回弹效果
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so data changed while another activity was in front is
        // shown.
        setsx();
    }

    /**
     * Stored user info counts as being logged in; null means guest.
     */
    private boolean isLoginedMethod() {
        if (spConfig.getUserInfo()==null){
            return false;
        }
        return true;
    }

    /**
     * 填充用户数据
     */
    private void setUserData(){
        LoginTes.DataBean userInfo = spConfig.getUserInfo();

        state = userInfo.getProfile().getStatus();

        // Status codes map to labels: "0" pending review in yellow, "1" passed in black, "2"
        // incomplete, "-1" frozen and "3" rejected in red. Any other code leaves the label text
        // and color as they were.
        if(state.equals("0")) {
            mineSmrzText.setText("待审核");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.yellow));
        }else if(state.equals("1")) {
            mineSmrzText.setText("已通过");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.text_black_color));
        }else if(state.equals("2")) {
            mineSmrzText.setText("未完善");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else if(state.equals("-1")){
            mineSmrzText.setText("冻结");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }else if(state.equals("3")) {
            mineSmrzText.setText("审核不通过");
            mineSmrzText.setTextColor(mActivity.getResources().getColor(R.color.red_text));
        }

        // An empty nickname gives the account prefix plus the mobile only; otherwise the line
        // reads nickname, two spaces, then mobile.
        if(userInfo.getProfile().getNickname().equals("")) {
            mineZh.setText("账号： " + userInfo.getProfile().getMobile());
        }else {
            mineZh.setText(userInfo.getProfile().getNickname() + "  " + userInfo.getProfile().getMobile());
        }
        // The level name fills the membership row and the real name fills the name field.
        String lvName = userInfo.getProfile().getLevel().getName();
        mineMyjbText.setText(lvName);
        mineName.setText(userInfo.getProfile().getName());
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.mine_myjb, R.id.mine_tjr,R.id.mine_smrz, R.id.mine_yhk,R.id.mine_kf, R.id.mine_gy, R.id.mine_set,R.id.mine_mydata,R.id.mine_ckjsk})
    public void onViewClicked(View view) {
        // Each case first calls isLoginedMethod and shows the login dialog when no user data is
        // stored.
        switch (view.getId()) {
            case R.id.mine_myjb:
                //会员升级
                if (isLoginedMethod()) {
                    startIntent(mActivity, UpgradeActivity.class);
                } else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.mine_tjr:
                //推荐人
                try {
                    if (isLoginedMethod()) {
                        if (spConfig.getUserInfo().getProfile().getRecommend_privacy().equals("1")){
                            startIntent(mActivity, RecommendActivity.class);
                        }else {
                            ShowDialog("推荐人未开放查看权限");
                        }
                    } else {
                        ShowLoginDialog("请先登录");
                    }
                }catch (Exception e){
                    ShowDialog("推荐人未开放查看权限");
                }

                break;
            case R.id.mine_ckjsk:
                //查看结算卡
                if (isLoginedMethod()) {
                    // With authentication_auth "1", either the new status data (bank and info both
                    // "1") or the old status data (img_step1 and info both "1") opens the card
                    // page. && binds tighter than ||, so the test reads (A && B) || (C && D).
                    if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().equals("1")){
                        if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")&&spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")||(spConfig.getUserInfo().getProfile().getStatus_data().getImg_step1().equals("1") && spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("1"))){
                            startIntent(mActivity,JskInfoActivity.class);
                         } else {
                            ShowDialog("您的账号未完善结算卡信息");
                        }
                    }else {
                        // Otherwise only the new status data counts, and only when status_flag is
                        // "1"; with any other status_flag the click does nothing.
                        if (spConfig.getUserInfo().getProfile().getStatus_flag().equals("1")){
                            if (spConfig.getUserInfo().getProfile().getStatus_data_new().getBank().equals("1")&&spConfig.getUserInfo().getProfile().getStatus_data_new().getInfo().equals("1")){
                                startIntent(mActivity,JskInfoActivity.class);
                            }else{
                                ShowDialog("您的账号未完善结算卡信息");
                            }
                        }
                    }

                } else {
                    ShowLoginDialog("请先登录");
                }
                 break;
            case R.id.mine_smrz:
                //实名认证
                if (isLoginedMethod()){
                    // authentication_auth is trimmed before the comparison; when it is "1" the
                    // certificate page opens. Otherwise the old status info picks the new data
                    // entry page for "0" and the old info list for any other value.
                    if (spConfig.getUserInfo().getGlobal().getAuthentication_auth().trim().equals("1")){
                        startIntent(mActivity, MyCertificateActivity.class);
                    }else {
                        if (spConfig.getUserInfo().getProfile().getStatus_data().getInfo().equals("0")){
                            startIntent(mActivity, MyDataNewActivity.class);
                        }else {
                            startIntent(mActivity, My_Info_ListActivityOld.class);
                        }
                    }
                }else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.mine_yhk:
                //查看银行卡
                if (isLoginedMethod()) {
                    startIntent(mActivity, MyCardActivity.class);
                }else {
                    ShowLoginDialog("请先登录");
                }
                break;
            case R.id.mine_kf:
                //我的客服
                if (isLoginedMethod()) {
                    // The customer-service page gets only a title in its bundle.
                    Bundle bundle_QQ = new Bundle();
                    bundle_QQ.putString("title","我的客服");
                    startIntentPost(mActivity, QQServiceWeiViewActivity.class,bundle_QQ);
                } else {
                    ShowLoginDialog("请先登录");
                }

                break;
            case R.id.mine_gy:
                //关于我们
                if (isLoginedMethod()){
                    // The about page takes its URL and share text from the global section of the
                    // login data.
                    Bundle bundle_link = new Bundle();
                    bundle_link.putString("url",spConfig.getUserInfo().getGlobal().getContent_us());
                    bundle_link.putString("title","关于我们");
                    bundle_link.putString("share_text",spConfig.getUserInfo().getGlobal().getAbout_us_title());
                    startIntentPost(mActivity, ShareH5WebViewActivity.class,bundle_link);
                }else{
                    ShowLoginDialog("请先登录");
                }

                break;
            case R.id.mine_set:
                //设置
                if (isLoginedMethod()) {
                    startIntent(mActivity, MoreSetActivity.class);
                }else {
                    ShowLoginDialog("请先登录");
                }

                break;
            case R.id.mine_mydata:
                //我的资料
                if (!isLoginedMethod()){
                    //未登陆
                    ShowLoginDialog("请先登录");
                }else{
                    Bundle bundle = new Bundle();
                    // is_ok is passed as true to the profile page.
                    bundle.putBoolean("is_ok",true);
                    startIntentPost(mActivity, MyDataActivity.class,bundle);
                }
                break;
                default: break;
        }
    }
    /**
     * Shows a notice dialog whose content is a single text view holding str1, sized in pixels from
     * the x12 dimension; both listener callbacks do nothing.
     */
    void ShowDialog(String str1) {
        DialogUtil mDialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
            }
            @Override
            public void cancle() {

            }
        });
        TextView expend1 = new TextView(mActivity);
        expend1.setText(str1);
        expend1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        mDialogUtil.setContent(expend1);
    }

    public void setsx(){
        // Defers the refresh by 100 ms through mineName's message queue.
        mineName.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginTes.DataBean userInfo = spConfig.getUserInfo();
                if(userInfo != null) {
                    // The referrer row is shown only when the global is_show_myrecommend flag is
                    // "1".
                    if (spConfig.getUserInfo().getGlobal().getIs_show_myrecommend().equals("1")){
                        mineTjrKj.setVisibility(View.VISIBLE);
                    }else{
                        mineTjrKj.setVisibility(View.GONE);
                    }
                    setUserData();
                    LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
                    String head_img = profile.getHeadpic();
                    LoadingImgUtils.DownImageY(mActivity, head_img, mineHead);
                    // A null bank count or referrer name leaves that label as it was. The count
                    // gets the card unit appended, so 2 shows as "2张".
                    if (userInfo.getProfile().getBank_num() != null) {
                        mineYhkText.setText(userInfo.getProfile().getBank_num() + "张");
                    }
                    if (userInfo.getProfile().getRecommend_name() != null) {
                        mineTjrText.setText(userInfo.getProfile().getRecommend_name() + "  " + userInfo.getProfile().getRecommend_mobile());
                    }
                }else{
                    // With no login data, every label is cleared, the name shows the guest label
                    // and the avatar resets to the default head image.
                    mineTjrKj.setVisibility(View.GONE);
                    mineName.setText("游客");
                    mineZh.setText("");
                    mineYhkText.setText("");
                    mineTjrText.setText("");
                    mineMyjbText.setText("");
                    mineSmrzText.setText("");
                    mineHead.setImageResource(R.mipmap.mr_head);
                }
            }
        },100);
    }

}
