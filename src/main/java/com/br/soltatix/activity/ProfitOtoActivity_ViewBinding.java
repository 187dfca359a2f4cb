/*
 * Binds ProfitOtoActivity's view fields and click handlers to a source view, and releases them in
 * unbind. The constructor finds each required view by id and casts it to the field's type. For the
 * four clickable ids, it routes clicks through a DebouncingOnClickListener to target.onClick.
 * Those four views are also kept in fields here, so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.br.soltatix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.br.soltatix.R;
import com.br.soltatix.view.CountView;

public class ProfitOtoActivity_ViewBinding<T extends ProfitOtoActivity> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, which also makes a second unbind
   * fail.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners even after the activity's
   * fields are nulled.
   */
  private View toolbarLeftView;

  private View profitBtnOkView;

  private View profitDetialLayoutView;

  private View profitGetmoneyLayoutView;

  @UiThread
  public ProfitOtoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the source view or the view has a different type; the quoted
    // text names the field in the error message.
    target.ivBgRed = Utils.findRequiredViewAsType(source, R.id.iv_bg_red, "field 'ivBgRed'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is found before it is cast, so the same instance becomes both the field value and
    // the listener's owner.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Stored as a plain View, so no cast is needed.
    target.toolXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolXian'");
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", RelativeLayout.class);
    target.ivProfitBg = Utils.findRequiredViewAsType(source, R.id.iv_profit_bg, "field 'ivProfitBg'", ImageView.class);
    target.profitAddTotal = Utils.findRequiredViewAsType(source, R.id.profit_add_total, "field 'profitAddTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profit_btn_ok, "field 'profitBtnOk' and method 'onClick'");
    target.profitBtnOk = Utils.castView(view, R.id.profit_btn_ok, "field 'profitBtnOk'", Button.class);
    profitBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_detial_layout, "field 'profitDetialLayout' and method 'onClick'");
    target.profitDetialLayout = Utils.castView(view, R.id.profit_detial_layout, "field 'profitDetialLayout'", LinearLayout.class);
    profitDetialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_getmoney_layout, "field 'profitGetmoneyLayout' and method 'onClick'");
    target.profitGetmoneyLayout = Utils.castView(view, R.id.profit_getmoney_layout, "field 'profitGetmoneyLayout'", LinearLayout.class);
    profitGetmoneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener, so taps on toolbar_back do not reach onClick.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarRight1 = Utils.findRequiredViewAsType(source, R.id.toolbar_right1, "field 'toolbarRight1'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.profitNumOne = Utils.findRequiredViewAsType(source, R.id.profit_num_one, "field 'profitNumOne'", CountView.class);
    target.todayProfitOne = Utils.findRequiredViewAsType(source, R.id.today_profit_one, "field 'todayProfitOne'", TextView.class);
    target.yesterdayProfitOne = Utils.findRequiredViewAsType(source, R.id.yesterday_profit_one, "field 'yesterdayProfitOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.ivBgRed = null;
    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.toolXian = null;
    target.toolbarBg = null;
    target.ivProfitBg = null;
    target.profitAddTotal = null;
    target.profitBtnOk = null;
    target.profitDetialLayout = null;
    target.profitGetmoneyLayout = null;
    target.toolbarBack = null;
    target.toolbarRight1 = null;
    target.toolbarRightImg = null;
    target.profitNumOne = null;
    target.todayProfitOne = null;
    target.yesterdayProfitOne = null;

    // Removing the listeners stops the views calling back into the activity after unbinding.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    profitBtnOkView.setOnClickListener(null);
    profitBtnOkView = null;
    profitDetialLayoutView.setOnClickListener(null);
    profitDetialLayoutView = null;
    profitGetmoneyLayoutView.setOnClickListener(null);
    profitGetmoneyLayoutView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
