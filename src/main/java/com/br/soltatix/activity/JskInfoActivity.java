/*
 * Shows the signed-in user's settlement card details, taken from the profile stored in spConfig,
 * and opens a web page for changing the card. onCreate inflates the layout and lets ButterKnife
 * fill the @BindView fields. initBar then sets up the toolbar and copies profile values into the
 * text views, hiding the two optional rows when their values are empty. Long card and bank numbers
 * are masked so that only their ends show. Clicks on the back and change buttons arrive at
 * onViewClicked through the binding class.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.example.xlib.utils.PackageUtils;

public class JskInfoActivity extends MvpActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myinfo_zh)
    TextView myinfoZh;
    @BindView(R.id.myinfo_name)
    TextView myinfoName;
    @BindView(R.id.myinfo_num)
    TextView myinfoNum;
    @BindView(R.id.myinfo_card)
    TextView myinfoCard;
    @BindView(R.id.myinfo_bankname)
    TextView myinfoBankname;
    @BindView(R.id.myinfo_address)
    TextView myinfoAddress;
    @BindView(R.id.myinfo_bankaddress)
    TextView myinfoBankaddress;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.myinfo_address_kj)
    LinearLayout myinfoAddressKj;
    @BindView(R.id.myinfo_bankaddress_kj)
    LinearLayout myinfoBankaddressKj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsk_info);
        // Must run after setContentView and before initBar, because the bound fields stay null
        // until the layout exists and has been bound.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        // The cast expects toolbar_left to sit inside a RelativeLayout, and the margin of 30 is in
        // pixels, not dp.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft
                .getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("查看结算卡");
        LoginTes.DataBean.ProfileBean info = spConfig.getUserInfo().getProfile();
        // An empty bank_name hides the whole myinfo_address_kj row instead of showing a blank
        // value, and bank_address controls myinfo_bankaddress_kj the same way below.
        if (info.getBank_name().equals("")) {
            myinfoAddressKj.setVisibility(View.GONE);
        } else {
            myinfoAddressKj.setVisibility(View.VISIBLE);
        }
        if (info.getBank_address().equals("")) {
            myinfoBankaddressKj.setVisibility(View.GONE);
        } else {
            myinfoBankaddressKj.setVisibility(View.VISIBLE);
        }
        myinfoZh.setText(info.getMobile());
        myinfoName.setText(info.getName());
        myinfoBankname.setText(info.getBank());
        // A number shorter than 16 characters is shown whole. A longer one keeps its first 6 and
        // last 4 characters around seven asterisks, so the 19-character 6222021234567890123
        // becomes 622202*******0123. A null or empty number clears the field.
        if (info.getCard_no() != null && !info.getCard_no().equals("")) {
            if (info.getCard_no().length() < 16) {
                myinfoNum.setText(info.getCard_no());
                Log.e("info.getCard():", info.getCard_no());
            } else {
                String card = info.getCard_no().substring(0, 6) + "*******" + info.getCard_no().substring(info.getCard_no().length() - 4, info.getCard_no().length());
                myinfoNum.setText(card);
                Log.e("info.getCard(s):", card);
            }
        } else {
            myinfoNum.setText("");
        }
        // This masks the same way as card_no, but keeps only the first 4 characters and uses ten
        // asterisks, so 1234567812345678 shows as 1234**********5678.
        if (info.getBank_no() != null && !info.getBank_no().equals("")) {
            if (info.getBank_no().length() < 16) {
                myinfoCard.setText(info.getBank_no());
                Log.e("info.getBank_no():", info.getBank_no());
            } else {
                myinfoCard.setText(info.getBank_no().substring(0, 4) + "**********"
                        + info.getBank_no().substring(info.getBank_no().length() - 4, info.getBank_no().length()));
                Log.e("info.getBank_no(*****):", info.getBank_no().substring(0, 4) + "*******"
                        + info.getBank_no().substring(info.getBank_no().length() - 4, info.getBank_no().length()));
            }
        } else {
            myinfoCard.setText("");
        }
        myinfoAddress.setText(info.getBank_name());
        myinfoBankaddress.setText(info.getBank_address());
    }

    private void initView() {

    }

    /**
     * No presenter is created, and this screen reads its data straight from spConfig.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both ids are wired by JskInfoActivity_ViewBinding, and toolbar_back simply closes the
     * screen.
     */
    @OnClick({R.id.toolbar_back, R.id.myinfo_changge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.myinfo_changge:
                Bundle bundle = new Bundle();
                // The URL is the stored change_bankcard_url with pfid, the profile id as usid and
                // a url_scheme built from the app process name appended. Because these start with
                // &, the stored URL has to carry a query part already.
                bundle.putString("url", spConfig.getUserInfo().getGlobal().getChange_bankcard_url() + "&pfid="
                        + AppConfig.PFID + "&usid=" + spConfig.getUserInfo().getProfile().getId()+"&url_scheme=yunfu://"+ PackageUtils.getAppProcessName(this)+"/jump2");
                bundle.putString("title", "更换结算卡");
                Log.e("1111111111111",spConfig.getUserInfo().getGlobal().getChange_bankcard_url() + "&pfid="
                        + AppConfig.PFID + "&usid=" + spConfig.getUserInfo().getProfile().getId()+"&url_scheme=yunfu://"+ PackageUtils.getAppProcessName(this)+"/jump2");
                // ChangeBankWebViewActivity gets the page address and title through the bundle
                // keys url and title.
                startIntentPost(mActivity, ChangeBankWebViewActivity.class, bundle);
                break;
        }
    }
}
