/*
 * Binds DateListAct's status view and container and routes taps on iv_publish to the activity's
 * onClick. The imported R is com.altaro.dsvre.R, so only view_status is resolved through it, and
 * the other ids are qualified with com.yz.zl.R. unbind clears the fields and the listener, and it
 * can run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class DateListAct_ViewBinding implements Unbinder {
    public DateListAct target;

    /**
     * This field is kept only so unbind can detach the listener. iv_publish has no matching field
     * on the activity.
     */
    public View publishView;

    @UiThread
    public DateListAct_ViewBinding(DateListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DateListAct_ViewBinding(final DateListAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView is called without a type, because statusView is declared as a plain
        // View.
        target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
        target.fl_container = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        // The description names only the method, because this view is bound for its click and not
        // stored on the activity.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish, "method 'onClick'");
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DateListAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before cleanup, so any later unbind throws "Bindings already
        // cleared."
        this.target = null;

        target.statusView = null;
        target.fl_container = null;

        publishView.setOnClickListener(null);
        publishView = null;
    }
}
