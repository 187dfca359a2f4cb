/*
 * Connects JiFenMsgActivity's annotated fields to the views under a layout root and forwards taps
 * on the toolbar's left icon and right text to its onViewClicked. The constructor finds each view
 * by id, failing if one is missing or has the wrong type, and keeps the two clickable views so
 * that unbind can remove their listeners. unbind then clears every field and may run only once.
 */
package com.br.soltatix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.br.soltatix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiFenMsgActivity_ViewBinding<T extends JiFenMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the left icon's click listener.
   */
  private View view2131297293;

  /**
   * Kept so that unbind can detach the right text's click listener.
   */
  private View view2131297294;

  @UiThread
  public JiFenMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    view2131297293 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap doesn't close the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    view2131297294 = view;
    // The same debouncing here keeps a double tap from opening the clear dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRight1 = Utils.findRequiredViewAsType(source, R.id.toolbar_right1, "field 'toolbarRight1'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarXian is declared as a plain View, so no type check or cast is needed.
    target.toolbarXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolbarXian'");
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refreshLayout, "field 'msgRefreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbarBack = null;
    target.toolbarRight = null;
    target.toolbarRight1 = null;
    target.toolbarRightImg = null;
    target.toolbarBg = null;
    target.toolbar = null;
    target.toolbarXian = null;
    target.msgRecyclerView = null;
    target.msgRefreshLayout = null;

    // The listeners are removed so that the views no longer reach the target after unbinding.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;

    this.target = null;
  }
}
