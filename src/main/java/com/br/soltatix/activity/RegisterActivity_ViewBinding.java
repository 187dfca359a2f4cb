/*
 * Connects RegisterActivity's annotated fields and its click handler to the views under a given
 * root, for use by ButterKnife.bind. The constructor looks up each view by id, casts it to the
 * field's type and, for six clickable ids, installs a listener that forwards to onViewClicked.
 * Those clickable views are also kept in private fields so that unbind can detach their listeners
 * later. unbind may run at most once; afterwards both the activity's view fields and this object's
 * references are null.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.br.soltatix.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks bindings that were already released.
   */
  protected T target;

  /**
   * Each of the six View fields holds a clickable view only so that unbind can remove its
   * listener.
   */
  private View registerGetcodeView;

  private View protocalImgSelectView;

  private View textProtocalView;

  private View loginRightNowView;

  private View registerOkView;

  private View toolbarBackView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the activity field, saved
    // for unbind, and then given a listener.
    View view;
    target.layoutPasswordAgain = Utils.findRequiredViewAsType(source, R.id.layout_password_again, "field 'layoutPasswordAgain'", LinearLayout.class);
    target.linearShareTel = Utils.findRequiredViewAsType(source, R.id.linear_share_tel, "field 'linearShareTel'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerYzm = Utils.findRequiredViewAsType(source, R.id.register_yzm, "field 'registerYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
    target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
    registerGetcodeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a rapid
    // double tap on a bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
    target.registerPwd1 = Utils.findRequiredViewAsType(source, R.id.register_pwd1, "field 'registerPwd1'", EditText.class);
    target.registerShareName = Utils.findRequiredViewAsType(source, R.id.register_share_name, "field 'registerShareName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protocal_img_select, "field 'protocalImgSelect' and method 'onViewClicked'");
    target.protocalImgSelect = Utils.castView(view, R.id.protocal_img_select, "field 'protocalImgSelect'", ImageView.class);
    protocalImgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_protocal, "field 'textProtocal' and method 'onViewClicked'");
    target.textProtocal = Utils.castView(view, R.id.text_protocal, "field 'textProtocal'", TextView.class);
    textProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_right_now, "field 'loginRightNow' and method 'onViewClicked'");
    target.loginRightNow = Utils.castView(view, R.id.login_right_now, "field 'loginRightNow'", TextView.class);
    loginRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ok, "field 'registerOk' and method 'onViewClicked'");
    target.registerOk = Utils.castView(view, R.id.register_ok, "field 'registerOk'", Button.class);
    registerOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.protocal_select = Utils.findRequiredViewAsType(source, R.id.protocal_select, "field 'protocal_select'", LinearLayout.class);
    target.ljdl_layout = Utils.findRequiredViewAsType(source, R.id.ljdl_layout, "field 'ljdl_layout'", LinearLayout.class);
    // toolbar_back has no field on the activity. Only its click is bound, and the view is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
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
    // A second call finds target null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These fields are nulled so that the activity holds no views after unbinding. Code that reads
    // them afterwards gets null.
    target.layoutPasswordAgain = null;
    target.linearShareTel = null;
    target.toolbarTitle = null;
    target.toolbarLeft = null;
    target.toolbarBg = null;
    target.toolbar = null;
    target.registerPhone = null;
    target.registerYzm = null;
    target.registerGetcode = null;
    target.registerPwd = null;
    target.registerPwd1 = null;
    target.registerShareName = null;
    target.protocalImgSelect = null;
    target.textProtocal = null;
    target.loginRightNow = null;
    target.registerOk = null;
    target.protocal_select = null;
    target.ljdl_layout = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would otherwise keep the activity reachable from its view.
    registerGetcodeView.setOnClickListener(null);
    registerGetcodeView = null;
    protocalImgSelectView.setOnClickListener(null);
    protocalImgSelectView = null;
    textProtocalView.setOnClickListener(null);
    textProtocalView = null;
    loginRightNowView.setOnClickListener(null);
    loginRightNowView = null;
    registerOkView.setOnClickListener(null);
    registerOkView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
