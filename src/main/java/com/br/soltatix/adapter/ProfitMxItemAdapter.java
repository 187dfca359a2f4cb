package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Profit detail rows of ProfitMxItemFragment; the rows are placeholders, so each shows its layout
 * as it is and binds no data.
 */
public class ProfitMxItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProfitMxItemAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Nothing is bound, so the data list only sets how many rows appear.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
