/*
 * Sample-data adapter for the test list: it starts with five DataServer items and binds no fields,
 * so rows show upgrade_listitem as inflated.
 */
package com.br.soltatix;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TestAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    public TestAdapter() {
        super(R.layout.upgrade_listitem, DataServer.getSampleData(5));
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {

    }

    public void load(){
        DataServer.getSampleData(20);
        notifyDataSetChanged();
    }
}
