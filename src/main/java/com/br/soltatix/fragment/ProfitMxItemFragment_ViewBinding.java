/*
 * Binds and releases the two views of ProfitMxItemFragment: the constructor looks each one up by
 * ID in the given root and stores it in the fragment's package-private field, and unbind sets both
 * fields back to null. ButterKnife.bind locates this class by its name, formed from the target
 * class name plus "_ViewBinding", and returns it as the Unbinder.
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

public class ProfitMxItemFragment_ViewBinding<T extends ProfitMxItemFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if the ID is missing from source or the view has another type,
   * and the quoted field name is used in that error message.
   */
  @UiThread
  public ProfitMxItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myaccountitemRecyclerView = Utils.findRequiredViewAsType(source, R.id.myaccountitem_recyclerView, "field 'myaccountitemRecyclerView'", RecyclerView.class);
    target.myaccountitemRefreshLayout = Utils.findRequiredViewAsType(source, R.id.myaccountitem_refreshLayout, "field 'myaccountitemRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myaccountitemRecyclerView = null;
    target.myaccountitemRefreshLayout = null;

    this.target = null;
  }
}
