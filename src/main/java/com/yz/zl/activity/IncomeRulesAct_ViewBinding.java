/*
 * Binds the views of an IncomeRulesAct and later releases them. The constructor finds a status
 * view and a RecyclerView under the given root and stores them on the activity. unbind nulls those
 * fields and can succeed only once per binding.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class IncomeRulesAct_ViewBinding implements Unbinder {
    public IncomeRulesAct activity;

    @UiThread
    public IncomeRulesAct_ViewBinding(IncomeRulesAct activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public IncomeRulesAct_ViewBinding(IncomeRulesAct activity, View source) {
        this.activity = activity;
        // The status view's id comes from com.altaro.dsvre.R, while the list's id comes from
        // com.yz.zl.R. Each lookup throws if its id is absent from the inflated layout.
        activity.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        activity.recyclerView = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeRulesAct activity = this.activity;
        // A second unbind fails here, because the first unbind cleared this.activity.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.viewStatus = null;
        activity.recyclerView = null;
    }
}
