/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the source view and assigns
 * them to its fields, failing when either id is missing or has the wrong type. unbind nulls both
 * fields and then clears target, so a second unbind throws IllegalStateException.
 */
package com.br.soltatix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.soltatix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProfitAllItem2Fragment_ViewBinding<T extends MyProfitAllItem2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProfitAllItem2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myprofitallitem2RecyclerView = Utils.findRequiredViewAsType(source, R.id.myprofitallitem2_recyclerView, "field 'myprofitallitem2RecyclerView'", RecyclerView.class);
    target.myprofitallitem2RefreshLayout = Utils.findRequiredViewAsType(source, R.id.myprofitallitem2_refreshLayout, "field 'myprofitallitem2RefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myprofitallitem2RecyclerView = null;
    target.myprofitallitem2RefreshLayout = null;

    this.target = null;
  }
}
