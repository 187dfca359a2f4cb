/*
 * Binds each merchant entry to one list row, setting the name, address, status label and color,
 * icon and add time, then the action button's label and click target. The button is chosen first
 * by pp_status and then by status. pp_status "0" always leads to SelectSettleWaysActivity. "1"
 * uses MerDataInputActivity and MenDianUpLoadActivity, and "2" uses their Public counterparts.
 * Within "1" and "2", status picks a toast, a data re-entry screen or ExchangeDetailActivity. Data
 * leaves a row only through Intent extras: "merid", "mer_data" (the whole item), "is_ok" on the
 * status "3" paths, and "pos" and "title" for transaction details.
 */
package com.br.soltatix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.br.soltatix.MyApp;
import com.br.soltatix.R;
import com.br.soltatix.activity.ExchangeDetailActivity;
import com.br.soltatix.activity.MenDianUpLoadActivity;
import com.br.soltatix.activity.MenDianUpLoadPublicActivity;
import com.br.soltatix.activity.MerDataInputActivity;
import com.br.soltatix.activity.MerDataInputPublicActivity;
import com.br.soltatix.activity.SelectSettleWaysActivity;
import com.br.soltatix.bean.StoreMsgModelBean;
import com.br.soltatix.utils.ConvertTime;
import com.br.soltatix.utils.LoadingImgUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter calls convert for each row it binds. Row views can be reused for other items,
 * so every label, color and listener a row shows is set again in convert on each bind.
 */
public class StoreMsgItemAdapter extends BaseQuickAdapter<StoreMsgModelBean.DataBean.ListBean,BaseViewHolder> {

