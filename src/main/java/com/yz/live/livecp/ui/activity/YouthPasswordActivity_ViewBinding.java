/*
 * Binds YouthPasswordActivity's title, hint, password widget, forget and contract fields from its
 * layout, and routes the cancel text to onViewClicked(View). unbind clears the fields and detaches
 * the listener. Every lookup is required, so the constructor must run after the layout is
 * inflated, and unbind may run only once.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.basicres.widget.PasswordEditText;
import com.yz.live.yequ.R;

public class YouthPasswordActivity_ViewBinding implements Unbinder {
    public YouthPasswordActivity target;

    /**
     * The cancel text has no field in the activity, so it is kept here for unbind.
     */
    public View cancelView;

    @UiThread
    public YouthPasswordActivity_ViewBinding(YouthPasswordActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouthPasswordActivity_ViewBinding(final YouthPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvActionHint = Utils.findRequiredViewAsType(source, R.id.tv_action_hint, "field 'mTvActionHint'", TextView.class);
        // findRequiredViewAsType also checks that the view is a PasswordEditText, and its error
        // names the field on failure.
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'mPasswordView'", PasswordEditText.class);
        target.mTvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_password_hint, "field 'mTvPasswordHint'", TextView.class);
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'mTvContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // Filters rapid repeated taps, so a burst of taps on cancel is not handled twice.
        // Otherwise it could step back from confirm and then close the screen in one go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view so the activity can match its id against tv_cancel.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthPasswordActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusView = null;
        target.mTvTitle = null;
        target.mTvActionHint = null;
        // Only the view fields are cleared; firstPassword, the mode flag and the presenter keep
        // their values.
        target.mPasswordView = null;
        target.mTvPasswordHint = null;
        target.mTvForget = null;
        target.mTvContract = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
