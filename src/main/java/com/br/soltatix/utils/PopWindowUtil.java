/*
 * Builds a white, focusable PopupWindow that holds a list of strings and reports the tapped
 * position to the caller. The constructor builds the window right away, so getmPopupWindow and
 * dismiss can be used as soon as construction finishes. Showing the window is left to the caller,
 * through getmPopupWindow.
 */
package com.br.soltatix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.br.soltatix.R;
import com.br.soltatix.adapter.PopwindowViewAdapter;

/**
 * 自定义popwindow
 */
public class PopWindowUtil {

    /**
     * Each PopWindowUtil holds its own window. getmPopupWindow and dismiss act on this
     * instance's window.
     */
    private PopupWindow mPopupWindow;

    private Context mContext;
    private ListView mListView_lv;
    private View contentView;
    /**
     * These strings are shown one per row by PopwindowViewAdapter.
     */
    private String[] date;
    private PopwindowViewAdapter adapter;
    /**
     * Receives the row position on each tap; a null listener throws when a row is tapped.
     */
    private ItemClickListener listener;
    /**
     * initview runs last so the fields it reads are already set.
     */
    public PopWindowUtil(Context mContext,final String[] date, final ItemClickListener listener) {
        this.mContext = mContext;
        this.date = date;
        this.listener = listener;
        initview();
    }

    //提供对外接口返回PopupWindow
    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public void dismiss() {
        // There is no null check here; mPopupWindow is set by initview during construction.
        mPopupWindow.dismiss();
    }

    private void initview() {
        mPopupWindow = new PopupWindow(mContext);
        // The view is inflated with a null parent and attached as the window's content at the end
        // of initview.
        contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.popwindow_view, null);
        mListView_lv = (ListView) contentView.findViewById(R.id.popwindow_view);

        //   设置 adapter
        adapter = new PopwindowViewAdapter(date, mContext);
        mListView_lv.setAdapter(adapter);

        // 设置listView点击事件
        mListView_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the zero-based adapter position, not the row id.
                listener.onItemClick(position);
            }
        });

        // Height is fixed at 300 pixels whatever the number of rows; width is not set here.
        mPopupWindow.setHeight(300);
        // 设置可以获取焦点
        mPopupWindow.setFocusable(true);
        // 设置可以触摸弹出框
        mPopupWindow.setTouchable(true);
        // 设置点击外部可以消失
        mPopupWindow.setOutsideTouchable(true);

        // 设置白色背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.rgb(255, 255, 255)));

        // The content view is attached after all window options are set.
        mPopupWindow.setContentView(contentView);
    }


    // 回调接口
    public interface ItemClickListener {
        /**
         * id receives the tapped row's zero-based position.
         */
        public void onItemClick(int id);
    }



}
