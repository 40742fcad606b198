/*
 * Links the discovery fragment's container to the layout and wires its publish button to
 * onViewClicked with a debouncing click listener. The button view is kept in a field so unbind can
 * remove the listener and drop the reference along with the container.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class MaleDiscoveryFg_ViewBinding implements Unbinder {
    public MaleDiscoveryFg target;

    public View viewPublishDynamic;

    @UiThread
    public MaleDiscoveryFg_ViewBinding(final MaleDiscoveryFg target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        // The lookup fails at once if the publish button is missing from the layout.
        viewPublishDynamic = Utils.findRequiredView(source, R.id.iv_publish_dynamic, "method 'onViewClicked'");
        viewPublishDynamic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaleDiscoveryFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw rather than repeat the work.
        this.target = null;

        target.flContainer = null;

        // Removing the listener stops a late tap from reaching a fragment whose views have been
        // cleared.
        viewPublishDynamic.setOnClickListener(null);
        viewPublishDynamic = null;
    }
}
