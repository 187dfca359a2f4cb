/*
 * Binds PushMessageNew items to rows showing a truncated title, truncated content, a formatted add
 * time and an unread dot controlled by flag. update replaces the data and redraws. tabOne marks
 * one message read in Realm, records it through DBUtilsgzqNew.upData with its ids and 1, then
 * redraws.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.PushMessageNew;
import com.br.soltatix.broadcastreseiver.DBUtilsgzqNew;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MsgLibAdapter extends BaseQuickAdapter<PushMessageNew, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 0 lets the dot follow each item's read state; any other value hides it on every row.
     */
    private int flag;
    private ArrayList<PushMessageNew> messageList;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public MsgLibAdapter(@LayoutRes int layoutResId, @Nullable List<PushMessageNew> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
        messageList = (ArrayList<PushMessageNew>) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageNew item) {

        int type = item.getType();
        Log.e("type", type + "");
        Log.e("PushMessageitem", item.toString() + "");

        // For titles over 15 characters, type 3 keeps 14 characters and other types keep 15.
        // Content over 15 characters keeps 14 in both branches, followed by "...".
        if (type == 3) {
            String content = item.getContent();
            String title = item.getTitle();
            if (title.length() > 15) {
                String subcontent = title.substring(0, 14);
                helper.setText(R.id.item_tv, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv, item.getTitle());
            }
            if (content.length() > 15) {
                String subcontent = content.substring(0, 14);
                helper.setText(R.id.item_tv_content, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv_content, item.getContent());
            }
        } else {
            String title = item.getTitle();
            if (title.length() > 15) {
                String subcontent = title.substring(0, 15);
                helper.setText(R.id.item_tv, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv, item.getTitle());
            }
            String content = item.getContent();
            if (content.length() > 15) {
                String subcontent = content.substring(0, 14);
                helper.setText(R.id.item_tv_content, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv_content, item.getContent());
            }

        }
        if (flag == 0) {
            if (item.isRead()) {
                // setVisible hides the dot with INVISIBLE, so the dot keeps its space in the row's
                // layout.
                helper.setVisible(R.id.unread_circle_img, false);
            } else {
                helper.setVisible(R.id.unread_circle_img, true);
            }
        } else {
            helper.setVisible(R.id.unread_circle_img, false);
        }
        helper.setText(R.id.time_tv, ConvertTime.toMonthDayTime(item.getAddtime()));

    }

    public void update(ArrayList<PushMessageNew> list, int flag) {
        // flag changes before replaceData, so the rebind uses the new value.
        this.flag = flag;
        replaceData(list);
        notifyDataSetChanged();
    }

    //设置已读
    public void tabOne(final int position, final ArrayList<PushMessageNew> messageList) {
        // Indexes the list passed in, so position has to be valid for that list.
        final PushMessageNew pushMessage = messageList.get(position);
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                pushMessage.setRead(true);
            }
        });
        // Uses the ids of the same entry whose Realm object was just marked read.
        DBUtilsgzqNew.upData(messageList.get(position).getIds(), 1);
        // Rebinds the rows so that, when flag is 0, this item's dot is hidden.
        notifyDataSetChanged();
    }

}
