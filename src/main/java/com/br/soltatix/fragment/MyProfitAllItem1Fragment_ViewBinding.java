/*
 * Binds the tab strip and pager fields of a MyProfitAllItem1Fragment to views looked up in a
 * source view. unbind clears both fields and the target reference.
 */
package com.br.soltatix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.soltatix.R;

public class MyProfitAllItem1Fragment_ViewBinding<T extends MyProfitAllItem1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProfitAllItem1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // requested type.
    target.myprofirallitem1Tablayout = Utils.findRequiredViewAsType(source, R.id.myprofirallitem1_tablayout, "field 'myprofirallitem1Tablayout'", TabLayout.class);
    target.myprofirallitem1Viewpager = Utils.findRequiredViewAsType(source, R.id.myprofirallitem1_viewpager, "field 'myprofirallitem1Viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myprofirallitem1Tablayout = null;
    target.myprofirallitem1Viewpager = null;

    this.target = null;
  }
}
