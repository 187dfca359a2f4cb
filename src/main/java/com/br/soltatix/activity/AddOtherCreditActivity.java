/*
 * Collects a bank card number and, for one channel type, opens a web page to continue an order.
 * onCreate binds and configures the toolbar, wires the next button and copies the channel settings
 * from the launching intent's extras. A click on the button rejects an empty number or one shorter
 * than twelve characters, then selectPayWays branches on pt_type. For "0" it shows a notice. For
 * "1" it builds a URL from the server host, pt_url, the order number, the card number and the
 * platform id, starts YinLianWeiViewActivity with it, posts a CloseActivityEvent and finishes.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.CloseActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class AddOtherCreditActivity extends MvpActivity implements View.OnClickListener{
   @BindView(R.id.toolbar_left)
   ImageView       toolbarLeft;
   @BindView(R.id.toolbar_title)
   TextView        toolbarTitle;
   @BindView(R.id.toolbar)
   Toolbar         toolbar;
    private TextView text_title;
    private EditText ed_add_other_bank;
    private Button next_btn_add;
    /**
     * Filled from the intent extras in onCreate. Each stays null when there are no extras or its
     * key is absent.
     */
    private String pt_url,pt_type,code_url,bank_url,pt_name,sno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_credit);
        // Binding must come before initBar, which dereferences toolbar and toolbarLeft.
        ButterKnife.bind(this);
        initBar();
        initView();
        if (getIntent().getExtras() != null)
        {
            pt_url = getIntent().getExtras().getString("pt_url");
            pt_type = getIntent().getExtras().getString("pt_type");
            code_url = getIntent().getExtras().getString("code_url");
            bank_url = getIntent().getExtras().getString("bank_url");
            pt_name = getIntent().getExtras().getString("pt_name");
            sno = getIntent().getExtras().getString("sno");
        }

    }
    private void initBar()
    {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);

        // The cast requires toolbarLeft's parent to be a RelativeLayout. The margin of 30 is in
        // pixels.
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        l1.leftMargin = 30;
        toolbarLeft.setLayoutParams(l1);

        toolbarTitle.setText("请输入银行卡号");



    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView() {
        ed_add_other_bank = (EditText) findViewById(R.id.ed_add_other_bank);
        next_btn_add = (Button) findViewById(R.id.next_btn_add);
        next_btn_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.next_btn_add:
                // The text is not trimmed, so spaces count as characters both here and in the
                // length check.
                if (ed_add_other_bank.getText().toString().equals(""))
                {
                    ShowToast(this,"银行卡不能为空！");
                    return;
                }
                // For example, an 11-character entry is refused and a 12-character one passes.
                if (ed_add_other_bank.getText().toString().length() < 12){
                    ShowToast(this,"银行卡位数不正确");
                    return;
                }
                selectPayWays();

                break;
            default:
                break;
        }
    }

    private void selectPayWays()
    {
        Bundle bundle = new Bundle();
        // pt_type must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (pt_type)
        {
            case "0":
                Toast.makeText(getApplicationContext(),"该支付通道暂未开放！",Toast.LENGTH_LONG).show();
            break;

            case "1":
                // The card number is read from the edit field at click time. The order number and
                // platform id are joined after pt_url with '&'.
                String url = AppConfig.SERVER_HOST+pt_url+"&order_sn="+sno+"&credit_no="+ed_add_other_bank.getText()+"&pfid="+AppConfig.PFID;
                bundle.putString("url",url);
                bundle.putString("title",pt_name);
                startIntentPost(this, YinLianWeiViewActivity.class,bundle);
                // Announces on the default EventBus that this flow has moved on, just before this
                // screen finishes.
                EventBus.getDefault().post(new CloseActivityEvent(true));
                finish();
            break;

            // Any other pt_type value does nothing, and the screen stays open.
            default:



                break;

        }
    }



    /**
     * The toolbar back icon is bound through ButterKnife rather than handled in the onClick
     * switch.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