    /**
     * layoutResId must inflate a row that contains every view id looked up in convert, including
     * moreset_changepwd, the view that receives all action clicks.
     */
    public StoreMsgItemAdapter(@LayoutRes int layoutResId, @Nullable List<StoreMsgModelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    //重写抽象方法convert，用于设置控件的显示内容，实现界面和数据的绑定
    //item就是里面的对象，helper就是控件
    @Override
    protected void convert(BaseViewHolder helper, final StoreMsgModelBean.DataBean.ListBean item) {

        helper.setText(R.id.storemsgitem_listitem_name,item.getMerchant_name());//设置主标题
        helper.setText(R.id.storemsgitem_listitem_address,item.getDetailed_address());//设置子标题

        helper.setText(R.id.storemsgitem_listitem_state,item.getStatus_name());//设置状态

        ImageView img = helper.getView(R.id.storemsgitem_listitem_headimg);
        // The icon loader gets the application context from MyApp.myApp, not the row's context,
        // together with the shop_icon value and the target ImageView.
        LoadingImgUtils.DownImage(MyApp.myApp,item.getShop_icon(),img);//设置头像

        // Statuses "2" and "3" are the two whose action asks the merchant to enter data again, and
        // they get the red color. Every other status, including "0" (under review) and "1", uses
        // bill_bule; status "3", for example, is drawn red.
        if(item.getStatus().equals("2")||item.getStatus().equals("3")){
            helper.setTextColor(R.id.storemsgitem_listitem_state, MyApp.myApp.getResources().getColor(R.color.red));
        }else {
            helper.setTextColor(R.id.storemsgitem_listitem_state, MyApp.myApp.getResources().getColor(R.color.bill_bule));
        }

        // An addtime of "0" or "" means no time is recorded, so the time text is cleared instead
        // of being passed to toDateTime.
        if(item.getAddtime().equals("0")||item.getAddtime().equals("")){
            helper.setText(R.id.storemsgitem_listitem_time,"");//没有时间时不显示
        }else {
            helper.setText(R.id.storemsgitem_listitem_time, ConvertTime.toDateTime(item.getAddtime()));//设置文本
        }

        // Captured as a final local so the anonymous click listeners below can read it. It is the
        // row's position when this bind ran, and it is sent as the string extra "pos", so row 3
        // sends "3".
        final int position = helper.getPosition();//记住这个位置

            // pp_status is checked before status. With "0" the label is "完善商家资料" whatever the
            // status is, and the click sends only merid to SelectSettleWaysActivity.
            if(item.getPp_status().equals("0")){//等于0的时候是没有进行认证的商户，只可以进行认证
                helper.setText(R.id.storemsgitem_listitem_changedata,"完善商家资料");//设置文本
                helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Intent's context only resolves the target class; the launch goes through
                    // mContext, the adapter's own context, and no new-task flag is added.
                    Intent intent = new Intent(MyApp.myApp, SelectSettleWaysActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("merid",item.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);//跳转
                }
            });
        }else if(item.getPp_status().equals("1")) {//1个人商家

                // Read once at bind time and captured by the listeners below, so a click routes on
                // the image and bank flags the item held when this row was bound.
                final StoreMsgModelBean.DataBean.ListBean.PrivateDataBean private_data = item.getPrivate_data();
                // Under review: the label and the toast show the same text, and no screen is
                // opened.
                if(item.getStatus().equals("0")){//等于0的时候是已经认证过，但是在审核中的商户，不可进行任何操作
                    helper.setText(R.id.storemsgitem_listitem_changedata,"商家审核中");//设置文本
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext,"商家审核中",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if(item.getStatus().equals("3")){//等于3的时候是已经认证过，但是认证失败，可以重新进行认证了-修改商家资料
                    helper.setText(R.id.storemsgitem_listitem_changedata,"修改商家资料");//设置文本
                    // Routing rests on two flags. With imgs_status "0", bank_status "0" opens
                    // MerDataInputActivity and any other bank_status opens MenDianUpLoadActivity.
                    // With any other imgs_status, only bank_status "0" opens MerDataInputActivity.
                    // For example, imgs_status "0" with bank_status "1" opens the image upload
                    // screen.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(private_data.getImgs_status().equals("0")) {
                                if (private_data.getBank_status().equals("0")) { //跳转商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputActivity.class);
                                    Bundle bundle = new Bundle();
                                    // "is_ok" set to true appears only on the status "3" paths.
                                    // The status "2" paths send the same merid and mer_data
                                    // without it, so this key is the one difference between the
                                    // two intents.
                                    bundle.putBoolean("is_ok", true);
                                    // The whole item goes out as a Serializable. Every object it
                                    // references, such as its PrivateDataBean, has to serialize as
                                    // well, or the Intent fails when it is delivered.
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {//跳转门店图片上传
                                    Intent intent = new Intent(mContext, MenDianUpLoadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_ok", true);
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else {
                                if(private_data.getBank_status().equals("0")) {//跳转商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_ok", true);
                                    bundle.putString("merid",item.getId());
                                    bundle.putSerializable("mer_data", item);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                }else if(item.getStatus().equals("2")) {//等于2的时候是已经认证过，但是认证失败，可以重新进行认证了-完善商家资料
                    helper.setText(R.id.storemsgitem_listitem_changedata,"完善商家资料");//设置文本
                    // Same routing table as status "3", and also read from private_data, but no
                    // "is_ok" extra is added to any of these intents.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(private_data.getImgs_status().equals("0")) {
                                if (private_data.getBank_status().equals("0")) { //跳转商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {//跳转门店图片上传
                                    Intent intent = new Intent(mContext, MenDianUpLoadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else {
                                if(private_data.getBank_status().equals("0")) {//跳转商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid",item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                } else if(item.getStatus().equals("1")){//等于1的时候可以查询交易明细
                    // Only status "1" sets this label. The click carries the bind-time position,
                    // the merchant id and a fixed page title.
                    helper.setText(R.id.storemsgitem_listitem_changedata,"查看交易明细");//设置文本
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext,ExchangeDetailActivity.class);//跳转页面
                            Bundle bundle = new Bundle();
                            // Concatenating with an empty string turns the int into text, so
                            // position 0 becomes "0".
                            bundle.putString("pos",""+position);
                            bundle.putString("merid",item.getId());
                            bundle.putString("title","交易明细");
                            intent.putExtras(bundle);//传值
                            mContext.startActivity(intent);//跳转
                        }
                    });
                } else{
                    // Any status other than "0" to "3" gets the same click as status "1". This
                    // branch sets only the listener.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,ExchangeDetailActivity.class);//跳转页面
                            Bundle bundle = new Bundle();
                            bundle.putString("pos",""+position);
                            bundle.putString("merid",item.getId());
                            bundle.putString("title","交易明细");
                            intent.putExtras(bundle);//传值
                            mContext.startActivity(intent);//跳转
                        }
                    });
                }
            }else if(item.getPp_status().equals("2")){//等于2的时候是企业商家

                // The pp_status "2" branch follows the same status cases as "1" but targets the
                // Public activities. Its flags come from the same getPrivate_data object, held
                // here under the name public_data.
                final StoreMsgModelBean.DataBean.ListBean.PrivateDataBean public_data = item.getPrivate_data();
                // Same as the status "0" case above: only a toast, and no screen is opened.
                if(item.getStatus().equals("0")){//等于0的时候是已经认证过，但是在审核中的商户，不可进行任何操作
                    helper.setText(R.id.storemsgitem_listitem_changedata,"商家审核中");//设置文本
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext,"商家审核中",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if(item.getStatus().equals("3")){//等于3的时候是已经认证过，但是认证失败，可以重新进行认证了-修改商家资料
                    helper.setText(R.id.storemsgitem_listitem_changedata,"修改商家资料");//设置文本
                    // imgs_status "0" with bank_status "0" opens MerDataInputPublicActivity, and
                    // with any other bank_status it opens MenDianUpLoadPublicActivity. With any
                    // other imgs_status, only bank_status "0" opens MerDataInputPublicActivity.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(public_data.getImgs_status().equals("0")) {
                                if (public_data.getBank_status().equals("0")) { //跳转企业商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    // As on the status "3" paths above, "is_ok" true is what sets
                                    // this intent apart from the status "2" intent to the same
                                    // screen.
                                    bundle.putBoolean("is_ok", true);
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {//跳转企业门店图片上传
                                    Intent intent = new Intent(mContext, MenDianUpLoadPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_ok", true);
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else {
                                if(public_data.getBank_status().equals("0")) {//跳转企业商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_ok", true);
                                    bundle.putString("merid",item.getId());
                                    bundle.putSerializable("mer_data", item);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                }else if(item.getStatus().equals("2")) {//等于2的时候是已经认证过，但是认证失败，可以重新进行认证了-完善商家资料
                    helper.setText(R.id.storemsgitem_listitem_changedata,"完善商家资料");//设置文本
                    // Same routing as the status "3" case just above, without the "is_ok" extra.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(public_data.getImgs_status().equals("0")) {
                                if (public_data.getBank_status().equals("0")) { //跳转企业商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {//跳转企业门店图片上传
                                    Intent intent = new Intent(mContext, MenDianUpLoadPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid", item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else {
                                if(public_data.getBank_status().equals("0")) {//跳转企业商家资料录入
                                    Intent intent = new Intent(mContext, MerDataInputPublicActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mer_data", item);
                                    bundle.putString("merid",item.getId());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                } else if(item.getStatus().equals("1")){//等于1的时候可以查询交易明细
                    helper.setText(R.id.storemsgitem_listitem_changedata,"查看交易明细");//设置文本
                    // The details screen is the same ExchangeDetailActivity used above, with the
                    // same three extras, so it gets no pp_status to tell the two merchant branches
                    // apart.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext,ExchangeDetailActivity.class);//跳转页面
                            Bundle bundle = new Bundle();
                            bundle.putString("pos",""+position);
                            bundle.putString("merid",item.getId());
                            bundle.putString("title","交易明细");
                            intent.putExtras(bundle);//传值
                            mContext.startActivity(intent);//跳转
                        }
                    });
                } else{
                    // Fallback for any other status, matching the status "1" click. No label text
                    // is set in this branch.
                    helper.setOnClickListener(R.id.moreset_changepwd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,ExchangeDetailActivity.class);//跳转页面
                            Bundle bundle = new Bundle();
                            bundle.putString("pos",""+position);
                            bundle.putString("merid",item.getId());
                            bundle.putString("title","交易明细");
                            intent.putExtras(bundle);//传值
                            mContext.startActivity(intent);//跳转
                        }
                    });
                }
            }
    }
}
