/*
 * Binds DynamicMsgListFg's list view by id when constructed and sets it back to null on unbind; a
 * second unbind throws because the target reference is already null.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class DynamicMsgListFg_ViewBinding implements Unbinder {
    public DynamicMsgListFg target;

    @UiThread
    public DynamicMsgListFg_ViewBinding(DynamicMsgListFg target, View source) {
        this.target = target;

        // Throws if the layout lacks rv_dynamic or that view is not a RecyclerView.
        target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicMsgListFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_dynamic = null;
    }
}
