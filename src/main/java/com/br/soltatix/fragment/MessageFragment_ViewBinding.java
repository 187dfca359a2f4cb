/*
 * Assigns MessageFragment's two view fields from the inflated layout and nulls them on unbind;
 * ButterKnife.bind in the fragment reaches this class by its name.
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

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name if the id is missing or the view has a
    // different type.
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refreshLayout, "field 'msgRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgRecyclerView = null;
    target.msgRefreshLayout = null;

    this.target = null;
  }
}
