/*
 * Looks up the fragment's refresh layout and list by id in the inflated view, failing at once if
 * either is missing or of the wrong type, and sets both fields back to null on unbind.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.zl.R;

public class FemaleZhiLiaoRelationFg_ViewBinding implements Unbinder {
    public FemaleZhiLiaoRelationFg target;

    @UiThread
    public FemaleZhiLiaoRelationFg_ViewBinding(FemaleZhiLiaoRelationFg target, View source) {
        this.target = target;

        // Both lookups must succeed before onInitView runs, since that method uses both fields
        // right away.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FemaleZhiLiaoRelationFg target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvData = null;
    }
}
