/*
 * Links the invite fragment's picture and text views to the layout, and wires its four share
 * buttons to btnClick. Each button gets its own debouncing listener, but every one forwards to the
 * same fragment method, which tells the buttons apart by view id. The button views are kept in
 * fields so unbind can remove their listeners and drop the references along with the fragment's
 * view fields.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class InviteUserFg_ViewBinding implements Unbinder {
    public InviteUserFg target;

    public View viewShareWx;
    public View viewShareWxCircle;
    public View viewShareQq;
    public View viewShareQzone;

    @UiThread
    public InviteUserFg_ViewBinding(final InviteUserFg target, View source) {
        this.target = target;

        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
        target.tvFuLiContent = Utils.findRequiredViewAsType(source, R.id.tv_fuli_content, "field 'tvFuLiContent'", TextView.class);
        viewShareWx = Utils.findRequiredView(source, R.id.iv_share_wx, "method 'btnClick'");
        // The debouncing listener ignores a click that arrives before the previous click has been
        // handled, on top of the fragment's own fast-click check.
        viewShareWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        viewShareWxCircle = Utils.findRequiredView(source, R.id.iv_share_wx_circle, "method 'btnClick'");
        viewShareWxCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        viewShareQq = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'btnClick'");
        viewShareQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        viewShareQzone = Utils.findRequiredView(source, R.id.iv_share_qzone, "method 'btnClick'");
        viewShareQzone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserFg target = this.target;
        // Clearing target first makes a second unbind call throw rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHint = null;
        target.tvFuLiContent = null;

        // Removing the listener stops a late click from calling btnClick on a fragment whose views
        // have been cleared.
        viewShareWx.setOnClickListener(null);
        viewShareWx = null;
        viewShareWxCircle.setOnClickListener(null);
        viewShareWxCircle = null;
        viewShareQq.setOnClickListener(null);
        viewShareQq = null;
        viewShareQzone.setOnClickListener(null);
        viewShareQzone = null;
    }
}
