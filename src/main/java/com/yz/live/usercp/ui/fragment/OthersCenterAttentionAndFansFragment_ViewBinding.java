/*
 * Finds the list and refresh views in the inflated layout and assigns them to the fragment's
 * fields. unbind clears those fields and the stored target, and a second call throws.
 */
package com.yz.live.usercp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.yequ.R;

public class OthersCenterAttentionAndFansFragment_ViewBinding implements Unbinder {
    public OthersCenterAttentionAndFansFragment target;

    @UiThread
    public OthersCenterAttentionAndFansFragment_ViewBinding(OthersCenterAttentionAndFansFragment target, View source) {
        this.target = target;

        target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OthersCenterAttentionAndFansFragment target = this.target;
        // The target is cleared first, so a repeated unbind fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFans = null;
        target.refreshLayout = null;
    }
}
