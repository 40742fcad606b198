/*
 * ButterKnife-style view binding for the prompt dialog. The constructor fills the two text fields
 * and routes taps on cancel and confirm to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may be called only once.
 */
package com.yz.baselib.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.baselib.R;

public class ReceiveAVChatInGameDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind. A null value marks bindings as already cleared.
     */
    public ReceiveAVChatInGameDialog target;

    public View cancelView;
    public View confirmView;

    @UiThread
    public ReceiveAVChatInGameDialog_ViewBinding(ReceiveAVChatInGameDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once, naming the field or method in the given text, if the
        // id is missing or the view has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing wrapper drops taps that come too close together before they reach
        // onViewClicked, on top of the dialog's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveAVChatInGameDialog target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        // Removing the listeners stops the views from keeping the dialog reachable after
        // unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
