/*
 * Binds the close view of the video activity to its onViewClicked method and releases that binding
 * on unbind. The constructor must run on the UI thread after the layout is set. unbind may be
 * called only once.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class YouthVideoPlayActivity_ViewBinding implements Unbinder {
    public YouthVideoPlayActivity target;
    public View closeView;

    @UiThread
    public YouthVideoPlayActivity_ViewBinding(YouthVideoPlayActivity target) {
        // Uses the window's decor view as the root, so iv_close is looked up anywhere in the
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouthVideoPlayActivity_ViewBinding(final YouthVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_close is absent from the layout; the text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        YouthVideoPlayActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must pair each binding
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops the reference to the activity held by the anonymous click
        // listener.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
