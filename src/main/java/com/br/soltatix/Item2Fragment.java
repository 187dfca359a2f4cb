package com.br.soltatix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.soltatix.activity.FdddActivity;
import com.br.soltatix.bean.FateDetialModelBean;

/**
 * One page of the FdddActivity tab demo: lists the pay types and levels FdddActivity has loaded
 * into its static fee_really_list, or says there are none.
 */
public class Item2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item2, container, false);
        TextView text = (TextView) view.findViewById(R.id.item2_text);
        StringBuilder sb = new StringBuilder();
        // Reads FdddActivity's static list directly, so it must be non-null whenever this view is
        // built.
        for (FateDetialModelBean.DataBean type : FdddActivity.fee_really_list) {
            sb.append(type.getPt_type_name()).append('\n');
            // A type without levels prints only its own name.
            if (type.getLevel_list() != null) {
                for (FateDetialModelBean.DataBean.LevelListBean level : type.getLevel_list()) {
                    sb.append("    ").append(level.getName()).append('\n');
                }
            }
        }
        // Every type appends at least a newline, so the builder is empty only when the list is.
        text.setText(sb.length() == 0 ? "暂无费率数据" : sb.toString());
        return view;
    }
}
