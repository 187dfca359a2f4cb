/*
 * Shows the payment types available to the current user's level and forwards the chosen one to the
 * order payment screen. onCreate binds views, sets up the toolbar, builds an empty list adapter,
 * then asks the presenter for types. The presenter answers through getZfTypeSuccess or
 * getZfTypeFail. The success path filters the returned entries into pt_list_select, which both the
 * adapter and the click handler read, so a tapped position maps to the entry shown there. Picking
 * an entry starts Order_PayActivity with the incoming sn and money extras and closes this screen.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.SelectZfChannelAdapter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.SelectChannelModelBean;
import com.br.soltatix.contract.SelectChannelContract;
import com.br.soltatix.presenter.SelectChannelPresenter;
import com.br.soltatix.utils.GetMap;
import com.br.soltatix.utils.GetMsgCodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectChannelActivity extends MvpActivity<SelectChannelPresenter> implements SelectChannelContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.selectchannel_recyclerView)
    RecyclerView selectchannelRecyclerView;
    /**
     * Created once in initView over the initial empty list; later responses swap its data through
     * setNewData rather than replacing the adapter.
     */
    private SelectZfChannelAdapter mTestAdapter;

    private String sno, money;
    private List<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_list;
    /**
     * Types already accepted during the last filtering pass, used to keep one entry per type.
     */
    private ArrayList<String> pt_list_type;
    /**
     * Entries actually displayed; it starts empty so the adapter has a list before the response
     * arrives, and it is replaced wholesale on each success.
     */
    private ArrayList<SelectChannelModelBean.DataBean.ListBean.PtInfoBean> pt_list_select = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selet_channel);
        ButterKnife.bind(this);
        initBar();
        initView();
        getData();
    }

    /**
     * Request parameters are the common map from GetMap plus the user's level id under lfid. This
     * runs after initView, so the adapter exists by the time the presenter's callback fills it.
     */
    private void getData() {
        Map<String, String> map = GetMap.getMap(this);
        map.put("lfid", spConfig.getUserInfo().getProfile().getLevel().getId());
        mvpPresenter.getZfType(map);
    }

    @Override
    protected SelectChannelPresenter createPresenter() {
        return new SelectChannelPresenter(this);
    }


    private void initBar() {
        /** toobar */
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("选择支付类型");
    }

    private void initView() {
        // Both extras default to empty strings, but getExtras() itself must be non-null, so this
        // screen expects to be started with a bundle.
        sno = getIntent().getExtras().getString("sn", "");
        money = getIntent().getExtras().getString("money", "");

        selectchannelRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        selectchannelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTestAdapter = new SelectZfChannelAdapter(R.layout.selectzfchannel_listitem, pt_list_select);
        selectchannelRecyclerView.setAdapter(mTestAdapter);

        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field rather than the adapter; this lines up because getZfTypeSuccess
                // hands the same list object to setNewData.
                SelectChannelModelBean.DataBean.ListBean.PtInfoBean pt_info = pt_list_select.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("sn", sno);
                bundle.putString("money", money);
                bundle.putString("type_name", "扫码支付");
                bundle.putString("type_name2", pt_info.getPt_type_name());
                bundle.putString("type", pt_info.getPt_type());
                Log.e("type_name", pt_info.getPt_type_name());
                startIntentPost(SelectChannelActivity.this, Order_PayActivity.class, bundle);
                // Finishing here means going back from the payment screen skips this list.
                finish();
            }
        });
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void getZfTypeSuccess(SelectChannelModelBean model) {
        if (GetMsgCodeUtil.getInstance().isSucceed(model.getResult().getCode())) {
            pt_list = model.getData().getList().getPt_info();

            pt_list_type = new ArrayList<>();
            pt_list_select = new ArrayList<>();

            // Keeps the first entry of each pt_type and drops types 0, 1, 2, 5 and 6; for example,
            // types [3, 3, 1, 4] yield the first 3 entry and the 4 entry.
            for (int i = 0; i < pt_list.size(); i++) {

                if (!pt_list_type.contains(pt_list.get(i).getPt_type()) &&
                        !pt_list.get(i).getPt_type().equals("1") &&
                        !pt_list.get(i).getPt_type().equals("0") &&
                        !pt_list.get(i).getPt_type().equals("2") &&
                        !pt_list.get(i).getPt_type().equals("6") &&
                        !pt_list.get(i).getPt_type().equals("5")) {
                    pt_list_select.add(pt_list.get(i));
                    pt_list_type.add(pt_list.get(i).getPt_type());
                }
            }
            mTestAdapter.setNewData(pt_list_select);

        } else {
            // An empty-data message becomes a fixed no-data toast. Any other message is shown as
            // is, and a login-expired message also opens the login dialog.
            String msg = model.getResult().getMsg();
            if (msg.contains("数据为空")) {
                ShowToast(mActivity, "查无数据");
            } else {
                ShowToast(mActivity, msg);
                if (msg.contains("登录失效")) {
                    ShowLoginDialog("登录失效，请重新登录");
                }
            }
        }
    }

    @Override
    public void getZfTypeFail(String msg) {
        ShowToast(this, msg);
    }
}
