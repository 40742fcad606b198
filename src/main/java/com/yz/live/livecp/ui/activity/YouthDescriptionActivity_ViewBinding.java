/*
 * Connects YouthDescriptionActivity's layout views to its fields and its commit button to
 * onViewClicked, and undoes this in unbind. Every lookup is required, so the constructor must run
 * after the layout is set. unbind may run only once.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class YouthDescriptionActivity_ViewBinding implements Unbinder {
    public YouthDescriptionActivity target;

    public View commitView;

    @UiThread
    public YouthDescriptionActivity_ViewBinding(YouthDescriptionActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouthDescriptionActivity_ViewBinding(final YouthDescriptionActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps opens only
        // one password screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthDescriptionActivity target = this.target;
        // Clearing target first makes a second unbind call throw here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusView = null;
        target.mTvCommit = null;
        target.mTvHint = null;

        // Removing the listener stops the button from holding the anonymous listener, which refers
        // to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
