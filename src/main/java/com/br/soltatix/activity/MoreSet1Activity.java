/*
 * Settings screen where the toolbar area shows the combined size of two app data folders and a row
 * shows the stored version name. Other rows open notification settings, run a version check or log
 * out. Logout goes through a confirm dialog that resets the push alias and tags, clears the stored
 * user and returns to LoginActivity. As a MoreSetContract.View, setSuccess and setFail turn server
 * results into toasts.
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.entity.BaseData;
import com.br.soltatix.contract.MoreSetContract;
import com.br.soltatix.presenter.MoreSetPresenter;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.example.xlib.utils.FileUtil;
import com.example.xlib.utils.PackageUtils;

import java.util.Set;
import java.util.TreeSet;

public class MoreSet1Activity extends MvpActivity<MoreSetPresenter> implements MoreSetContract.View {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moreset_hc)
    TextView moresetHc;
    @BindView(R.id.moreset_ghphone)
    LinearLayout moresetGhphone;
    @BindView(R.id.moreset_ghjsk)
    LinearLayout moresetGhjsk;
    @BindView(R.id.moreset_bbh)
    TextView moresetBbh;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.moreset_exit)
    View moresetExit;
    @BindView(R.id.check_version_layout)
    LinearLayout checkVersionLayout;
    private boolean frbos;
    private boolean skbos;
    /**
     * Status labels indexed by the profile status number. "0" to "4" pick entries 0 to 4, and "-1"
     * is mapped to index 4 separately in dialog.
     */
    private String[] status = {"未审核", "已开通", "信息不全", "初审通过", "冻结"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreset1);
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
        toolbarTitle.setText("更多设置");
        // Both paths sit under the app's data directory, built from the process name: one is the
        // image disk cache and the other is the files folder.
        String imglj = "data/data/" + PackageUtils.getAppProcessName(this) + "/cache/image_manager_disk_cache";
        String sjklj = "data/data/" + PackageUtils.getAppProcessName(this) + "/files";
        long folderSize = FileUtil.getFileSize(imglj);
        long folderSize2 = FileUtil.getFileSize(sjklj);
        // The two sizes are summed and shown as a bare number with no unit. A negative total is
        // detected by the minus sign in its text and shown as "0", so -1 + 0 gives "-1", which
        // displays "0".
        long size = folderSize + folderSize2;
        String sizeStr = size + "";
        if (sizeStr.contains("-")) {
            moresetHc.setText("0");
        } else {
            moresetHc.setText(sizeStr);
        }

    }

    private void initView() {
        // Prefixes "V" to the "versionname" entry of SPConfig's stored version map.
        moresetBbh.setText("V" + SPConfig.getInstance(this).getVersionNameInfo().get("versionname"));

    }

    @Override
    protected MoreSetPresenter createPresenter() {
        return new MoreSetPresenter(this);
    }

    @OnClick({R.id.toolbar_back, R.id.moreset_ghphone, R.id.moreset_ghjsk, R.id.moreset_bbh, R.id.moreset_exit, R.id.check_version_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.moreset_ghphone:
                startIntent(mActivity, MoreSetActivity.class);
                break;
            // The version row does nothing on tap, and moreset_ghjsk falls through to default, so
            // it does nothing either.
            case R.id.moreset_bbh:
                break;
            case R.id.moreset_exit:
                dialog();
                break;
            case R.id.check_version_layout:
                // checkVersion runs while holding this activity's monitor.
                synchronized (this) {
                    checkVersion(mActivity, true);
                }
                break;
            default:
                break;
        }
    }

    private void dialog() {
        DialogUtil dialogUtil = new DialogUtil(this, "退出", 2, new DialogUtil.OnCancleAndConfirmListener() {
            @Override
            public void confirm() {
                //清空推送别名并按用户等级和状态设置标签
                LoginTes.DataBean dataBean = spConfig.getUserInfo();
                // Tags form a sorted set of the user's level name and one status label. Status "3"
                // adds "初审通过" and "-1" adds "冻结". parseInt needs a numeric status, and only 0 to 4
                // fall inside the array.
                Set<String> set = new TreeSet<>();
                set.add(dataBean.getProfile().getLevel().getName());
                String staString = dataBean.getProfile().getStatus();
                if (staString.equals("-1")) {
                    set.add(status[4]);
                } else {
                    set.add(status[Integer.parseInt(staString)]);

                }
                // The alias is set to the empty string. The callback ignores the outcome, so the
                // logout steps below run without waiting for it.
                JPushInterface.setAliasAndTags(MoreSet1Activity.this.getApplicationContext(), "", set, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                // The stored user is cleared only after its profile has been read for the tags
                // above.
                spConfig.clearUserInfo();
                startIntent(mActivity, LoginActivity.class);
                finish();
            }

            @Override
            public void cancle() {
            }
        });
        // The message view is sized in pixels from the x12 dimension and attached after the dialog
        // is built.
        TextView content = new TextView(this);
        content.setText("确定退出吗？");
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
        dialogUtil.setContent(content);
    }

    @Override
    public void setSuccess(BaseData model) {
        // A failure code with "数据为空" shows a generic no-data toast. Any other message is shown as
        // it is, and "登录失效" also opens the login dialog.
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
            ShowToast(this, "设置成功");
        }
    }

    @Override
    public void setFail(String model) {
        ShowToast(this, model);
    }
}
