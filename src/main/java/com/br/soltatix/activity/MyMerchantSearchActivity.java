/*
 * Collects a name and/or an account to search for, then starts MyMerchantSearchResultActivity with
 * them plus the lfid and level received from MyMerchantNextActivity. No presenter is created; the
 * screen only checks the input and launches the next activity.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

public class MyMerchantSearchActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_name_et)
    EditText inputNameEt;
    @BindView(R.id.input_account_et)
    EditText inputAccountEt;
    @BindView(R.id.search_mer_btn)
    Button searchMerBtn;
    /**
     * Read once in initView and forwarded unchanged to the result screen.
     */
    private String lfid;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant_search);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("搜索");
    }


    private void initView() {
        // These keys match the bundle sent by the search button of MyMerchantNextActivity.
        lfid = getIntent().getExtras().getString("lfid");
        level = getIntent().getExtras().getString("level");
    }

    @OnClick({R.id.toolbar_back, R.id.search_mer_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.search_mer_btn:
                // At least one field must be non-empty; text is not trimmed, so a single space
                // counts as input and passes this check.
                if(inputNameEt.getText().toString().equals("") && inputAccountEt.getText().toString().equals("")){
                    ShowToast(MyMerchantSearchActivity.this,"请至少输入一项查找信息");
                }else{
                    Intent intent = new Intent(mActivity,MyMerchantSearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    String name = inputNameEt.getText().toString();
                    String account = inputAccountEt.getText().toString();
                    // An empty field is sent as an empty string rather than left out, so the
                    // result screen always receives all four keys.
                    bundle.putString("name",name);
                    bundle.putString("lfid",lfid);
                    bundle.putString("level",level);
                    bundle.putString("account",account);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
}
