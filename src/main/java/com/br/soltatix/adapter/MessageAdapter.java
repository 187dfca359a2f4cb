/*
 * Binds PushMessage items to rows showing a truncated title, truncated content, a formatted add
 * time and an unread dot whose visibility depends on flag. update swaps the data and flag
 * together. tabOne marks one message read in Realm, passes its ids to DBUtilsgzq.upData, then
 * redraws so the dot refreshes.
 */
package com.br.soltatix.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.br.soltatix.R;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.broadcastreseiver.DBUtilsgzq;
import com.br.soltatix.utils.ConvertTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<PushMessage, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 0 makes the unread dot follow each item's read state; any other value hides the dot on every
     * row.
     */
    private int flag;
    private ArrayList<PushMessage> messageList;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<PushMessage> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
        messageList = (ArrayList<PushMessage>) data;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, PushMessage item) {


        int type = item.getType();
        Log.e("type", type + "");
        Log.e("PushMessageitem", item.toString() + "");

        String title = item.getTitle();
        // A missing title falls back to "其他消息". Content has no such fallback before its length is
        // read.
        if (title == null) {
            title = "其他消息";
        }

        // Titles over 15 characters are cut to 14 characters plus "..." when type is 3, and to 15
        // characters otherwise. Content over 15 characters is cut to 14 in both branches. For
        // example, a 20-character type-3 title shows 14 characters then "...", 17 characters in
        // all.
        if (type == 3) {

            String content = item.getContent();
            if (title.length() > 15) {
                String subcontent = title.substring(0, 14);
                helper.setText(R.id.item_tv, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv, title);
            }
            if (content.length() > 15) {
                String subcontent = content.substring(0, 14);
                helper.setText(R.id.item_tv_content, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv_content, item.getContent());
            }
        } else {
            if (title.length() > 15) {
                String subcontent = title.substring(0, 15);
                helper.setText(R.id.item_tv, subcontent + "...");
            } else {
                helper.setText(R.id.item_tv, title);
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
                // setGone(id, false) removes the dot from the layout and true shows it, so with
                // flag 0 only unread items show a dot.
                helper.setGone(R.id.unread_circle_img, false);
            } else {
                helper.setGone(R.id.unread_circle_img, true);
            }
        } else {
            helper.setGone(R.id.unread_circle_img, false);
        }
        // The add time is formatted by ConvertTime.toMonthDayTime.
        helper.setText(R.id.time_tv, ConvertTime.toMonthDayTime(item.getAddtime()));

    }

    public void update(ArrayList<PushMessage> list, int flag) {
        this.flag = flag;
        // flag is set before setNewData rebinds the rows, so the new rows are drawn with the new
        // flag.
        setNewData(list);
    }

    //设置已读
    public void tabOne(final int position, final ArrayList<PushMessage> messageList) {
        // Indexes the list passed in, not the adapter's own data, so position has to be valid for
        // that list.
        final PushMessage pushMessage = messageList.get(position);
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The read state is changed inside a Realm write transaction.
                pushMessage.setRead(true);
            }
        });
        String ids = messageList.get(position).getIds();
        Log.e("KKKKK", ids + "KKK");
        // Passes the same entry's ids to the database helper after the Realm update.
        DBUtilsgzq.upData(ids);
        // Rebinds all rows so that convert hides this item's dot when flag is 0.
        notifyDataSetChanged();

    }

}
