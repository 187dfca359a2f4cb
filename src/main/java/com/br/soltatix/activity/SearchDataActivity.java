/*
 * Lets the user pick a start and end day, then forwards them to the search result screen. Two date
 * pickers fill the start and end text fields; each pick formats the date as year-month-day and
 * rechecks the order of the pair. The "type" extra received in the intent is carried through
 * unchanged. Tapping confirm packs type, start_date and end_date into a bundle, starts
 * SearchResultActivity and closes this screen.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePopupWindow;
import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchDataActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    private TimePopupWindow pwTime1;
    private TimePopupWindow pwTime2;
    private SimpleDateFormat sDateFormat;
    /**
     * Search category passed in by the caller and forwarded untouched; SearchResultActivity
     * branches on it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        ButterKnife.bind(this);
        initBar();
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        // LayoutParams margins are raw pixel values, so this is 30 pixels.
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("搜索");
        toolbarRight.setText("确认");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        type=getIntent().getStringExtra("type");
        // Same pattern getTime uses to write the fields, so isOk can parse back exactly what the
        // pickers wrote.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        viewInit();
    }

    /**
     * Each picker owns one field: the start picker writes only tvStarttime and the end picker only
     * tvEndtime. Both call isOk after writing, so the order check sees the newest pair.
     */
    private void viewInit() {
        //选择起始时间
        pwTime1 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //选择结束时间
        pwTime2 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //设置时间选择监听
        pwTime1.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvStarttime.setText(getTime(date));
                isOk();
            }
        });
        pwTime2.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvEndtime.setText(getTime(date));
                isOk();
            }
        });
        tvStarttime.setOnClickListener(this);
        tvEndtime.setOnClickListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                // Fields are sent as whatever text they hold, picked or not. No order check is
                // done here, so a start after the end still reaches the result screen.
                String startTimestamp = tvStarttime.getText().toString();
                String endTimestamp = tvEndtime.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("type",type);
                bundle.putString("start_date", startTimestamp);
                bundle.putString("end_date", endTimestamp);
                startIntentPost(mActivity, SearchResultActivity.class, bundle);
                finish();
                break;
        }
    }

    /**
     * Runs only once both fields hold text. Both strings came from the same pattern, so each
     * parses to the start of its day, and equal days compare equal and pass. A start later than
     * the end only raises a toast and leaves both fields as they are.
     */
    private void isOk() {
        String startTimestamp = tvStarttime.getText().toString();
        String endTimestamp = tvEndtime.getText().toString();
        if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
            try {

                Date beginTime = sDateFormat.parse(startTimestamp);
                Date endTime = sDateFormat.parse(endTimestamp);

                if (beginTime.getTime() > endTime.getTime()) {
                    ShowToast(mActivity,"起始日期不能大于结束日期");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static, and builds its own formatter on each call, so it never shares the activity's
     * sDateFormat.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
                // The picker is anchored at the bottom of the screen and opens on the current
                // date, not on the date already in the field.
                pwTime1.showAtLocation(tvStarttime, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.tv_endtime:
                pwTime2.showAtLocation(tvEndtime, Gravity.BOTTOM, 0, 0, new Date());
                break;
        }

    }
}
