/*
 * Binds fee rate rows, showing each fee_rate string as a percentage next to the card type name and
 * description.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.fee_rateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class BenefitGetMoneyAdapter extends BaseQuickAdapter<fee_rateInfo, BaseViewHolder> {

    public BenefitGetMoneyAdapter(@LayoutRes int layoutResId, @Nullable List<fee_rateInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, fee_rateInfo item) {
        // The string must parse as a double; a non-numeric value throws NumberFormatException.
        // DecimalFormat's percent pattern multiplies by 100, so "0.006" shows as "0.60%".
        double strFate = Double.valueOf(item.getFee_rate());
        DecimalFormat df = new DecimalFormat("0.00%");
        String str_fate = df.format(strFate);
        helper.setText(R.id.benefitgetmoney_listitem_fl, str_fate);
        helper.setText(R.id.benefitgetmoney_listitem_bank, item.getCt_name());
        helper.setText(R.id.benefitgetmoney_listitem_memo, item.getCt_desc());
    }
}
