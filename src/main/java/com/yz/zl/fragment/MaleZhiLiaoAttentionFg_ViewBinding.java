/*
 * Connects the refresh_layout and rv_data views found under a given root view to the public fields
 * of a MaleZhiLiaoAttentionFg, and clears them on unbind. The constructor runs on the UI thread
 * once the fragment layout exists, before onInitView uses those fields.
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

public class MaleZhiLiaoAttentionFg_ViewBinding implements Unbinder {
    public MaleZhiLiaoAttentionFg target;

    @UiThread
    public MaleZhiLiaoAttentionFg_ViewBinding(MaleZhiLiaoAttentionFg target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaleZhiLiaoAttentionFg target = this.target;
        // target is cleared right after this check, so calling unbind twice fails immediately
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvData = null;
    }
}
