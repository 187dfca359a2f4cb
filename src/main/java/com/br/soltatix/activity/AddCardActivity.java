/*
 * Lets a signed-in user bind a bank card. The screen shows the profile name and a masked ID
 * number, takes the card details from a scanning activity or from typing after the change button
 * unlocks the fields, and collects a phone number. These go to the presenter's bindCard, which
 * reports back through bindCardSuccess or bindCardFail. On success the activity returns result
 * code 2. When it was started without the "can" extra, it also refreshes the cached bank-card list
 * and the user's card count in spConfig with a direct Volley request. Both card fields start
 * non-editable, so they get text from a scan result or after the change button is tapped.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.BankCardModelBean;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.AddCardContract;
import com.br.soltatix.netold.GsonRequest;
import com.br.soltatix.presenter.AddCardPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddCardActivity extends MvpActivity<AddCardPresenter> implements AddCardContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.addcard_scan)
    TextView addcardScan;
    @BindView(R.id.addcard_title)
    TextView addcardTitle;
    @BindView(R.id.addcard_change)
    TextView addcardChange;
    @BindView(R.id.addcard_name)
    TextView addcardName;
    @BindView(R.id.addcard_yh_et)
    EditText addcardYhEt;
    @BindView(R.id.addcard_yhkh_et)
    EditText addcardYhkhEt;
    @BindView(R.id.addcard_idcard)
    TextView addcardIdcard;
    @BindView(R.id.addcard_num_et)
    EditText addcardNumEt;
    @BindView(R.id.addcard_bind)
    Button addcardBind;
    //分享藤
    private Tencent mTencent;
    private BaseUiListener baseUiListener;
    /**
     * Read from the launching Intent's "can" extra; when it is null, a successful bind also calls
     * getUserBank to refresh the cached card list.
     */
    private String can;
    /**
     * Card type delivered by the scan under "StringCT". It stays empty if no scan result arrived,
     * and is sent as cardType either way.
     */
    private String stringCT="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        initBar();
        initView();
    }
    private void initBar() {
        can=getIntent().getStringExtra("can");
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams0.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams0);
        toolbarTitle.setText("添加银行卡");
    }
    private void initView() {
        // Both card fields start locked, so they are normally filled by onActivityResult; the
        // change button unlocks them for typing.
        setEditTextEditable(addcardYhEt,false);
        setEditTextEditable(addcardYhkhEt,false);
        addcardTitle.setText("*请绑定"+spConfig.getUserInfo().getProfile().getName()+"本人名下的银行卡");
        addcardName.setText("姓名: "+spConfig.getUserInfo().getProfile().getName());

        // Only the masked form from SubBank is displayed, while bindBank reads and sends the full
        // number from the profile.
        String idcard = spConfig.getUserInfo().getProfile().getCard_no();
        addcardIdcard.setText("身份证号码: "+SubBank(idcard));
    }
    /**
     * Keeps the first four and last four characters around a fixed "****", e.g. "ABCDEFGHIJ" gives
     * "ABCD****GHIJ". With four characters or fewer both parts stay empty and the result is just
     * "****".
     */
    public String SubBank(String num){
        String sub1="";
        String sub2="";
        int leg=num.length();
        if(leg>4){
             sub1=  num.substring(0,4);
              sub2= num.substring(leg-4,leg);
        }
        return sub1+ "****" +sub2;
    }
    //设置输入框是否可编辑
    private void setEditTextEditable(EditText editText, boolean isEditable) {
        if (isEditable) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
        }
    }
    /**
     * Holds the int array from the scan's "PicR" extra.
     */
    private int[] resultBitmapArray;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode: the scanning activity is expected to finish
        // with 10011, the same number used as the request code when it is launched.
        if (resultCode == 10011) {
            resultBitmapArray = data.getIntArrayExtra("PicR");
            char[] results = data.getCharArrayExtra("StringR");
            // The fields are filled only when the scan delivered card-number characters; the
            // bank-name and card-type extras are then trimmed directly.
            if (results != null) {
                String resultS = String.valueOf(results);
                addcardYhEt.setText(data.getStringExtra("StringBN").trim());
                stringCT=data.getStringExtra("StringCT").trim();
                addcardYhkhEt.setText(resultS.trim());
                Editable etext = addcardYhkhEt.getText();
                // Places the cursor after the last character so further editing continues at the
                // end.
                Selection.setSelection(etext, etext.length());
                return;
            }
        }
    }
    @Override
    protected AddCardPresenter createPresenter() {
        return new AddCardPresenter(this);
    }
    /**
     * A single ButterKnife handler serves four views. Scan launches the scanner for a result,
     * change unlocks both card fields and moves the cursor to the end of the first, back finishes,
     * and bind validates and submits.
     */
    @OnClick({R.id.addcard_scan, R.id.addcard_change, R.id.toolbar_back, R.id.addcard_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addcard_scan:
                Intent intent0 = new Intent(this, GetCreditCardInfoActivity.class);
                startActivityForResult(intent0, 10011);
                break;
            case R.id.addcard_change:
                setEditTextEditable(addcardYhEt, true);
                setEditTextEditable(addcardYhkhEt, true);
                Editable etext = addcardYhEt.getText();
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.addcard_bind:
                bindBank();
                break;
        }
    }
    private void bindBank() {
        // Every listed field must contain non-whitespace text, otherwise a toast asks for complete
        // information. Name and masked ID are display texts set in initView, so in practice the
        // bank fields and the phone decide.
        if (addcardYhEt.getText().toString().trim().length() > 0
                && addcardName.getText().toString().trim().length() > 0
                && addcardYhEt.getText().toString().trim().length() > 0
                && addcardYhkhEt.getText().toString().trim().length() > 0
                && addcardIdcard.getText().toString().trim().length() > 0
                && addcardNumEt.getText().toString().trim().length() > 0) {

            // Starts from GetMap's base parameters and adds the card fields; name and ID number
            // come from the cached profile, not from the display labels.
            Map<String, String> map = GetMap.getMap(this);
            map.put("name", spConfig.getUserInfo().getProfile().getName());
            // Card and phone values are sent untrimmed, although validation checked their trimmed
            // length.
            map.put("credit_no", addcardYhkhEt.getText().toString());
            map.put("credit_type", addcardYhEt.getText().toString());
            map.put("card_no", spConfig.getUserInfo().getProfile().getCard_no());
            map.put("mobile", addcardNumEt.getText().toString());
            map.put("credit_num", "123456");
            map.put("cardType",stringCT);
            // The outcome arrives asynchronously through bindCardSuccess or bindCardFail.
            mvpPresenter.bindCard(map);
        } else {
            ShowToast(mActivity, "请将信息填写完整");
        }
    }
    @Override
    public void bindCardSuccess(BaseData model) {

        // A non-success code is handled three ways. An empty-data message becomes a fixed no-data
        // toast, a login-expired message is shown and then opens the login dialog, and any other
        // message is shown as is.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {//登录失效，请重新登录
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            ShowToast(this,model.getResult().getMsg());
            Intent intent = new Intent();
            // Result code 2 tells the caller that the card was added.
            setResult(2, intent);
            // getUserBank only enqueues a request, so finish() runs right away; the response later
            // updates spConfig on its own.
            if (can == null) {
                getUserBank();
            }
            finish();
        }
    }
    @Override
    public void bindCardFail(String msg) {
        ShowToast(this, msg);
    }
    /**
     * Callback for the sharing calls; each of its three outcomes shows the same short toast.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(AddCardActivity.this.mActivity, "11", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError uiError) {
            Toast.makeText(AddCardActivity.this.mActivity, "11", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel() {
            Toast.makeText(AddCardActivity.this.mActivity, "11", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a share bundle with req_type 1, a title, a target link and an empty image list, then
     * hands it to mTencent with a fresh listener.
     */
    private void shareToQzone() {
        baseUiListener=new BaseUiListener();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "标题");
        params.putString("targetUrl", "https://invite.example/wap.php/reg/index/invite_mobile/00000000000/pfid/171/source/share");
        ArrayList<String> imageUrls = new ArrayList<String>();
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(mActivity, params, baseUiListener);
    }
    //分享藤
    private void onClickShare() {
        // Same pattern as shareToQzone but for a direct share, adding a summary, a single image
        // link and an app name.
        baseUiListener=new BaseUiListener();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "测试应用222222");
        mTencent.shareToQQ(mActivity, params, baseUiListener);
    }
    /**
     * Reloads the user's bank cards. On code "10000" the response data is saved, read back, and
     * the profile's bank_num is set to the list size as a string before the profile is saved
     * again: three cards give "3", a null or empty list gives "0". Other codes change nothing, and
     * network errors show the error text in a toast.
     */
    private void getUserBank() {
        RequestQueue mQueue = MyApp.myApp.getRequestQueue();
        Map<String, String> map = GetMap.getMap(this);
        GsonRequest<BankCardModelBean> request = new GsonRequest<>(Request.Method.POST, WebSite.Get_Bank_url, BankCardModelBean.class,
                new Response.Listener<BankCardModelBean>() {
                    @Override
                    public void onResponse(BankCardModelBean response) {
                        if (response.getResult().getCode().equals("10000")) {
                            spConfig.saveUserBank(response.getData());
                            List<BankCardModelBean.DataBean.ListBean> list1;
                            list1 = spConfig.getUserBank().getList();
                            //相应更改用户信息中的银行卡数
                            LoginTes.DataBean userInfo = spConfig.getUserInfo();
                            if (list1 != null && list1.size() != 0) {
                                userInfo.getProfile().setBank_num(list1.size() + "");
                            } else {
                                userInfo.getProfile().setBank_num("0");
                            }
                            spConfig.saveUserInfo(userInfo);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShowToast(AddCardActivity.this.mActivity, error.toString());
            }
        }, map);
        // 10-second initial timeout with one retry and backoff multiplier 1.0, so the retry gets
        // 10000 + 10000 × 1.0 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        mQueue.add(request);
    }
}
