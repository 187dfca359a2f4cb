/*
 * Lists upgrade levels from the presenter in a two-column grid, and a click on a child view of an
 * item calls nextStep with that level's id and upgrade fee. nextStep reads the stored profile
 * status: "2" and "0" show a notice dialog, and "1" shows a blocking progress dialog and posts the
 * upgrade request with the level id. When the response code is "10000", the returned order number,
 * the fee and fixed order labels are passed to Order_OtherPayActivity. The progress dialog is
 * closed after every response or error.
 */
package com.br.soltatix.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.Update_ListAdapter;
import com.br.soltatix.appconfig.WebSite;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.UpdateSpreadModelBean;
import com.br.soltatix.bean.entity.UpgradeData;
import com.br.soltatix.bean.entity.UpgradeInfo;
import com.br.soltatix.contract.UpDataSpreadContract;
import com.br.soltatix.presenter.UpDataSpreadPresenter;
import com.br.soltatix.utils.DialogUtil;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fetches the level list once in onCreate rather than on every resume, and the grid shows all
 * returned entries.
 */
public class Update_ListActivity extends MvpActivity<UpDataSpreadPresenter> implements UpDataSpreadContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.updatespread_recyclerView)
    RecyclerView updatespreadRecyclerView;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    private List<UpdateSpreadModelBean.DataBean.ListBean> list;
    /**
     * It cannot be cancelled, so it stays up while the order request is in flight; both request
     * callbacks dismiss it.
     */
    private ProgressDialog pb;
    /**
     * Read fresh from the stored profile on each tap, so a status change saved elsewhere takes
     * effect without reopening the screen.
     */
    private String is_examine; //审核状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update__list);
        // initView creates the progress dialog before getData starts the request, so it exists
        // before any list item can be tapped.
        initBar();
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        mvpPresenter.getLevel(map);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // The margin is in pixels, the same fixed offset the promotion screen uses.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("我要升级");
    }

    private void initView() {
        pb = new ProgressDialog(mActivity);
        pb.setMessage(mActivity.getResources().getString(R.string.get_order_sn));
        pb.setCancelable(false);
    }

    @Override
    protected UpDataSpreadPresenter createPresenter() {
        return new UpDataSpreadPresenter(this);
    }

    @Override
    public void getLevelSuccess(UpdateSpreadModelBean model) {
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
            // The click listener reads this field by position, so it must remain the same list the
            // adapter was built with.
            list = model.getData().getList();
            if (list != null) {
                updatespreadRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                updatespreadRecyclerView.setItemAnimator(new DefaultItemAnimator());
                Update_ListAdapter adapter = new Update_ListAdapter(R.layout.update_list_item, list);
                updatespreadRecyclerView.setAdapter(adapter);
                // BaseQuickAdapter fires this only for child views the adapter registers for
                // clicks, not for taps on the whole item.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // For example, a tap on a child view at position 1 sends list[1]'s id as
                        // lfid and its fee_upgrade as money.
                        nextStep(list.get(position).getId(), list.get(position).getFee_upgrade());
                    }
                });
            }
        }
    }

    @Override
    public void getLevelFail(String msg) {
        ShowToast(this, msg);
    }

    //查看账户审核状态
    private void nextStep(final String lfid, final String money) {
        is_examine = spConfig.getUserInfo().getProfile().getStatus();
        // Only the values "2", "0" and "1" lead anywhere; any other status does nothing. Both
        // dialog listeners are empty, so these dialogs only inform the user.
        if (is_examine.equals("2")) {
            DialogUtil dialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
                @Override
                public void confirm() {
                }

                @Override
                public void cancle() {
                }
            });
            TextView content = new TextView(mActivity);
            content.setText("请完善资料");
            // getDimension returns pixels, so the size is applied with the pixel unit to avoid
            // scaling it a second time.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.x12));
            dialogUtil.setContent(content);
        } else if (is_examine.equals("0")) {
            DialogUtil dialogUtil = new DialogUtil(mActivity, "提示", 1, new DialogUtil.OnCancleAndConfirmListener() {
                @Override
                public void confirm() {
                }

                @Override
                public void cancle() {
                }
            });
            TextView content = new TextView(mActivity);
            content.setText("还在审核中，请等待");
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.x12));
            dialogUtil.setContent(content);
        } else if (is_examine.equals("1")) {
            // The progress dialog is shown here and closed when the order request finishes.
            pb.show();
            getOrderSn(lfid, money);
        }


    }
    void getOrderSn(final String lfid,final String money){

        Map<String, String> params = GetMap.getMap(this);
        // lfid is the only key added to the base parameters.
        params.put("lfid", lfid);
        OkHttpUtils.post().url(WebSite.User_UpdateUrl).params(params)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mActivity, "请求失败", Toast.LENGTH_SHORT).show();
                        pb.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        // The TypeToken of a non-generic class resolves to the same type as
                        // UpgradeInfo.class.
                        Type type = new TypeToken<UpgradeInfo>() {
                        }.getType();
                        UpgradeInfo mInfo = gson.fromJson(response, type);
                        // Only the code "10000" opens the payment screen; any other code shows the
                        // server message instead.
                        if (mInfo.getResult().getCode().equals("10000")){
                            UpgradeData data = mInfo.getData();
                            String sn= data.getSn();


                            Bundle bundle = new Bundle();
                            bundle.putString("sn", sn);
                            bundle.putString("money", money);
                            bundle.putString("type_name", "付费升级");
                            // The type_name and order_type values are the same for every upgrade
                            // order; only sn and money change from one order to the next.
                            bundle.putString("order_type", "3");
                            startIntentPost(mActivity, Order_OtherPayActivity.class, bundle);
                        }else{
                            Toast.makeText(mActivity, mInfo.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Runs for both success and failure codes, and onError dismisses the
                        // dialog too, so it never stays on screen after a reply.
                        pb.dismiss();
                    }
                });
    }
}
