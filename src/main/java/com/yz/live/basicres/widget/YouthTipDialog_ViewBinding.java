/*
 * Binds the YouthTipDialog layout for Butter Knife by finding the tv_setting and tv_cancel views
 * in source and routing their clicks to target.btnClick. unbind may run only once; it clears both
 * listeners and every reference.
 */
package com.yz.live.basicres.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class YouthTipDialog_ViewBinding implements Unbinder {
    public YouthTipDialog target;

    public View tvSettingView;
    public View tvCancelView;

    @UiThread
    public YouthTipDialog_ViewBinding(final YouthTipDialog target, View source) {
        this.target = target;

        // Bind view.
        View view;
        // findRequiredView throws if the id is missing from source, and the string names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'btnClick'");
        tvSettingView = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling
        // target.btnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btnClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Unbind view.
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
