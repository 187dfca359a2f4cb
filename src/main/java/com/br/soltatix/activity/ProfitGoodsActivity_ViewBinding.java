/*
 * Binds ProfitGoodsActivity's annotated fields to views from the inflated layout and wires four
 * clickable views to its onClick method. The constructor looks up each view by id, casts it to the
 * field's type, and keeps the clickable ones so unbind can later remove their listeners. unbind
 * reverses every step and may run only once.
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

public class ProfitGoodsActivity_ViewBinding<T extends ProfitGoodsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is nulled in unbind, which is also how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the toolbar_left view so unbind can detach its click listener. The three fields below do
   * the same for the detail row, the withdrawal record row and the withdraw button.
   */
  private View view2131297293;

  private View view2131297067;

  private View view2131297069;

  private View view2131297066;

  @UiThread
  public ProfitGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the layout lacks the id or the view
    // is not of the given class, so a missing view fails at bind time rather than on first use.
    target.ivBgRed = Utils.findRequiredViewAsType(source, R.id.iv_bg_red, "field 'ivBgRed'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Clickable views are fetched untyped first, so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onClick'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    view2131297293 = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one is
    // released, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolXian is a plain View, so no cast is needed.
    target.toolXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolXian'");
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.profit_detial_layout, "field 'profitDetialLayout' and method 'onClick'");
    target.profitDetialLayout = Utils.castView(view, R.id.profit_detial_layout, "field 'profitDetialLayout'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_getmoney_layout, "field 'profitGetmoneyLayout' and method 'onClick'");
    target.profitGetmoneyLayout = Utils.castView(view, R.id.profit_getmoney_layout, "field 'profitGetmoneyLayout'", LinearLayout.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarRight1 = Utils.findRequiredViewAsType(source, R.id.toolbar_right1, "field 'toolbarRight1'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.profitNumThree = Utils.findRequiredViewAsType(source, R.id.profit_num_three, "field 'profitNumThree'", CountView.class);
    target.ivProfitBg = Utils.findRequiredViewAsType(source, R.id.iv_profit_bg, "field 'ivProfitBg'", ImageView.class);
    target.todayProfitThree = Utils.findRequiredViewAsType(source, R.id.today_profit_three, "field 'todayProfitThree'", TextView.class);
    target.yesterdayProfitThree = Utils.findRequiredViewAsType(source, R.id.yesterday_profit_three, "field 'yesterdayProfitThree'", TextView.class);
    target.profitNumThreeAll = Utils.findRequiredViewAsType(source, R.id.profit_num_three_all, "field 'profitNumThreeAll'", TextView.class);
    target.profitGetMoney = Utils.findRequiredViewAsType(source, R.id.profit_get_money, "field 'profitGetMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profit_btn_ok, "field 'profitBtnOk' and method 'onClick'");
    target.profitBtnOk = Utils.castView(view, R.id.profit_btn_ok, "field 'profitBtnOk'", Button.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to views of the torn-down layout.
    target.ivBgRed = null;
    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.toolXian = null;
    target.toolbarBg = null;
    target.profitDetialLayout = null;
    target.profitGetmoneyLayout = null;
    target.toolbarBack = null;
    target.toolbarRight1 = null;
    target.toolbarRightImg = null;
    target.profitNumThree = null;
    target.ivProfitBg = null;
    target.todayProfitThree = null;
    target.yesterdayProfitThree = null;
    target.profitNumThreeAll = null;
    target.profitGetMoney = null;
    target.profitBtnOk = null;

    // Each stored view has its listener removed, because those listeners hold the target and would
    // keep it reachable through the view.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;

    // Clearing target last marks the binding as used.
    this.target = null;
  }
}
