/*
 * Lists the user's account pay types, showing each channel's name and its balance.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.User_account_paytypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectChannelAdapter extends BaseQuickAdapter<User_account_paytypeInfo,BaseViewHolder> {


    public SelectChannelAdapter(@LayoutRes int layoutResId, @Nullable List<User_account_paytypeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User_account_paytypeInfo item) {
        // ptid must parse as an integer. A value of -1 binds nothing, so that row keeps its
        // layout's default text.
        int id= Integer.parseInt(item.getPtid());
        if (id!=-1) {
            helper.setText(R.id.selectchannel_listitem_bank,item.getPt_name());
            String money=item.getMoney();//余额
            // The balance string is parsed to a float and printed in Float's format, e.g. "12.50"
            // shows as 12.5, so it must be numeric.
            float f= Float.parseFloat(money);
            helper.setText(R.id.selectchannel_listitem_money,"余额："+f);

        }
    }

}
