/*
 * Binds and releases the activity's RecyclerView field. The constructors look up rv_dynamic in the
 * given root view, falling back to the window's decor view. unbind clears both the field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class DynamicMsgListAct_ViewBinding implements Unbinder {

    public DynamicMsgListAct target;

    @UiThread
    public DynamicMsgListAct_ViewBinding(DynamicMsgListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicMsgListAct_ViewBinding(DynamicMsgListAct target, View source) {
        this.target = target;

        target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicMsgListAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeated unbind call hits the null check above.
        this.target = null;

        target.rv_dynamic = null;
    }
}
