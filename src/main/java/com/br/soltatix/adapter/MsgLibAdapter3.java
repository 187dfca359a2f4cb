/*
 * Binds push messages to list rows and marks them read. convert shortens each title and content
 * with "...", shows the unread dot only while flag is 0 and the message is unread, and fills the
 * time through ConvertTime. update swaps the rows and the flag in one call, so the dot rule always
 * follows the flag given last. tabOne sets one message read in a Realm transaction, reports its
 * ids to DBUtilsgzqNew with the code 3, then redraws so the next convert hides that dot.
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

public class MsgLibAdapter3 extends BaseQuickAdapter<PushMessageNew,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * 0 shows the unread dot for unread items; any other value hides it on every row.
     */
    private int flag;//判断是哪一个适配器
    private ArrayList<PushMessageNew> messageList;

    public MsgLibAdapter3(@LayoutRes int layoutResId, @Nullable List<PushMessageNew> data,int flag) {
        super(layoutResId, data);
        this.flag=flag;
        // data must be an ArrayList or null; any other List type makes this cast throw
        // ClassCastException.
        messageList = (ArrayList<PushMessageNew>) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PushMessageNew  item) {

        int type = item.getType();
        Log.e("type",type+"");
        Log.e("PushMessageitem",""+item.toString());
        // For type 3 a title or content longer than 15 characters keeps its first 14 plus "...":
        // 20 characters in gives 17 shown. Exactly 15 shows whole, and null throws on length().
        if (type == 3){
            String content = item.getContent();
            String title = item.getTitle();

            if( title.length()>15){
                String subcontent = title.substring(0, 14);
                helper.setText(R.id.item_tv,subcontent+"...");
            }else{
                helper.setText(R.id.item_tv, item.getTitle());
            }

            if( content.length()>15){
                String subcontent = content.substring(0, 14);
                helper.setText(R.id.item_tv_content,subcontent+"...");
            }else{
                helper.setText(R.id.item_tv_content, item.getContent());
            }

        }else{
            //内容过长，用省略号表示
            String title = item.getTitle();
            // Titles of other types keep 15 characters before "...", one more than content, which
            // keeps 14 here as well.
            if( title.length()>15){
                String subcontent = title.substring(0, 15);
                helper.setText(R.id.item_tv,subcontent+"...");
            }else{
                helper.setText(R.id.item_tv, item.getTitle());
            }

            String content = item.getContent();
            if( content.length()>15){
                String subcontent = content.substring(0, 14);
                helper.setText(R.id.item_tv_content,subcontent+"...");
            }else{
                helper.setText(R.id.item_tv_content, item.getContent());
            }
        }



        if (flag == 0) {
            if (item.isRead()) {
                helper.setVisible(R.id.unread_circle_img, false);
            }else {
                helper.setVisible(R.id.unread_circle_img, true);
            }
        }else {
            helper.setVisible(R.id.unread_circle_img, false);
        }
        helper.setText(R.id.time_tv, ConvertTime.toMonthDayTime(item.getAddtime()));

    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * @param list 修改息
     * @param flag 所有 未读 已读
     */
    public void update(ArrayList<PushMessageNew> list, int flag) {
        this.flag = flag;
        replaceData(list);
        notifyDataSetChanged();
    }

    /**
     * 已读
     */
    public void tabOne(int position, final ArrayList<PushMessageNew> messageList) {
        //更新数据库
        final PushMessageNew pushMessage = messageList.get(position);
        // setRead must run inside a Realm transaction to change a managed object;
        // executeTransaction runs and commits it before returning.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                pushMessage.setRead(true);
            }
        });

        // This adapter reports with code 3, where MsgLibAdapter2 uses 2 and MsgLibAdapter4 uses 4.
        DBUtilsgzqNew.upData(messageList.get(position).getIds(), 3);
        notifyDataSetChanged();//刷新adapter
    }
}
