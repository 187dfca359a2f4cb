/*
 * Binds MyAccountItemFragment's RecyclerView and SmartRefreshLayout from its root view by id, and
 * unbind clears both fields and the target, so a second unbind throws.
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

public class MyAccountItemFragment_ViewBinding<T extends MyAccountItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.myaccountitemRecyclerView = Utils.findRequiredViewAsType(source, R.id.myaccountitem_recyclerView, "field 'myaccountitemRecyclerView'", RecyclerView.class);
    target.myaccountitemRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myaccountitem_refreshLayout, "field 'myaccountitemRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myaccountitemRecyclerView = null;
    target.myaccountitemRefreshLayout = null;

    this.target = null;
  }
}
