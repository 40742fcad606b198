/*
 * Connects the three @BindView fields of AttentionAndFansListActivity to views found by id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup fails with the quoted field description if the view is missing or
 * has the wrong type.
 */
package com.yz.live.usercp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.yequ.R;

public class AttentionAndFansListActivity_ViewBinding implements Unbinder {
  public AttentionAndFansListActivity target;

  @UiThread
  public AttentionAndFansListActivity_ViewBinding(AttentionAndFansListActivity target) {
    // The window's decor view is the root, so it must already hold the content layout when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionAndFansListActivity_ViewBinding(AttentionAndFansListActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAndFansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of acting on a stale
    // activity.
    this.target = null;

    target.viewStatus = null;
    target.rvAttention = null;
    target.refreshLayout = null;
  }
}
