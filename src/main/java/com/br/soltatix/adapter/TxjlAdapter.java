/*
 * Binds one withdrawal record per row. It shows the channel name with its fee rate as a percentage
 * and the fixed fee, the converted add time, a status label, the amount prefixed with a minus sign
 * in the yellow_new colour, and the platform name.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.entity.ProfitTxData;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TxjlAdapter extends BaseQuickAdapter<ProfitTxData.DataBean.ListBean, BaseViewHolder> {
    public TxjlAdapter(@LayoutRes int layoutResId, @Nullable List<ProfitTxData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitTxData.DataBean.ListBean item) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // The fee rate string is parsed as a double, multiplied by 100 and formatted to two
        // decimals. Example: "0.006" becomes 0.6, which formats as "0.60%".
        String bfb = df.format(Double.valueOf(item.getFee_rate()) * 100)+"%";
        helper.setText(R.id.Myaccountitem_listitem_ddh,item.getCt_name()+" 手续费"+bfb+"  提现费"+item.getFee_static());
        helper.setText(R.id.Myaccountitem_listitem_time, ConvertTime.toDateTime(item.getAddtime()));

        // Only "1" and "0" set the status text. Any other value clears the text the recycled
        // view last held.
        if (item.getStatus().equals("1")){
            helper.setText(R.id.Myaccountitem_listitem_state,"成功");
        }else if (item.getStatus().equals("0")){
            helper.setText(R.id.Myaccountitem_listitem_state,"处理中");
        }else {
            helper.setText(R.id.Myaccountitem_listitem_state,"");
        }

        // The minus sign is prepended as text, so the amount is shown as an outgoing sum whatever
        // sign the stored value has.
        helper.setText(R.id.Myaccountitem_listitem_money,"-"+item.getMoney());
        helper.setTextColor(R.id.Myaccountitem_listitem_money, MyApp.myApp.getResources().getColor(R.color.yellow_new));
        helper.setText(R.id.Myaccountitem_listitem_td,item.getPt_name());
    }
}
