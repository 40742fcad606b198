/*
 * Binds EditQuickReplyAct's two @BindView fields by looking up their ids under a root view, which
 * defaults to the activity's decor view, and nulls them again in unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class EditQuickReplyAct_ViewBinding implements Unbinder {
    public EditQuickReplyAct target;

    @UiThread
    public EditQuickReplyAct_ViewBinding(EditQuickReplyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditQuickReplyAct_ViewBinding(EditQuickReplyAct target, View source) {
        this.target = target;

        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rvReply = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditQuickReplyAct target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rvReply = null;
    }
}
