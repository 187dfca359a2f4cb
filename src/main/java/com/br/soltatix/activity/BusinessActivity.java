/*
 * Shows a menu of four merchant entries under a colored toolbar. Two entries open
 * ShareH5WebViewActivity with a url, title and share text read from the stored user info; the
 * other two open native screens. An entry that is not available shows a notice through ShowDialog2
 * instead of navigating.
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

public class BusinessActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.business_zysm)
    LinearLayout businessZysm;
    @BindView(R.id.business_dpgl)
    LinearLayout businessDpgl;
    @BindView(R.id.business_sjjj)
    LinearLayout businessSjjj;
    @BindView(R.id.business_frsm)
    LinearLayout businessFrsm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);

        initBar();
        initView();
    }

    /**
     * Empty; all setup happens in initBar and the bound click handler.
     */
    private void initView() {
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_icon_new);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("商家进件");
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarBg.setBackgroundColor(getResources().getColor(R.color.text));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.business_zysm, R.id.business_dpgl, R.id.business_sjjj,R.id.business_frsm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.business_zysm:
                // The bundle is filled before the check but used only when the rules url is not
                // empty.
                Bundle bundle = new Bundle();
                bundle.putString("title", "展业规则");
                bundle.putString("url", spConfig.getUserInfo().getGlobal().getExhibition_rules());
                bundle.putString("share_text", spConfig.getUserInfo().getGlobal().getExhibition_rules_share_title());
                // An empty rules url counts as not available and shows the notice.
                if (spConfig.getUserInfo().getGlobal().getExhibition_rules().equals("")) {
                    ShowDialog2("该功能暂未开放，敬请期待！");
                } else {
                    startIntentPost(mActivity, ShareH5WebViewActivity.class, bundle);
                }
                break;
            case R.id.business_dpgl:
                // Store management and merchant data share one gate: both open only when
                // merchant_auth is exactly "1"; otherwise the notice shows.
                if (spConfig.getUserInfo().getGlobal().getMerchant_auth().equals("1")) {
                    startIntent(mActivity, StoreMsgActivity.class);
                } else {
                    ShowDialog2("该功能暂未开放，敬请期待！");
                }
                break;
            case R.id.business_sjjj:
                if (spConfig.getUserInfo().getGlobal().getMerchant_auth().equals("1")) {
                    startIntent(mActivity, BusinessDataActivity.class);
                } else {
                    ShowDialog2("该功能暂未开放，敬请期待！");
                }
                break;
            case R.id.business_frsm:
                // Unlike the rules entry, this one opens the split url without checking whether it
                // is empty.
                Bundle bundle4 = new Bundle();
                bundle4.putString("url", spConfig.getUserInfo().getGlobal().getSplit_url());
                bundle4.putString("title", "分润说明");
                bundle4.putString("share_text", spConfig.getUserInfo().getGlobal().getMerchant_profit_title());
                startIntentPost(mActivity, ShareH5WebViewActivity.class, bundle4);
                break;
        }
    }

    /**
     * Builds a DialogUtil with the given message as its body. Both listener methods are empty, so
     * neither button runs any code here.
     */
    void ShowDialog2(String message) {
        DialogUtil dialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancle() {
            }
        });
        TextView content = new TextView(mActivity);
        content.setText(message);
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(mActivity, content, message);
    }

}
