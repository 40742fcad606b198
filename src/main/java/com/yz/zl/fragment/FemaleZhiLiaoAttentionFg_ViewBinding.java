/*
 * Connects FemaleZhiLiaoAttentionFg's two annotated fields to views in the inflated layout, and on
 * unbind clears them and drops the fragment reference.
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

public class FemaleZhiLiaoAttentionFg_ViewBinding implements Unbinder {
  public FemaleZhiLiaoAttentionFg target;

  @UiThread
  public FemaleZhiLiaoAttentionFg_ViewBinding(FemaleZhiLiaoAttentionFg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so the
    // layout and the field types must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleZhiLiaoAttentionFg target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
  }
}
