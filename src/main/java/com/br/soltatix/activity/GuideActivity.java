/*
 * Shows the intro pages in a ViewPager built from PAGES, with a page counter and an enter button
 * that appears only on the last page. The enter button and the skip link share one listener, so
 * leaving the guide from any page takes the same path: save the seen flag, open MainActivity, then
 * close this screen.
 */
package com.br.soltatix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

/**
 * First-run guide, opened by WelcomeActivity instead of the main screen on the first start: a few
 * intro pages; "立即体验" on the last page (or "跳过") records the guide as seen in the same
 * "IsFirstIn" preferences WelcomeActivity reads and goes on to MainActivity.
 */
public class GuideActivity extends MvpActivity<BasePresenter> {

    /**
     * Each row is one page: index 0 is the title and index 1 is the description. The page count
     * and the counter's total both come from the number of rows.
     */
    private static final String[][] PAGES = {
            {"扫码收款", "当面付、扫码付，随时随地轻松收款"},
            {"分润到账", "交易分润实时统计，一键提现到结算卡"},
            {"分享推广", "分享二维码邀请伙伴，团队收益一目了然"},
    };

    private ViewPager guideViewpager;
    private TextView guideIndicator;
    private Button guideStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guideViewpager = (ViewPager) findViewById(R.id.guide_viewpager);
        guideIndicator = (TextView) findViewById(R.id.guide_indicator);
        guideStart = (Button) findViewById(R.id.guide_start);
        // One listener serves both buttons, so skipping and finishing store the same flag.
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        };
        guideStart.setOnClickListener(enter);
        findViewById(R.id.guide_skip).setOnClickListener(enter);

        guideViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the key and the view
                // are compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in code when the pager asks for them and removed again in
                // destroyItem, so only the pages near the current one exist at a time.
                View page = createPage(container.getContext(), PAGES[position][0], PAGES[position][1]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guideViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // The pager starts on page 0 without a page change, so the counter and the button are set
        // here for the first page.
        showPosition(0);
    }

    private View createPage(Context context, String title, String desc) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // setTextSize with one argument takes sp, while setPadding below takes pixels.
        titleView.setTextSize(26);
        titleView.setTextColor(Color.parseColor("#2D8CF0"));
        TextView descView = new TextView(context);
        descView.setText(desc);
        descView.setTextSize(15);
        descView.setTextColor(Color.parseColor("#666666"));
        descView.setPadding(0, 24, 0, 0);
        page.addView(titleView);
        page.addView(descView);
        return page;
    }

    private void showPosition(int position) {
        // With three rows, position 1 shows "2/3", and the enter button is visible only at
        // position 2.
        guideIndicator.setText((position + 1) + "/" + PAGES.length);
        guideStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    private void enterMain() {
        // commit writes the flag synchronously before MainActivity starts, so the next start
        // already sees the guide as seen.
        getSharedPreferences("IsFirstIn", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because the guide makes no requests.
        return null;
    }
}
