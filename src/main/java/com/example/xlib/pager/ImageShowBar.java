/*
 * A banner carousel: a FrameLayout hosting a ViewPager that loads image URLs with Glide and cycles
 * through them. The adapter reports 1000 pages and maps each position to the URL at position %
 * size. The pager starts at page 500, so the user can swipe in both directions. A page-change
 * listener moves the indicator dot and pauses auto-play while the pager scrolls. A Runnable posted
 * on the pager advances one page every delay milliseconds. setImageTitleBeanList and setSx both
 * update the indicator; setSx also forces every page to be rebuilt.
 */
package com.example.xlib.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.xlib.R;
import com.example.xlib.utils.OnclickItem;
import com.example.xlib.view.Indicatior;

import java.util.ArrayList;

public class ImageShowBar extends FrameLayout {

    private ViewPager vpImageTitle;
    private Context context;
    private ArrayList<String> imageTitleBeanList = new ArrayList<String>();
    /**
     * Shared between the page listener and the auto-play Runnable. onPageScrolled clears it, and
     * onPageSelected or the Runnable's else branch sets it again. A tick that finds it false
     * therefore skips exactly one advance.
     */
    private boolean isAutoPlay = true;
    /**
     * Milliseconds between auto-play ticks. The Runnable reads this field on every repost, so
     * setDelay takes effect from the next scheduling onward.
     */
    private int delay = 4000;
    private OnItemClickListener onItemClickListener;
    private Indicatior item1Xb;
    private static final String TAG = "ImageSlideshow";
    private View contentView;
    private int count;
    private OnclickItem onClick;
    /**
     * Set on the first setViewPager call, so the listener and the Runnable are added only once.
     */
    private boolean pagerStarted;
    public ImageShowBar(Context context) {
        this(context, null);
    }

    public ImageShowBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShowBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.image_show, this, true);
        vpImageTitle = (ViewPager) findViewById(R.id.item1_pager);
        item1Xb = (Indicatior) findViewById(R.id.item1_xb);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setImageTitleBeanList(ArrayList<String> imageTitleBeanList,OnclickItem onClick) {
        this.imageTitleBeanList = imageTitleBeanList;
        this.onClick=onClick;
        // The indicator is hidden for zero or one URL. Otherwise setshul receives the URL count.
        if (imageTitleBeanList.size() < 2) {
            item1Xb.setVisibility(View.GONE);
        } else {
            item1Xb.setVisibility(View.VISIBLE);
            item1Xb.setshul(imageTitleBeanList.size());
        }
        setViewPager();
    }
    /**
     * Re-reads the current list's size for the indicator. Because getItemPosition returns
     * POSITION_NONE, notifyDataSetChanged makes the pager drop every live page and recreate it
     * from the list.
     */
    public void setSx() {
        if (imageTitleBeanList.size() < 2) {
            item1Xb.setVisibility(View.GONE);
        } else {
            item1Xb.setVisibility(View.VISIBLE);
            item1Xb.setshul(imageTitleBeanList.size());
        }
        pagerAdapter.notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The page listener and the auto-play loop are set up on the first call only; later calls
     * reset the adapter and the position.
     */
    public void setViewPager() {
        // Setting the adapter again discards all pages that already exist.
        vpImageTitle.setAdapter(pagerAdapter);
        if (pagerStarted) {
            // Jumps back to the middle page. With 3 URLs, 500 % 3 = 2, so the third URL is the
            // first one shown.
            vpImageTitle.setCurrentItem(500);
            return;
        }
        pagerStarted = true;
        vpImageTitle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                isAutoPlay = true;
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (imageTitleBeanList.size() > 0) {
                    // arg0 is the raw pager position, folded into a list index, and arg1 is the
                    // fractional scroll offset. For example, position 501 with 3 URLs moves the
                    // dot from index 0.
                    item1Xb.movePoint(arg0%imageTitleBeanList.size(),(float)arg1);
                }
                isAutoPlay = false;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        vpImageTitle.setCurrentItem(500);
        // The Runnable reschedules itself in both branches, so the loop keeps ticking as long as
        // posts on the pager run. Nothing in this class removes it.
        vpImageTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAutoPlay) {
                    int currentItem = vpImageTitle.getCurrentItem();
                    // Advances by one raw position. Starting from 500 with 1000 pages, there are
                    // 499 forward steps before the last page is reached.
                    vpImageTitle.setCurrentItem(currentItem + 1);
                    vpImageTitle.postDelayed(this, delay);
                } else {
                    isAutoPlay = true;
                    vpImageTitle.postDelayed(this, delay);
                }
            }
        }, delay);
    }
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The count is fixed and does not depend on the list size. An empty list still yields
            // 1000 pages, so instantiateItem has to guard the modulo.
            return 1000;
        }

        @Override
        public void destroyItem(View container, final int position, Object object) {
            View view = (View) object;
            vpImageTitle.removeView(view);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            String imgurl="";
            // This check avoids a modulo by zero (ArithmeticException) when the list is empty.
            if(imageTitleBeanList.size()>0) {
                imgurl = imageTitleBeanList.get(position % imageTitleBeanList.size());
            }
            View inflate = LayoutInflater.from(context).inflate(R.layout.mainbar_item, null);
            ImageView tp_image = (ImageView) inflate.findViewById(R.id.tp_image);
            // The same default banner drawable is shown while the image loads and when the load
            // fails.
            Glide.with(context).load(imgurl).placeholder(R.mipmap.banner_default_img).error(R.mipmap.banner_default_img).crossFade().into(tp_image);
            tp_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the raw pager position (0 to 999), not the list index. Callers must
                    // reduce it modulo the list size themselves.
                    onClick.onClick(position);
                }
            });
            vpImageTitle.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
