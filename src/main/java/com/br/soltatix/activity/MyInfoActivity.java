/*
 * Shows the saved user's real-name profile read-only: after binding views, it fills the account,
 * name, bank and address fields from the stored profile and masks long ID and card numbers. The
 * two address rows are hidden when their stored values are empty, and the back button simply
 * finishes.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;

public class MyInfoActivity extends MvpActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_xian)
    View toolbarXian;
    @BindView(R.id.myinfo_zh)
    TextView myinfoZh;
    @BindView(R.id.myinfo_name)
    TextView myinfoName;
    @BindView(R.id.myinfo_num)
    TextView myinfoNum;
    @BindView(R.id.myinfo_card)
    TextView myinfoCard;
    @BindView(R.id.myinfo_address)
    TextView myinfoAddress;
    @BindView(R.id.myinfo_address_kj)
    LinearLayout myinfoAddressKj;
    @BindView(R.id.myinfo_bankname)
    TextView myinfoBankname;
    @BindView(R.id.myinfo_bankaddress)
    TextView myinfoBankaddress;
    @BindView(R.id.myinfo_bankaddress_kj)
    LinearLayout myinfoBankaddressKj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);

        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams lp;
        lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);

        toolbarTitle.setText("实名认证");

        LoginTes.DataBean.ProfileBean info = spConfig.getUserInfo().getProfile();
        // Each address row is hidden when its stored value is the empty string.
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
        if (info.getCard_no() != null && !info.getCard_no().equals("")) {
            // Values shorter than 16 characters show whole; longer ones keep the first 6 and last
            // 4 characters around seven asterisks, so an 18-character number shows as 6 + 7 + 4 =
            // 17 characters.
            if (info.getCard_no().length() < 16) {
                myinfoNum.setText(info.getCard_no());
            } else {
                String head = info.getCard_no().substring(0, 6);
                String tail = info.getCard_no().substring(info.getCard_no().length() - 4, info.getCard_no().length());
                String num = head + "*******" + tail;
                myinfoNum.setText(num);
            }
        }else{
            myinfoNum.setText("");
        }
        if (info.getBank_no() !=null&&!info.getBank_no().equals("")) {
            if (info.getBank_no().length() < 16) {
                myinfoCard.setText(info.getBank_no());
            } else {
                // Card numbers of 16 or more characters keep the first 4 and last 4 around ten
                // asterisks; a 19-digit number displays as 18 characters.
                myinfoCard.setText(info.getBank_no().substring(0, 4) + "**********" + info.getBank_no().substring(info.getBank_no().length() - 4, info.getBank_no().length()));
            }
        }else{
            myinfoCard.setText("");
        }

        myinfoAddress.setText(info.getBank_name());
        myinfoBankaddress.setText(info.getBank_address());


    }

    /**
     * Empty; all view setup happens in initBar.
     */
    private void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen only reads stored data.
        return null;
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
