/*
 * ButterKnife-style binding that finds the two login layouts, assigns them to LoginTypeAct's
 * fields and routes their clicks through debouncing listeners to btnClick. unbind reverses all of
 * this, and a second call throws.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class LoginTypeAct_ViewBinding implements Unbinder {
    private LoginTypeAct target;

    private View viewWxLogin;
    private View viewMobileLogin;

    @UiThread
    public LoginTypeAct_ViewBinding(LoginTypeAct target) {
        // Binds against the window's decor view, so the layouts must already be in the content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginTypeAct_ViewBinding(final LoginTypeAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is missing, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.cl_wx_login, "field 'clWxLogin' and method 'btnClick'");
        target.clWxLogin = Utils.castView(view, R.id.cl_wx_login, "field 'clWxLogin'", ConstraintLayout.class);
        viewWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_mobile_login, "field 'clMobileLogin' and method 'btnClick'");
        target.clMobileLogin = Utils.castView(view, R.id.cl_mobile_login, "field 'clMobileLogin'", ConstraintLayout.class);
        viewMobileLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginTypeAct target = this.target;
        // Clearing target first is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clWxLogin = null;
        target.clMobileLogin = null;

        // Click listeners are detached so the views no longer hold the activity.
        viewWxLogin.setOnClickListener(null);
        viewWxLogin = null;
        viewMobileLogin.setOnClickListener(null);
        viewMobileLogin = null;
    }
}
