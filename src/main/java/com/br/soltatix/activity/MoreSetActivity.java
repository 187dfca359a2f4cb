/*
 * Lets the user switch two push notices on and off: payment notices, held in skbos and sent as
 * request type "2", and split notices, held in frbos and sent as type "1". initView seeds both
 * flags from the stored profile. A tap flips one flag and its icon at once and sends the new value
 * through MoreSetPresenter.setSign. setSuccess writes both flags back into the stored user info.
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
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.MoreSetContract;
import com.br.soltatix.presenter.MoreSetPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;

import java.util.Map;

public class MoreSetActivity extends MvpActivity<MoreSetPresenter> implements MoreSetContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moreset_skts)
    LinearLayout moresetSkts;
    @BindView(R.id.moreset_skts_img)
    ImageView moresetSktsImg;
    @BindView(R.id.moreset_frts)
    LinearLayout moresetFrts;
    @BindView(R.id.moreset_frts_img)
    ImageView moresetFrtsImg;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    /**
     * In-memory switch states. "1" in the stored profile means on, and any other value means off.
     */
    private boolean frbos;
    private boolean skbos;
    private String[] status = {"未审核", "已开通", "信息不全", "初审通过", "冻结"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreset);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        //要将原来的返回按钮用自定义的重新设置
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("消息提醒设置");
    }

    private void initView() {
        // Needs a stored user with a profile, as both notice fields are read from it.
        LoginTes.DataBean.ProfileBean profile = spConfig.getUserInfo().getProfile();
        skbos = "1".equals(profile.getPayment_notice());
        frbos = "1".equals(profile.getSplit_notice());
        moresetSktsImg.setImageResource(skbos ? R.mipmap.bt_kai : R.mipmap.bt_guan);
        moresetFrtsImg.setImageResource(frbos ? R.mipmap.bt_kai : R.mipmap.bt_guan);
    }

    @Override
    protected MoreSetPresenter createPresenter() {
        return new MoreSetPresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.moreset_skts, R.id.moreset_frts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // The icon changes before the server answers, so the screen shows the requested state
            // straight away.
            case R.id.moreset_skts:
                skbos = !skbos;
                if (skbos) {
                    moresetSktsImg.setImageResource(R.mipmap.bt_kai);
                } else {
                    moresetSktsImg.setImageResource(R.mipmap.bt_guan);
                }
                // Type "2" marks the payment notice.
                updateStatus("2");
                break;
            case R.id.moreset_frts:
                frbos = !frbos;
                if (frbos) {
                    moresetFrtsImg.setImageResource(R.mipmap.bt_kai);
                } else {
                    moresetFrtsImg.setImageResource(R.mipmap.bt_guan);
                }
                // Type "1" marks the split notice.
                updateStatus("1");
                break;
        }
    }

    /**
     * Type "1" sends frbos as notice_auth, and any other type sends skbos. For example, switching
     * split notices on sends type "1" with notice_auth "1".
     */
    private void updateStatus(String status) {
        Map<String, String> map = GetMap.getMap(this);
        if (status.equals("1")) {
            if (frbos) {
                map.put("notice_auth", "1");
            } else {
                map.put("notice_auth", "0");
            }
        } else {
            if (skbos) {
                map.put("notice_auth", "1");
            } else {
                map.put("notice_auth", "0");
            }
        }
        map.put("type", status);
        // The result comes back through setSuccess or setFail.
        mvpPresenter.setSign(map);
    }

    @Override
    public void setSuccess(BaseData model) {
        // A failure code leaves the stored profile untouched and shows the message, and "登录失效"
        // also opens the login dialog.
        if (!GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        } else {
            // Both switches are kept: the one not sent still holds the stored value.
            LoginTes.DataBean data = spConfig.getUserInfo();
            data.getProfile().setPayment_notice(skbos ? "1" : "0");
            data.getProfile().setSplit_notice(frbos ? "1" : "0");
            spConfig.saveUserInfo(data);
            ShowToast(this, "设置成功");
        }
    }

    @Override
    public void setFail(String fail) {
        ShowToast(this, fail);
    }
}
