/*
 * Connects LoginAct's annotated fields and its btnClick handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to the activity's field. The three click
 * targets get debouncing listeners that forward to btnClick, and those views are kept here so
 * unbind can detach their listeners. unbind clears the activity's fields and may run only once per
 * binding.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class LoginAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses its nullness to detect a second
     * unbind.
     */
    public LoginAct target;

    public View viewGetCode;
    public View viewLogin;
    public View viewRegister;
    @androidx.annotation.UiThread
    public LoginAct_ViewBinding(LoginAct target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAct_ViewBinding(final LoginAct target, View source) {
        this.target = target;

        View view;
        // Uses the same R class as the activity's annotation for view_status; the other ids come
        // from com.yz.zl.R.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.etPhone = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_code, "field 'etCode'", EditText.class);
        // Looked up once, then both cast into the field and given the click listener, so one view
        // serves both bindings.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_get_code, "field 'tvGetCode' and method 'btnClick'");
        target.tvGetCode = Utils.castView(view, com.yz.zl.R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_login, "field 'tvLogin' and method 'btnClick'");
        target.tvLogin = Utils.castView(view, com.yz.zl.R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cb_agreement, "field 'checkBox'", CheckBox.class);
        // tv_register has no field, only a click binding, so just the listener reference is kept.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_register, "method 'btnClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
    }
    @androidx.annotation.CallSuper
    @Override
    public void unbind() {
        LoginAct target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvLogin = null;
        target.checkBox = null;

        // Listeners are removed so the detached views no longer forward clicks to the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
    }
}
