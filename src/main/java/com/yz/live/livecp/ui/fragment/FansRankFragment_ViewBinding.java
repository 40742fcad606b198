/*
 * Looks up the ranking RecyclerView and the SwipeRefreshLayout in the inflated source view and
 * stores them on the target fragment's fields. unbind later nulls both fields and drops the
 * target.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class FansRankFragment_ViewBinding implements Unbinder {
    public FansRankFragment target;

    @UiThread
    public FansRankFragment_ViewBinding(FansRankFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type, naming the field in the message.
        target.rvRanks = Utils.findRequiredViewAsType(source, R.id.rv_ranks, "field 'rvRanks'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansRankFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRanks = null;
        target.refreshLayout = null;
    }
}
