/*
 * Confirms the bank-reserved mobile number before a scan payment. onCreate keeps the order number,
 * payment api and amount from the intent. The confirm button runs check(), then postPutInfo posts
 * the number; on code 10000 it marks the stored profile's mobile status and calls Wx_QR_Code. That
 * second request picks its endpoint from api and, on success, forwards the returned url and amount
 * to WX_QR_NEW2Activity and closes. A single loading dialog from isShowDialog is shown before each
 * request and hidden in every response and error callback.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseInfo;
import com.br.soltatix.bean.entity.Wx_Pay_Info;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;

import java.util.Map;

public class CheckReservedMobileActivity extends MvpActivity implements View.OnClickListener {

    private ImageView img_left;
    private TextView text_title;
    private TextView check_tv_name, check_tv_idcard, check_tv_bank, check_tv_bankname;
    private EditText check_edit_bank_card_tel;
    private Button check_text_ok;

    /**
     * sno, api and money come from the intent extras "sn", "api" and "money", defaulting to empty
     * strings; only Wx_QR_Code reads them later.
     */
    private String sno, api,money;
    /**
     * The loading dialog is created lazily by isShowDialog and reused by both requests.
     */
    private DialogUtil loadDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_reserved_mobile);

        sno = this.getIntent().getExtras().getString("sn", "");
        api = this.getIntent().getExtras().getString("api", "");
        money= this.getIntent().getExtras().getString("money", "");

        initBar();

        initView();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private void initBar() {

        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams checkmobileToolbarLeft = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        checkmobileToolbarLeft.leftMargin = 30;
        toolbarLeft.setLayoutParams(checkmobileToolbarLeft);

        toolbarTitle.setText("手机验证");
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initView() {

        check_tv_name = (TextView) findViewById(R.id.check_tv_name);
        check_tv_idcard = (TextView) findViewById(R.id.check_tv_idcard);
        check_tv_bank = (TextView) findViewById(R.id.check_tv_bank);
        check_tv_bankname = (TextView) findViewById(R.id.check_tv_bankname);

        check_edit_bank_card_tel = (EditText) findViewById(R.id.check_edit_bank_card_tel);
        check_text_ok = (Button) findViewById(R.id.check_text_ok);

        // Name, id card, bank number and bank name are display-only values from the stored user
        // profile; only the mobile field is sent.
        check_tv_name.setText(spConfig.getUserInfo().getProfile().getName());
        check_tv_idcard.setText(spConfig.getUserInfo().getProfile().getCard_no());
        check_tv_bank.setText(spConfig.getUserInfo().getProfile().getBank_no());
        check_tv_bankname.setText(spConfig.getUserInfo().getProfile().getBank_name());

        check_text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.check_text_ok:
                next();
                break;
        }
    }

    /**
     * The non-empty check is the only guard before the request; the number's format is not checked
     * here.
     */
    private void next() {
        if (check()) {
             postPutInfo();
        }
    }
    /**提交基础资料*/
    private void postPutInfo(){
        // Because the dialog shown here stays up until hidden, every response and error path must
        // call isShowDialog(false).
        isShowDialog(true);
        RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
        Map<String,String> map=GetMap.getMap(this);
        map.put("bank_mobile", check_edit_bank_card_tel.getText().toString().trim() + "");
        GsonRequest<BaseInfo> gsonRequest = new GsonRequest<BaseInfo>(Request.Method.POST, WebSite.Get_leshuapay_Url,
                BaseInfo.class, new Response.Listener<BaseInfo>() {

            @Override
            public void onResponse(BaseInfo response) {
                isShowDialog(false);
                // Only the exact code string 10000 counts as success. On success the profile's
                // mobile status is set to "1" and saved before the second request starts, so the
                // stored flag stays updated even if the QR request later fails.
                if (response.getResult().getCode().equals("10000")){
                    LoginTes.DataBean dataBean = CheckReservedMobileActivity.this.spConfig.getUserInfo();
                    dataBean.getProfile().getStatus_data().setMobile("1");
                    CheckReservedMobileActivity.this.spConfig.saveUserInfo(dataBean);
                    Log.e("提交基础信息获取的数据",""+dataBean);
                    Wx_QR_Code();
                }else{
                    Toast.makeText(CheckReservedMobileActivity.this, response.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    // Any other code shows the server message and opens the failed screen, while
                    // this screen stays open underneath.
                    startIntent(CheckReservedMobileActivity.this,CheckReservedFailedActivity.class);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only hide the loading dialog. No message is shown, and the user
                // can tap confirm again.
                isShowDialog(false);
            }
        }, map);
        // Each attempt has a 10000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(gsonRequest);
    }

//获取微信二维码
private void Wx_QR_Code() {
    isShowDialog(true);
    RequestQueue requestQueue = MyApp.myApp.getRequestQueue();
    String url="";
    Map<String,String> map=GetMap.getMap(this);
    map.put("order_sn",sno);
    // The endpoint is chosen by exact match of api against four scan values.
    if (api.equals("weixinpay::scan")) {
        url=WebSite.Get_Bank_Wap_WeiXin;
    }else if (api.equals("wxpay::scan")){
        url=WebSite.WX_QR_URL;
    }else if(api.equals("wechatpay::scan")){
        url=WebSite.Get_WeChatPay_Url;
    }else if(api.equals("leshuapay::scan")){
        url=WebSite.Get_WeChatLeShuaPay_Url;
    }

    GsonRequest<Wx_Pay_Info> gsonRequest = new GsonRequest<Wx_Pay_Info>
            (Request.Method.POST, url,
                    Wx_Pay_Info.class, new Response.Listener<Wx_Pay_Info>() {

                @Override
                public void onResponse(Wx_Pay_Info response) {
                    isShowDialog(false);
                    // On success the QR url and amount go to the next screen in a bundle. This
                    // screen then finishes, so back does not return to it.
                    if (response.getResult().getCode().equals("10000")) {
                        String Wx_image_url = response.getData().getUrl();
                        Bundle bundle=new Bundle();
                        bundle.putString("url",Wx_image_url);
                        bundle.putString("money",money);
                        CheckReservedMobileActivity.this.startIntentPost(CheckReservedMobileActivity.this,WX_QR_NEW2Activity.class,bundle);
                        CheckReservedMobileActivity.this.finish();

                    }else{
                        // Failure codes and network errors both open ShowDialog, whose confirm and
                        // cancel both close the screen.
                        ShowDialog(response.getResult().getMsg().toString());
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            isShowDialog(false);
            ShowDialog("哎呀，出错了");
        }
    },map);
    gsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    requestQueue.add(gsonRequest);
}

    /**
     * Builds a prompt showing the given text in a TextView sized in pixels from dimen x12;
     * confirming or cancelling both finish the activity.
     */
    void ShowDialog(String content) {
        DialogUtil dialogUtil = new DialogUtil(this, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancle() {
                finish();

            }
        });
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));

        dialogUtil.setContent(textView);
    }

    private boolean check() {
        String str_bank_tel = check_edit_bank_card_tel.getText().toString();
        if (TextUtils.isEmpty(str_bank_tel)) {
            Toast.makeText(this, "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Passing true creates the dialog on first use and shows it. Passing false dismisses it only
     * when it exists and is showing, so calling false twice does nothing extra.
     */
    private void isShowDialog(boolean isShow){
        if (isShow){
            if (loadDialogUtil ==null){
                loadDialogUtil =new DialogUtil(this);
            }
            loadDialogUtil.show();
        }else{
            if (loadDialogUtil !=null && loadDialogUtil.isShow()){
                loadDialogUtil.dismiss();
            }
        }
    }
}
