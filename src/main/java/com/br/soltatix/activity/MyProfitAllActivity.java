/*
 * Hosts two profit-detail fragments in separate containers and switches between them with two
 * toolbar tabs. The first fragment is added in initView with the left tab selected, and the second
 * is created only on the first tap of its tab. Switching hides one container and shows the other
 * instead of replacing fragments, so both stay attached. The field type tracks the visible tab (1
 * for left, 2 for right) and is handed to SearchDataActivity when search is tapped. This screen
 * creates no presenter.
 */
package com.br.soltatix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.fragment.MyProfitAllItem1Fragment;
import com.br.soltatix.fragment.MyProfitAllItem2Fragment;

public class MyProfitAllActivity extends MvpActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarchoose_left)
    TextView toolbarchooseLeft;
    @BindView(R.id.toolbarchoose_right)
    TextView toolbarchooseRight;
    @BindView(R.id.myprofitall_1)
    FrameLayout myprofitall1;
    @BindView(R.id.myprofitall_2)
    FrameLayout myprofitall2;


    /**
     * Both fragments are created lazily; each is null until its tab is first shown, which the
     * click handler checks before adding it.
     */
    private MyProfitAllItem1Fragment myProfitAllItem1Fragment;
    private MyProfitAllItem2Fragment myProfitAllItem2Fragment;
    private FragmentManager fm;
    /**
     * The tab currently shown, 1 for left and 2 for right; it starts at 1 to match the selection
     * set in initView.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit_all);
        ButterKnife.bind(this);
        initBar();
        initView();

    }

    private void initBar() {
        setSupportActionBar(toolbar);
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("搜索");
    }

    private void initView() {
        myProfitAllItem1Fragment = new MyProfitAllItem1Fragment();
        fm = getSupportFragmentManager();
        // Only the left fragment is added here; the right one waits until its tab is tapped.
        fm.beginTransaction().add(R.id.myprofitall_1, myProfitAllItem1Fragment).commit();
        toolbarchooseLeft.setBackgroundResource(R.drawable.tab_bill_detial_btn_select_bg_left_blue);
        toolbarchooseLeft.setSelected(true);

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so MvpActivity receives null.
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_right,R.id.toolbarchoose_left, R.id.toolbarchoose_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();

                break;
            case R.id.toolbar_right:
                Bundle bundle = new Bundle();
                // Passes the active tab to the search screen as type.
                bundle.putString("type", type);
                startIntentPost(mActivity, SearchDataActivity.class, bundle);

                break;

            case R.id.toolbarchoose_left:
                // The null check keeps a repeated tap from adding the fragment a second time.
                if (myProfitAllItem1Fragment == null) {
                    myProfitAllItem1Fragment = new MyProfitAllItem1Fragment();
                    fm.beginTransaction().add(R.id.myprofitall_1, myProfitAllItem1Fragment).commit();
                }
                type = "1";
                myprofitall1.setVisibility(View.VISIBLE);
                myprofitall2.setVisibility(View.GONE);
                toolbarchooseLeft.setBackgroundResource(R.drawable.tab_bill_detial_btn_select_bg_left_blue);
                toolbarchooseRight.setBackgroundResource(R.drawable.tab_bill_detial_btn_select_bg_right_white);
                toolbarchooseLeft.setSelected(true);
                toolbarchooseRight.setSelected(false);
                break;
            case R.id.toolbarchoose_right:
                if (myProfitAllItem2Fragment == null) {
                    myProfitAllItem2Fragment = new MyProfitAllItem2Fragment();
                    fm.beginTransaction().add(R.id.myprofitall_2, myProfitAllItem2Fragment).commit();
                }
                type = "2";
                // Toggling visibility keeps both fragments attached, so switching tabs does not
                // create either one again.
                myprofitall1.setVisibility(View.GONE);
                myprofitall2.setVisibility(View.VISIBLE);
                toolbarchooseLeft.setBackgroundResource(R.drawable.tab_bill_detial_btn_select_bg_left_white);
                toolbarchooseRight.setBackgroundResource(R.drawable.tab_bill_detial_btn_select_bg_right_blue);
                toolbarchooseLeft.setSelected(false);
                toolbarchooseRight.setSelected(true);
                break;
        }

    }
}
