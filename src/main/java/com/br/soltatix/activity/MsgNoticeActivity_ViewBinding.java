/*
 * Connects MsgNoticeActivity's annotated view fields to views found in source by id, and routes
 * clicks on toolbar_left and toolbar_right to target.onViewClicked. The constructor fills every
 * field. unbind sets them to null, removes the two click listeners and drops target, so a second
 * unbind throws IllegalStateException.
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

public class MsgNoticeActivity_ViewBinding<T extends MsgNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297293;

  private View view2131297294;

  @UiThread
  public MsgNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the description string names the field and method for the error
    // raised when the id is missing from source.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    view2131297293 = view;
    // The debouncing listener turns rapid repeated taps into one onViewClicked call.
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
    target.toolbarXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolbarXian'");
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refreshLayout, "field 'msgRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Call it at most once per binding; afterwards the target's view fields are null and touching
   * them in the activity fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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

    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;

    this.target = null;
  }
}
