/*
 * Binds the views and the back-button click of a MyInfoActivity instance. The constructor looks up
 * each required view in the source hierarchy, stores it in the matching target field and installs
 * a debounced click listener; unbind undoes every one of those assignments. The constructor must
 * run before the activity reads those fields, and each binding supports a single unbind.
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

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can detach the click listener set on it; the field name is
     * used as it stands.
     */
    private View view2131297290;

    @UiThread
    public MyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is of another class; the
        // quoted text names the field in that error message.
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
        // Plain findRequiredView with no cast, because toolbarXian is declared as a bare View.
        target.toolbarXian = Utils.findRequiredView(source, R.id.toolbar_xian, "field 'toolbarXian'");
        target.myinfoAddressKj = Utils.findRequiredViewAsType(source, R.id.myinfo_address_kj, "field 'myinfoAddressKj'", LinearLayout.class);
        target.myinfoBankaddressKj = Utils.findRequiredViewAsType(source, R.id.myinfo_bankaddress_kj, "field 'myinfoBankaddressKj'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view2131297290 = view;
        // The debouncing listener ignores taps arriving too close together, so a quick double tap
        // on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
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

        // Clearing the listener removes the view's reference to target held by the anonymous
        // class, then the view itself is released.
        view2131297290.setOnClickListener(null);
        view2131297290 = null;

        this.target = null;
    }
}
