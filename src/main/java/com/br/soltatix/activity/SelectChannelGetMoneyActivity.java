/*
 * Lists the account pay types passed in by the caller and, when one with a non-zero balance is
 * tapped, opens the withdrawal screen for it. No presenter or network call is involved: all data
 * comes from the starting intent's extras. The chosen item is forwarded with its fee rates and
 * balance, and the caller's split_usable value is passed on as max.
 */
package com.br.soltatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.adapter.SelectChannelAdapter;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.br.soltatix.bean.entity.fee_rateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class SelectChannelGetMoneyActivity extends MvpActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.selectchannel_recyclerView)
    RecyclerView selectchannelRecyclerView;
    /**
     * Serializable list from the paytype extra; the adapter and the click handler share it, so
     * positions line up.
     */
    private ArrayList<User_account_paytypeInfo> paytype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel_get_money);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: everything this screen shows arrives in the intent.
        return null;
    }

    private void initBar() {
        /** toobar */
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        lp.leftMargin = 30;
        toolbarLeft.setLayoutParams(lp);
        toolbarTitle.setText("选择通道");
    }

    private void initView() {
        paytype = (ArrayList<User_account_paytypeInfo>) getIntent().getExtras().getSerializable("paytype");
        selectchannelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectchannelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        SelectChannelAdapter mTestAdapter = new SelectChannelAdapter(R.layout.selectchannel_listitem, paytype);
        selectchannelRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                User_account_paytypeInfo useAccountPaytypeInfo = paytype.get(position);
                ArrayList<fee_rateInfo> fee_rate = useAccountPaytypeInfo.getFee_rate();
                // getMoney() must be a numeric string, since parseFloat throws otherwise. A value
                // of "0" or "0.00" gives 0 and only shows a toast, while "12.5" continues to the
                // withdrawal screen.
                if (Float.parseFloat(paytype.get(position).getMoney()) == 0) {
                    ShowToast(SelectChannelGetMoneyActivity.this, "没有可提现的余额！");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtra("ptid", useAccountPaytypeInfo.getPtid());
                    intent.putExtra("ct_name", "余额提现");
                    intent.putExtra("fee_rate", fee_rate);
                    // max comes from this screen's own starting intent, not from the chosen item,
                    // so the caller must pass split_usable.
                    intent.putExtra("max", getIntent().getExtras().getString("split_usable"));
                    intent.putExtra("money", useAccountPaytypeInfo.getMoney());
                    // The whole item also travels as a Serializable in the bundle, alongside the
                    // separate ptid and money extras.
                    bundle.putSerializable("useAccountPaytypeInfo", useAccountPaytypeInfo);
                    intent.putExtras(bundle);
                    intent.setClass(SelectChannelGetMoneyActivity.this, BenefitGetMoneyActivity.class);
                    startActivity(intent);
                    // Finishing means the withdrawal screen does not return here.
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
