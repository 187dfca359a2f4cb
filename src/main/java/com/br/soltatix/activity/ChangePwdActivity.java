/*
 * Lets a signed-in user change the password. onViewClicked sends the confirm tap through check(),
 * which stops at the first failed rule and shows a toast, and postInfoMethod then builds the
 * request map and hands it to the presenter. The presenter answers through changeSuccess or
 * changeFail. On a success code the stored account info is rewritten with the new password and the
 * screen closes.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.ChangePwdContract;
import com.br.soltatix.presenter.ChangePwdPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.Map;

public class ChangePwdActivity extends MvpActivity<ChangePwdPresenter> implements ChangePwdContract.View {

    /**
     * The three inputs in form order: changepwdJmm is sent as old_password, changepwdXmm as
     * password and changepwdXmm1 as repassword.
     */
    @BindView(R.id.changepwd_jmm)
    EditText changepwdJmm;
    @BindView(R.id.changepwd_xmm)
    EditText changepwdXmm;
    @BindView(R.id.changepwd_xmm1)
    EditText changepwdXmm1;
    @BindView(R.id.changepwd_ok)
    TextView changepwdOk;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must run before initBar, which reads the bound toolbar views; called later,
        // those fields would still be null.
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams checkfailedToolbarLeft = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // Layout-param margins are in pixels, so the back icon sits 30 px from the left edge
        // whatever the screen density.
        checkfailedToolbarLeft.leftMargin=30;
        toolbarLeft.setLayoutParams(checkfailedToolbarLeft);
        toolbarTitle.setText("密码安全");

    }

    private void initView() {

    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    /**
     * One handler serves both bound views: confirm submits only when check() passes, and back just
     * closes the screen.
     */
    @OnClick({R.id.toolbar_back, R.id.changepwd_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changepwd_ok:
                if (check()) {
                    postInfoMethod();
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private void postInfoMethod() {
        // GetMap supplies the shared base parameters, and the three password fields are added on
        // top, each trimmed.
        Map<String, String> map = GetMap.getMap(this);
        map.put("old_password", changepwdJmm.getText().toString().trim() + "");
        map.put("password", changepwdXmm.getText().toString().trim() + "");
        map.put("repassword", changepwdXmm1.getText().toString().trim() + "");
        mvpPresenter.changPwd(map);
    }

    /**
     * Rules are tried in order and only the first failure shows its toast: empty old, empty new,
     * empty repeat, new under 6 chars, repeat under 6 chars, then a mismatch. Lengths and equality
     * use the untrimmed text, so for example a 5-char new password "abc12" is rejected before the
     * mismatch test is reached.
     */
    private boolean check() {
        boolean isSucce=true;
        if (TextUtils.isEmpty(changepwdJmm.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.old_pwd), Toast.LENGTH_SHORT).show();
            isSucce=false;
        } else if (TextUtils.isEmpty(changepwdXmm.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.new_pwd), Toast.LENGTH_SHORT).show();
            isSucce=false;
        } else if (TextUtils.isEmpty(changepwdXmm1.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.again_pws), Toast.LENGTH_SHORT).show();
            isSucce=false;
        } else if (changepwdXmm.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.new_pwd_length), Toast.LENGTH_SHORT).show();
            isSucce=false;
        } else if (changepwdXmm1.getText().toString().length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.new_pwd_length), Toast.LENGTH_SHORT).show();
            isSucce=false;
        } else if (!changepwdXmm1.getText().toString().equals(changepwdXmm.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.change_pwd_error), Toast.LENGTH_SHORT).show();
            isSucce=false;
        }
        return isSucce;
    }

    @Override
    public void changeSuccess(BaseData model) {
        // A non-success code still arrives here rather than in changeFail. The server message is
        // shown, except that an empty-data message is replaced by a fixed toast, and a
        // login-expired message also opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String res_msg = model.getResult().getMsg();
            if (res_msg.contains("数据为空")) {
                ShowToast(mActivity,"查无数据");
            }else {
                ShowToast(mActivity,res_msg);
                if (res_msg.contains("登录失效")){
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        }else{
            // Keeps the saved username and replaces the stored password with the trimmed new one,
            // the same value that was sent.
            spConfig.setAccountInfo(spConfig.getAccountInfo().get("username"),changepwdXmm.getText().toString().trim()+"");
            ShowToast(this,"修改成功");
            finish();
        }
    }

    @Override
    public void changeFail(String error) {
        // Failures reported by the presenter are only toasted, and the form stays open for another
        // try.
        ShowToast(this,error);
    }
}
