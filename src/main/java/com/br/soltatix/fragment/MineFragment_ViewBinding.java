/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. Every clickable row gets a
 * debouncing listener that forwards to onViewClicked. The nine clickable views are also kept here,
 * so unbind can remove their listeners before it nulls the fields and drops the target.
 */
package com.br.soltatix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.br.soltatix.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment being bound; null after unbind.
   */
  protected T target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View mineMyjbView;

  private View mineTjrView;

  private View mineSmrzView;

  private View mineYhkView;

  private View mineKfView;

  private View mineGyView;

  private View mineSetView;

  private View mineMydataView;

  private View mineCkjskView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // type, and names the field in the message.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineZh = Utils.findRequiredViewAsType(source, R.id.mine_zh, "field 'mineZh'", TextView.class);
    target.mineMyjbText = Utils.findRequiredViewAsType(source, R.id.mine_myjb_text, "field 'mineMyjbText'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mine_myjb, "field 'mineMyjb' and method 'onViewClicked'");
    target.mineMyjb = Utils.castView(view, R.id.mine_myjb, "field 'mineMyjb'", LinearLayout.class);
    mineMyjbView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineTjrText = Utils.findRequiredViewAsType(source, R.id.mine_tjr_text, "field 'mineTjrText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_tjr, "field 'mineTjr' and method 'onViewClicked'");
    target.mineTjr = Utils.castView(view, R.id.mine_tjr, "field 'mineTjr'", LinearLayout.class);
    mineTjrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineSmrzText = Utils.findRequiredViewAsType(source, R.id.mine_smrz_text, "field 'mineSmrzText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_smrz, "field 'mineSmrz' and method 'onViewClicked'");
    target.mineSmrz = Utils.castView(view, R.id.mine_smrz, "field 'mineSmrz'", LinearLayout.class);
    mineSmrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineYhkText = Utils.findRequiredViewAsType(source, R.id.mine_yhk_text, "field 'mineYhkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_yhk, "field 'mineYhk' and method 'onViewClicked'");
    target.mineYhk = Utils.castView(view, R.id.mine_yhk, "field 'mineYhk'", LinearLayout.class);
    mineYhkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kf, "field 'mineKf' and method 'onViewClicked'");
    target.mineKf = Utils.castView(view, R.id.mine_kf, "field 'mineKf'", LinearLayout.class);
    mineKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_gy, "field 'mineGy' and method 'onViewClicked'");
    target.mineGy = Utils.castView(view, R.id.mine_gy, "field 'mineGy'", LinearLayout.class);
    mineGyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_set, "field 'mineSet' and method 'onViewClicked'");
    target.mineSet = Utils.castView(view, R.id.mine_set, "field 'mineSet'", LinearLayout.class);
    mineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineScrollView = Utils.findRequiredViewAsType(source, R.id.mine_ScrollView, "field 'mineScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.mine_mydata, "field 'mineMydata' and method 'onViewClicked'");
    target.mineMydata = Utils.castView(view, R.id.mine_mydata, "field 'mineMydata'", LinearLayout.class);
    mineMydataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineTjrKj = Utils.findRequiredViewAsType(source, R.id.mine_tjr_kj, "field 'mineTjrKj'", LinearLayout.class);
    // mine_ckjsk has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.mine_ckjsk, "method 'onViewClicked'");
    mineCkjskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the views.
    target.mineName = null;
    target.mineZh = null;
    target.mineMyjbText = null;
    target.mineMyjb = null;
    target.mineTjrText = null;
    target.mineTjr = null;
    target.mineSmrzText = null;
    target.mineSmrz = null;
    target.mineYhkText = null;
    target.mineYhk = null;
    target.mineKf = null;
    target.mineGy = null;
    target.mineSet = null;
    target.mineHead = null;
    target.mineScrollView = null;
    target.mineMydata = null;
    target.mineTjrKj = null;

    // Each listener holds target, so it is removed from its view before the view reference is
    // dropped.
    mineMyjbView.setOnClickListener(null);
    mineMyjbView = null;
    mineTjrView.setOnClickListener(null);
    mineTjrView = null;
    mineSmrzView.setOnClickListener(null);
    mineSmrzView = null;
    mineYhkView.setOnClickListener(null);
    mineYhkView = null;
    mineKfView.setOnClickListener(null);
    mineKfView = null;
    mineGyView.setOnClickListener(null);
    mineGyView = null;
    mineSetView.setOnClickListener(null);
    mineSetView = null;
    mineMydataView.setOnClickListener(null);
    mineMydataView = null;
    mineCkjskView.setOnClickListener(null);
    mineCkjskView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
