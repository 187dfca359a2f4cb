/*
 * Binds rate rows for one pt entry: its short name and icon fill the header, and two column
 * containers are filled with rate, fixed-fee and per-transaction-limit rows built from ct_info.
 * Entries with ctid "10" go into linear1 and ctid "11" into linear2; other ctids are skipped. A
 * null or empty list puts a "——" placeholder in each column. A one-entry list gets a placeholder
 * in the column it does not fill.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.bean.RateModelBean;
import com.br.soltatix.utils.BaseTools;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyRateAdapter extends BaseQuickAdapter<RateModelBean.DataBean.LevelListBean.PtInfoBean, BaseViewHolder> {

    public MyRateAdapter(@LayoutRes int layoutResId, @Nullable List<RateModelBean.DataBean.LevelListBean.PtInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateModelBean.DataBean.LevelListBean.PtInfoBean item) {
        helper.setText(R.id.fragment_update_text_bank,item.getPt_short_name());
        ImageView imageView =  helper.getView(R.id.iv_update_bank_icon);
        // The icon is loaded with the application context through DownImageW.
        LoadingImgUtils.DownImageW(MyApp.myApp,item.getPt_icon(),imageView);
        // The cast needs the bean's list to be an ArrayList at runtime; a null list passes the
        // cast and is handled by the null check below.
        ArrayList<RateModelBean.DataBean.LevelListBean.PtInfoBean.CtInfoBean> ct_list = (ArrayList<RateModelBean.DataBean.LevelListBean.PtInfoBean.CtInfoBean>) item.getCt_info();

        LinearLayout linear1 = helper.getView(R.id.fragment_update_linear_balance1);
        LinearLayout linear2 = helper.getView(R.id.fragment_update_linear_balance2);
        // Clearing is needed because a recycled row still holds the child views from its previous
        // item; without it rows would pile up on each bind.
        linear1.removeAllViews();
        linear2.removeAllViews();
        LinearLayout view = null;
        // Holds the ctid of the last entry looped over; the one-entry block below reads it to know
        // which column is already filled.
        String type_2 = "";
        String s = "";
        if (ct_list!=null&&ct_list.size()!=0) {
            for (int j = 0; j < ct_list.size(); j++) {
                type_2 = ct_list.get(j).getCtid();
                // Entries with the same ctid all land in the same column, so one column can hold
                // several rows.
                if (ct_list.get(j).getCtid().equals("10")) {
                    // Inflated with a null parent, so the root layout params from XML are dropped;
                    // that is why they are set explicitly before adding.
                    view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                    TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                    TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                    // The rate is a fraction scaled to a percent with two decimals, e.g. "0.0038"
                    // gives 0.38 and shows "0.38%".
                    text_fate.setText(String.format("%.2f", Float.parseFloat(ct_list.get(j).getFee_rate()) * 100) + "%");
                    text_fate.setTextColor(MyApp.myApp.getResources().getColor(R.color.text_black_color));
                    // Only the exact string "0.00" means no limit; "0" or "0.0" go on to the
                    // numeric checks. Limits of 10000 or more get the 万 suffix after
                    // BaseTools.NumToWanNew; smaller ones get only "/笔".
                    if (ct_list.get(j).getMax().equals("0.00")) {
                        text_limit.setText("单笔无限制");
                    } else if (Double.parseDouble(ct_list.get(j).getMax()) >= 10000) {
                        text_limit.setText(BaseTools.NumToWanNew(ct_list.get(j).getMax()) + "万/笔");
                    } else {
                        text_limit.setText(BaseTools.NumToWanNew(ct_list.get(j).getMax()) + "/笔");
                    }
                    s = ct_list.get(j).getFee_static();
                    text_fee.setText(s + "元/笔");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    linear1.addView(view);

                } else if (ct_list.get(j).getCtid().equals("11")) {
                    // Builds the same row as the "10" branch but for the second column; the fields
                    // are set in a different order with the same result.
                    view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                    TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                    TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                    text_fate.setText(String.format("%.2f", Float.parseFloat(ct_list.get(j).getFee_rate()) * 100) + "%");
                    text_fate.setTextColor(MyApp.myApp.getResources().getColor(R.color.text_black_color));
                    s = ct_list.get(j).getFee_static();
                    text_fee.setText(s + "元/笔");
                    if (ct_list.get(j).getMax().equals("0.00")) {
                        text_limit.setText("单笔无限制");
                    } else if (Double.parseDouble(ct_list.get(j).getMax()) >= 10000) {
                        text_limit.setText(BaseTools.NumToWanNew(ct_list.get(j).getMax()) + "万/笔");
                    } else {
                        text_limit.setText(BaseTools.NumToWanNew(ct_list.get(j).getMax()) + "/笔");
                    }
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    linear2.addView(view);
                }
            }

        }else {
            // Null or empty list: two placeholder rows, the first (i == 0) into linear2 and the
            // second into linear1, so each column shows "——" for all three fields.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                    TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                    TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                    text_fate.setText("——");
                    text_fee.setText("——");
                    text_limit.setText("——");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    linear2.addView(view);
                } else if (i == 1) {
                    view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                    TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                    TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                    text_fate.setText("——");
                    text_limit.setText("——");
                    text_fee.setText("——");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    linear1.addView(view);

                }

            }

        }

        // only one type present: fill the other column with a placeholder
        if (ct_list!=null&&ct_list.size()==1){
            // type_2 is the ctid of the only entry; if it is neither "10" nor "11", the loop
            // placed nothing and this block adds nothing, so both columns stay empty.
            if (type_2.equals("10")){
                view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                text_fate.setText("——");
                text_fee.setText("——");
                // The placeholder's limit shows the no-limit text when the one real entry's max is
                // "0.00"; otherwise it shows "——".
                if (ct_list.get(0).getMax().equals("0.00")) {
                    text_limit.setText("单笔无限制");
                } else {
                    text_limit.setText("——");
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The real "10" entry filled linear1, so the placeholder goes into linear2.
                linear2.addView(view);
            }else if (type_2.equals("11")){
                view = (LinearLayout) LayoutInflater.from(MyApp.myApp).inflate(R.layout.update_new_item_text, null);
                TextView text_fate = view.findViewById(R.id.update_item_text_fate);
                TextView text_fee =    view.findViewById(R.id.update_item_text_charge);
                TextView text_limit =    view.findViewById(R.id.update_item_text_fee);
                text_fate.setText("——");

                if (ct_list.get(0).getMax().equals("0.00")) {
                    text_limit.setText("单笔无限制");
                } else {
                    text_limit.setText("——");
                }

                text_fee.setText("——");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // In the mirror case the real "11" entry filled linear2, so linear1 gets the
                // placeholder.
                linear1.addView(view);
            }
        }
    }
}
