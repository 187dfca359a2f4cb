/*
 * Shows the title, body and time of a single message. The message comes from a PushMessage that
 * SPConfig holds, found by "no_id" when a "from" extra is present, or else from the "type",
 * "title", "content" and "time" extras. When flag is 0, types 0 and 2 show the real title, while
 * type 3 and any other type show the body as the title too; a non-zero flag always shows the
 * title.
 */
package com.br.soltatix.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.br.soltatix.R;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.base.BasePresenter;
import com.br.soltatix.base.MvpActivity;
import com.br.soltatix.bean.entity.PushMessage;
import com.br.soltatix.utils.ConvertTime;

public class MessageCenterContentActivity extends MvpActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bg)
    RelativeLayout toolbarBg;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Taken from the "flag" extra with default 0; any non-zero value skips the per-type handling
     * and always shows the title.
     */
    private int flag;
    private PushMessage pushMessage = null;
    /**
     * Static reference set in onCreate; used as the Context for the SPConfig lookup.
     */
    public static Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_center_content_activity);
        // Binding must come after setContentView and before initBar, which uses the bound toolbar
        // views.
        ButterKnife.bind(this);
        mContext = this;
        initBar();
        initview();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initBar() {
        //标题
        setSupportActionBar(toolbar);
        //左侧 返回
        toolbarLeft.setBackgroundResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLeft.getLayoutParams();
        layoutParams.leftMargin = 30;
        toolbarLeft.setLayoutParams(layoutParams);

        toolbarBg.setBackgroundColor(Color.WHITE);
        toolbarTitle.setText("消息详情");
    }

    private void initview() {
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getInt("flag", 0);
        if (bundle != null && bundle.getString("from", null) != null) {
            int no_id = bundle.getInt("no_id", -1);
            // A missing "no_id" is looked up as -1; if no stored message comes back, pushMessage
            // stays null and the extras are used instead.
            pushMessage = SPConfig.getInstance(mContext).getMessageByNoId(no_id);
        }
        if (null != pushMessage) {
            if (flag == 0) {
                // Example: a stored message of type 5 with body "X" falls to the default case and
                // shows "X" both as title and body.
                switch (pushMessage.getType()) {
                    case 0:
                        contentTv.setText(pushMessage.getContent());
                        contentTitle.setText(pushMessage.getTitle());
                        // The stored message's addtime goes through ConvertTime.toDateTime for
                        // display.
                        timeTv.setText(ConvertTime.toDateTime(pushMessage.getAddtime()));
                        break;
                    case 2:
                        contentTv.setText(pushMessage.getContent());
                        contentTitle.setText(pushMessage.getTitle());
                        timeTv.setText(ConvertTime.toDateTime(pushMessage.getAddtime()));
                        break;
                    case 3:
                        contentTv.setText(pushMessage.getContent());
                        contentTitle.setText(pushMessage.getContent());
                        timeTv.setText(ConvertTime.toDateTime(pushMessage.getAddtime()));
                        break;
                    default:
                        contentTv.setText(pushMessage.getContent());
                        contentTitle.setText(pushMessage.getContent());
                        timeTv.setText(ConvertTime.toDateTime(pushMessage.getAddtime()));
                        break;
                }
            } else {
                contentTv.setText(pushMessage.getContent());
                contentTitle.setText(pushMessage.getTitle());
                timeTv.setText(ConvertTime.toDateTime(pushMessage.getAddtime()));
            }
        } else {
            // Without a "type" extra the value is -1, which lands in the default case, so the body
            // also becomes the title.
            int type = bundle.getInt("type", -1);
            String content = bundle.getString("content");
            String title = bundle.getString("title");
            String time = bundle.getString("time");
            if (flag == 0) {
                switch (type) {
                    case 0:
                        contentTv.setText(content);
                        contentTitle.setText(title);
                        // Here the time comes as a string extra and is formatted with the same
                        // ConvertTime.toDateTime call as a stored message's addtime.
                        timeTv.setText(ConvertTime.toDateTime(time));
                        break;
                    case 2:
                        contentTv.setText(content);
                        contentTitle.setText(title);
                        timeTv.setText(ConvertTime.toDateTime(time));
                        break;
                    case 3:
                        contentTv.setText(content);
                        contentTitle.setText(content);
                        timeTv.setText(ConvertTime.toDateTime(time));
                        break;
                    default:
                        contentTv.setText(content);
                        contentTitle.setText(content);
                        timeTv.setText(ConvertTime.toDateTime(time));
                        break;
                }
            } else {
                contentTv.setText(content);
                contentTitle.setText(title);
                timeTv.setText(ConvertTime.toDateTime(time));
            }
        }
    }


    @OnClick({R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon in the toolbar closes this screen.
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
}
