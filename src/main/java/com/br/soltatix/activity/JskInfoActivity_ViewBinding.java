/*
 * Connects JskInfoActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id and stores it in the matching field of the target. It
 * also attaches click listeners to toolbar_back and myinfo_changge, and both forward to
 * onViewClicked. unbind reverses this by nulling every bound field, detaching both listeners and
 * dropping the target, so each binding can be unbound only once.
 */
package com.br.soltatix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.br.soltatix.R;

public class JskInfoActivity_ViewBinding<T extends JskInfoActivity> implements Unbinder {
  /**
   * The target is held until unbind, and a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297290;

  private View view2131296934;

  @UiThread
  public JskInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has the wrong type, and names the
    // field in the message, so a layout without these ids fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myinfoZh = Utils.findRequiredViewAsType(source, R.id.myinfo_zh, "field 'myinfoZh'", TextView.class);
    target.myinfoName = Utils.findRequiredViewAsType(source, R.id.myinfo_name, "field 'myinfoName'", TextView.class);
    target.myinfoNum = Utils.findRequiredViewAsType(source, R.id.myinfo_num, "field 'myinfoNum'", TextView.class);
    target.myinfoCard = Utils.findRequiredViewAsType(source, R.id.myinfo_card, "field 'myinfoCard'", TextView.class);
    target.myinfoBankname = Utils.findRequiredViewAsType(source, R.id.myinfo_bankname, "field 'myinfoBankname'", TextView.class);
    target.myinfoAddress = Utils.findRequiredViewAsType(source, R.id.myinfo_address, "field 'myinfoAddress'", TextView.class);
    target.myinfoBankaddress = Utils.findRequiredViewAsType(source, R.id.myinfo_bankaddress, "field 'myinfoBankaddress'", TextView.class);
    // toolbarXian is a plain View, so no type check is made for it.
    target.toolbarXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolbarXian'");
    target.myinfoAddressKj = Utils.findRequiredViewAsType(source, R.id.myinfo_address_kj, "field 'myinfoAddressKj'", LinearLayout.class);
    target.myinfoBankaddressKj = Utils.findRequiredViewAsType(source, R.id.myinfo_bankaddress_kj, "field 'myinfoBankaddressKj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131297290 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on back or change
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_changge, "method 'onViewClicked'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbar = null;
    target.myinfoZh = null;
    target.myinfoName = null;
    target.myinfoNum = null;
    target.myinfoCard = null;
    target.myinfoBankname = null;
    target.myinfoAddress = null;
    target.myinfoBankaddress = null;
    target.toolbarXian = null;
    target.myinfoAddressKj = null;
    target.myinfoBankaddressKj = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the target activity, reachable.
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;

    this.target = null;
  }
}
