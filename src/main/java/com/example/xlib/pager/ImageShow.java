/*
 * A FrameLayout that shows a fixed list of drawable resource IDs as pages of a ViewPager, one page
 * per ID. The caller passes the list and a click callback to setImageTitleBeanList, which installs
 * the adapter. The adapter inflates a page per position, sets its image, and shows a start button
 * only on the last page. Tapping that button reports the page position to the callback. The
 * indicator view is hidden when the view is built.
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

import com.example.xlib.R;
import com.example.xlib.utils.OnclickItem;
import com.example.xlib.view.Indicatior;

import java.util.ArrayList;

public class ImageShow extends FrameLayout {

    private ViewPager vpImageTitle;
    private Context context;
    /**
     * Drawable resource IDs, one per page. The default empty list gives zero pages until
     * setImageTitleBeanList replaces it with the caller's list.
     */
    private ArrayList<Integer> imageTitleBeanList = new ArrayList<Integer>();
    private boolean isAutoPlay = true;
    private int currentItem;
    private int delay = 3000;
    private OnItemClickListener onItemClickListener;
    private Indicatior item1Xb;
    private static final String TAG = "ImageSlideshow";
    private View contentView;
    private int count;
    private OnclickItem onClick;
    public ImageShow(Context context) {
        this(context, null);
    }

    public ImageShow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout a child of this FrameLayout, so the
        // findViewById calls below can find the pager and the indicator.
        contentView = LayoutInflater.from(context).inflate(R.layout.image_show, this, true);
        vpImageTitle = (ViewPager) findViewById(R.id.item1_pager);
        item1Xb = (Indicatior) findViewById(R.id.item1_xb);
        item1Xb.setVisibility(View.GONE);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Must be called before any page appears, because the adapter is only installed here. The
     * onClick passed in must be non-null by the time the last page's button is tapped, since the
     * button calls it without a check.
     */
    public void setImageTitleBeanList(ArrayList<Integer> imageTitleBeanList,OnclickItem onClick) {
        this.imageTitleBeanList = imageTitleBeanList;
        this.onClick=onClick;
        setViewPager();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The listener's three callbacks are all empty, so paging behaviour comes only from the
     * adapter.
     */
    private void setViewPager() {
        vpImageTitle.setAdapter(pagerAdapter);
        vpImageTitle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Pages are added to and removed from vpImageTitle directly; the container parameter is not
     * used.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(View container, final int position, Object object) {
            View view = (View) object;
            vpImageTitle.removeView(view);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.tp_item, null);
            ImageView tp_image = (ImageView) inflate.findViewById(R.id.tp_image);
            ImageView guide_start= (ImageView) inflate.findViewById(R.id.guide_start);
            tp_image.setImageResource(imageTitleBeanList.get(position));
            // Only the final index shows the start button. For example, with three IDs only
            // position 2 shows it, and positions 0 and 1 hide it.
            if(position==imageTitleBeanList.size()-1){
                guide_start.setVisibility(View.VISIBLE);
            }else {
                guide_start.setVisibility(View.GONE);
            }
            // The listener is attached on every page, but only the last page's button is visible
            // to be tapped; it reports the captured position.
            guide_start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onClick(position);
                }
            });
            vpImageTitle.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return imageTitleBeanList.size();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
