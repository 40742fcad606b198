/*
 * Binds DynamicAct's status view and routes taps on iv_publish_dynamic to the activity's
 * onViewClicked. The single-argument constructor searches the window's decor view. unbind nulls
 * viewStatus, detaches the listener, and throws if it is called a second time.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class DynamicAct_ViewBinding implements Unbinder {
    public DynamicAct target;

    /**
     * This reference is kept only so unbind can remove the listener. The activity has no field for
     * this button.
     */
    public View publishDynamicView;

    @UiThread
    public DynamicAct_ViewBinding(DynamicAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicAct_ViewBinding(final DynamicAct target, View source) {
        this.target = target;

        View view;
        // Comes from com.altaro.dsvre.R while the button uses com.yz.zl.R. Both ids must exist in
        // act_dynamic.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        // The description names only the method, because the view is looked up just to attach the
        // click handler.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish_dynamic, "method 'onViewClicked'");
        publishDynamicView = view;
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
        DynamicAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes unbind single-use, because a repeated call sees null and
        // throws.
        this.target = null;

        target.viewStatus = null;

        // The listener is cleared before the reference is dropped, because the anonymous listener
        // captures target and would otherwise keep the activity reachable from the view.
        publishDynamicView.setOnClickListener(null);
        publishDynamicView = null;
    }
}
