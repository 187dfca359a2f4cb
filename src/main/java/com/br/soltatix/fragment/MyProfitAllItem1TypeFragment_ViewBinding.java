/*
 * Binds the list and refresh layout fields of a MyProfitAllItem1TypeFragment to views found in a
 * source view. unbind clears both fields and drops the target reference.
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

public class MyProfitAllItem1TypeFragment_ViewBinding<T extends MyProfitAllItem1TypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProfitAllItem1TypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when either id is absent from source or the view found there has another type.
    target.myaccountitemRecyclerView = Utils.findRequiredViewAsType(source, R.id.myaccountitem_recyclerView, "field 'myaccountitemRecyclerView'", RecyclerView.class);
    target.myaccountitemRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myaccountitem_refreshLayout, "field 'myaccountitemRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myaccountitemRecyclerView = null;
    target.myaccountitemRefreshLayout = null;

    this.target = null;
  }
}
