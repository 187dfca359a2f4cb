/*
 * Connects AddDzActivity's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id in source and stores the view in the matching target
 * field, so the layout must contain every one of these ids. unbind nulls the same fields and then
 * forgets target, so it can succeed only once per binding.
 */
package com.br.soltatix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.soltatix.R;

public class AddDzActivity_ViewBinding<T extends AddDzActivity> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public AddDzActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to the given class. The quoted string names the field in the
    // error raised when a required view is not found.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.toolbarRight1 = Utils.findRequiredViewAsType(source, R.id.toolbar_right1, "field 'toolbarRight1'", TextView.class);
    target.toolbarRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", RelativeLayout.class);
    // This lookup has no cast, so toolbarXian is kept as a plain View.
    target.toolbarXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolbarXian'");
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'userNameEdit'", EditText.class);
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
    target.mposShDz = Utils.findRequiredViewAsType(source, R.id.mpos_sh_dz, "field 'mposShDz'", TextView.class);
    target.mposShDzOk = Utils.findRequiredViewAsType(source, R.id.mpos_sh_dz_ok, "field 'mposShDzOk'", LinearLayout.class);
    target.edAddr = Utils.findRequiredViewAsType(source, R.id.ed_addr, "field 'edAddr'", EditText.class);
    target.mposShOk = Utils.findRequiredViewAsType(source, R.id.mpos_sh_ok, "field 'mposShOk'", Button.class);
  }

  /**
   * Subclasses that override this must call it, so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view hierarchy. This list must
    // mirror the constructor's assignments one for one.
    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbar = null;
    target.toolbarBack = null;
    target.toolbarRight = null;
    target.toolbarRight1 = null;
    target.toolbarRightImg = null;
    target.toolbarBg = null;
    target.toolbarXian = null;
    target.userNameEdit = null;
    target.editTel = null;
    target.mposShDz = null;
    target.mposShDzOk = null;
    target.edAddr = null;
    target.mposShOk = null;

    // target is cleared last so the null check above marks this binding as spent.
    this.target = null;
  }
}
