/*
 * Connects ThrowBottleDialog to its inflated layout. The constructor finds the tab strip, pager
 * and confirm button by ID, stores them on the dialog, and routes clicks on confirm and cancel to
 * the dialog's onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * dialog's view fields and both click listeners, and it may run only once per instance.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.zl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThrowBottleDialog_ViewBinding implements Unbinder {
    public ThrowBottleDialog target;

    public View viewConfirm;
    public View viewCancel;

    @UiThread
    public ThrowBottleDialog_ViewBinding(final ThrowBottleDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the ID is missing or the view has the wrong type; the
        // quoted text names the field in the error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CompatViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel has no field on the dialog. Its view is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThrowBottleDialog target = this.target;
        // target also serves as the bound flag, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tvConfirm = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
