/*
 * Binds SplashAct's status-bar view: it looks up view_status in the given root (the window's decor
 * view by default) and assigns it to viewStatus. unbind clears that field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class SplashAct_ViewBinding implements Unbinder {
    public SplashAct target;

    @UiThread
    public SplashAct_ViewBinding(SplashAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAct_ViewBinding(SplashAct target, View source) {
        this.target = target;

        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
    }
}
