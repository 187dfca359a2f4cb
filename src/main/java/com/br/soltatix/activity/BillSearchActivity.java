/*
 * Lets the user pick a start and an end date, then opens SearchResultActivity with them. Tapping
 * either date field opens that field's own TimePopupWindow. A chosen date is written into the
 * field as yyyy-MM-dd, and isOk then compares the two dates. The confirm button checks only that
 * both fields are filled, then forwards the text of both fields, with type "5", to the result
 * screen.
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

public class BillSearchActivity extends MvpActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.billsearch_starttime)
    TextView billsearchStarttime;
    @BindView(R.id.billsearch_endtime)
    TextView billsearchEndtime;

    /**
     * Set back to 1 on confirm; the value is not sent in the bundle.
     */
    private int page = 1;//当前第几页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_search);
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
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarTitle.setText("搜索");
        toolbarRight.setText("确认");
        toolbarRight.setVisibility(View.VISIBLE);
    }

    private void initView() {
        viewInit();
    }

    /**
     * One picker per field, so each keeps its own selection and writes only to its own TextView.
     */
    private TimePopupWindow pwTime1, pwTime2;
    private SimpleDateFormat sDateFormat;

    private void viewInit() {
        // Uses the same pattern as getTime, so the text written into the fields parses back in
        // isOk.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        pwTime1 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwTime2 = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);

        /**
         * 监听确定选择按钮
         */
        pwTime1.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                billsearchStarttime.setText(getTime(date));
                isOk();
            }
        });
        pwTime2.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                billsearchEndtime.setText(getTime(date));
                isOk();
            }
        });

        billsearchStarttime.setOnClickListener(this);
        billsearchEndtime.setOnClickListener(this);
    }

    /**
     * A new formatter is made on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void isOk() {
        String startTimestamp = billsearchStarttime.getText().toString();
        String endTimestamp = billsearchEndtime.getText().toString();

        // Nothing is compared until both fields hold text; an empty field means no date has been
        // picked yet.
        if (!startTimestamp.equals("") && !endTimestamp.equals("")) {
            try {
                Date beginTime = sDateFormat.parse(startTimestamp);
                Date endTime = sDateFormat.parse(endTimestamp);
                // Equal dates pass, and only a start later than the end shows the toast. The
                // fields keep their values, so confirm can still send them.
                if (beginTime.getTime() > endTime.getTime()) {
                    ShowToast(mActivity, "起始日期不能大于结束日期");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.billsearch_starttime:
                // Each picker opens at the bottom of the screen set to today's date, not the date
                // already in the field.
                pwTime1.showAtLocation(billsearchStarttime, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.billsearch_endtime:
                pwTime2.showAtLocation(billsearchEndtime, Gravity.BOTTOM, 0, 0, new Date());
                break;
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right:
                String startTimestamp = billsearchStarttime.getText().toString();
                String endTimestamp = billsearchEndtime.getText().toString();

                // Either field empty stops the search with a toast; date order is not checked
                // here.
                if (startTimestamp.equals("") || endTimestamp.equals("")) {
                    ShowToast(mActivity, "请输入时间");
                } else {
                    page = 1;
                    postProfitInfo();
                }
                break;
        }
    }

    /**
     * The dates go as the fields' text, in yyyy-MM-dd, under start_date and end_date.
     */
    private void postProfitInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "5");
        bundle.putString("start_date", billsearchStarttime.getText().toString());
        bundle.putString("end_date", billsearchEndtime.getText().toString());
        startIntentPost(mActivity, SearchResultActivity.class, bundle);
    }
}
