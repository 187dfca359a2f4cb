/*
 * Binds each rate-detail entry (a PtInfoBean) to a list row showing its short name, its icon and
 * two columns of fee rows built from its ct_info entries. getView reuses a row's Holder and clears
 * both fee containers. It then inflates one update_new_item_text row per entry: entries with ctid
 * "10" go into linear_balance1 and entries with ctid "11" into linear_balance2. Dash placeholder
 * rows fill both columns when ct_info is null or empty, and fill the missing column when ct_info
 * holds a single "10" or "11" entry. Icons load through the shared ImageLoader using the options
 * built in the constructor.
 */
package com.br.soltatix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.bean.FateDetialModelBean;
import com.br.soltatix.utils.BaseTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class FateDetialAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing rows. This may be null; getCount then reports 0, so getView and getItem are never
     * asked for a row.
     */
    private List<FateDetialModelBean.DataBean.LevelListBean.PtInfoBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public FateDetialAdapter(Context context, List<FateDetialModelBean.DataBean.LevelListBean.PtInfoBean> list) {
        this.context = context;
        this.list = list;
        // Takes the library's shared loader and initialises it with its default configuration
        // before any displayImage call in getView.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.yinlian) //加载图片时的图片
                .showImageForEmptyUri(R.mipmap.yinlian)   //没有图片资源时的默认图片
                .showImageOnFail(R.mipmap.yinlian)    //加载失败时的图片
                .cacheInMemory(true)    //启用内存缓存
                .cacheOnDisc(true)        //启用外存缓存
                .build();    //创建配置过的DisplayImageOptions对象
    }


    @Override
    public int getCount() {
        // Null-safe count. getItem and getView index list directly and depend on this bound.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /*listview 优化*/
    class Holder {

        private TextView text_bank;
        private ImageView iv_bank_icon;
        private TextView text_limit;
        private TextView layout_view;
        private LinearLayout linear_balance1;
        private LinearLayout linear_balance2;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;

        // A new row is inflated and its views are looked up once. A recycled row carries its
        // Holder in the view tag, so the lookups are skipped.
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the XML root's layout params are not applied to this
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_fate_detial_item, null);

            holder.text_bank = (TextView) convertView.findViewById(R.id.fragment_update_text_bank); //银行名称
            holder.iv_bank_icon = (ImageView) convertView.findViewById(R.id.iv_update_bank_icon);//银行图标
            holder.layout_view = (TextView) convertView.findViewById(R.id.layout_view);//分割线条
            holder.linear_balance1 = (LinearLayout) convertView.findViewById(R.id.fragment_update_linear_balance1);//动态费率
            holder.linear_balance2 = (LinearLayout) convertView.findViewById(R.id.fragment_update_linear_balance2);//动态费率

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (position == 0) { //如果是首行隐藏底部分割线条
            holder.layout_view.setVisibility(View.GONE);
        } else {
            holder.layout_view.setVisibility(View.GONE);
        }


        /*声明一个银行基本信息的bean*/
        FateDetialModelBean.DataBean.LevelListBean.PtInfoBean info = list.get(position);
        holder.text_bank.setText(info.getPt_short_name()); //银行名称
        holder.text_bank.setTextColor(context.getResources().getColor(R.color.text_fate_detial));//设置字体颜色

        // Loads the entry's icon URL. The options show the yinlian drawable while loading, for an
        // empty URI and on failure.
        imageLoader.displayImage(list.get(position).getPt_icon(), holder.iv_bank_icon, options);

        /*声明一个费率列表*/
        ArrayList<FateDetialModelBean.DataBean.LevelListBean.PtInfoBean.CtInfoBean> ct_list = (ArrayList<FateDetialModelBean.DataBean.LevelListBean.PtInfoBean.CtInfoBean>) info.getCt_info();
        // A recycled row still holds the previous item's fee rows. Clearing both containers first
        // stops rows from piling up across binds.
        holder.linear_balance1.removeAllViews();
        holder.linear_balance2.removeAllViews();
        // Ends up holding the ctid of the last ct_info entry. It is read only when the list has
        // exactly one entry, so at that point it is that entry's ctid.
        String pos = "";
        //动态的添加借记卡消费费率和贷记卡消费费率
        if (ct_list != null && ct_list.size() != 0) {
            for (int i = 0; i < ct_list.size(); i++) {
                // An entry whose ctid is neither "10" nor "11" adds no row to either container.
                pos = ct_list.get(i).getCtid();
// 10-借记卡消费 11-贷记卡消费
                if (ct_list.get(i).getCtid().equals("10")) {

                    /*借记卡，卡类型，手续费等信息*/
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                    TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                    // The view with id update_item_text_fee receives the limit text, and
                    // update_item_text_charge receives the fixed fee.
                    TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);
                    //动态添加费率
                    String feeRatePercent = String.format("%.2f", Float.parseFloat(ct_list.get(i).getFee_rate()) * 100);
                    // fee_rate is a fraction shown as a percentage with two decimals: "0.0055"
                    // becomes 0.55, shown as "0.55%". A non-numeric fee_rate makes parseFloat
                    // throw.
                    text_fate.setText(feeRatePercent + "%");
                    text_fate.setTextColor(context.getResources().getColor(R.color.text_black_color));
                    //最大额度显示
                    if (ct_list.get(i).getMax().equals("0.00")) {
                        // Only the exact string "0.00" gives the no-limit text. "0" or "0.0" falls
                        // through to the parse below and is shown with "/笔".
                        text_limit.setText("单笔无限制");
                    } else {
                        // A max of 10000 or more gets the "万/笔" suffix and smaller values get
                        // "/笔". Both take their number text from BaseTools.NumToWanNew; for
                        // example, "50000.00" takes the first branch.
                        if (Double.parseDouble(ct_list.get(i).getMax()) >= 10000) {
                            text_limit.setText(BaseTools.NumToWanNew(ct_list.get(i).getMax()) + "万/笔");
                        } else {
                            text_limit.setText(BaseTools.NumToWanNew(ct_list.get(i).getMax()) + "/笔");
                        }

                    }
                    //设置手续费
                    String fee_static = ct_list.get(i).getFee_static();
                    // fee_static is shown as received, with no parsing, followed by "元/笔".
                    text_fee.setText(fee_static + "元/笔");
                    // Width and height are set explicitly because the row was inflated without a
                    // parent and has no layout params of its own.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder.linear_balance1.addView(view);

                } else if (ct_list.get(i).getCtid().equals("11")) { //贷记卡消费

                    /**
                     * 贷记卡，卡类型，手续费等信息
                     */

                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                    TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                    TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);
                    //动态添加费率
                    String feeRatePercent = String.format("%.2f", Float.parseFloat(ct_list.get(i).getFee_rate()) * 100);
                    text_fate.setText(feeRatePercent + "%");
                    text_fate.setTextColor(context.getResources().getColor(R.color.text_black_color));
                    // Builds the same fields as the ctid "10" branch, but sets the fee before the
                    // limit and adds the row to linear_balance2.
                    text_fee.setText(ct_list.get(i).getFee_static() + "元/笔");
                    if (ct_list.get(i).getMax().equals("0.00")) {
                        text_limit.setText("单笔无限制");
                    } else {
                        if (Double.parseDouble(ct_list.get(i).getMax()) >= 10000) {
                            text_limit.setText(BaseTools.NumToWanNew(ct_list.get(i).getMax()) + "万/笔");
                        } else {
                            text_limit.setText(BaseTools.NumToWanNew(ct_list.get(i).getMax()) + "/笔");
                        }

                    }
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder.linear_balance2.addView(view);

                }

            }
        } else {
            // With no ct_info entries, each container gets one dash placeholder row: i == 0 fills
            // linear_balance2 and i == 1 fills linear_balance1.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                    TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                    TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);
                    text_fate.setText("——");
                    text_fee.setText("——");
                    text_limit.setText("——");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder.linear_balance2.addView(view);
                } else if (i == 1) {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                    TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                    TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                    TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);

                    text_fate.setText("——");
                    text_limit.setText("——");
                    text_fee.setText("——");

                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder.linear_balance1.addView(view);
                }
            }
        }


        // A lone entry fills only its own column, so the opposite container gets a dash row. A
        // lone "10" entry adds one to linear_balance2 and a lone "11" entry adds one to
        // linear_balance1. A lone entry with any other ctid leaves both containers empty. With two
        // or more entries no placeholder is added, so a column stays empty when every entry shares
        // one ctid.
        if (ct_list != null && ct_list.size() == 1) {

            if (pos.equals("10")) {

                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);
                text_fate.setText("——");
                text_fee.setText("——");
                text_limit.setText("——");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.linear_balance2.addView(view);

            } else if (pos.equals("11")) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.update_new_item_text, null);
                TextView text_fate = (TextView) view.findViewById(R.id.update_item_text_fate); //动态添加费率
                TextView text_fee = (TextView) view.findViewById(R.id.update_item_text_charge);//动态添加手续费
                TextView text_limit = (TextView) view.findViewById(R.id.update_item_text_fee);

                text_fate.setText("——");
                text_limit.setText("——");
                text_fee.setText("——");

                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.linear_balance1.addView(view);

            }
        }
        // Returns the recycled or new row with its containers rebuilt for this position.
        return convertView;
    }


}
