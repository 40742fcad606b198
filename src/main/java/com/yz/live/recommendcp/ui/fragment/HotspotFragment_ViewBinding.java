/*
 * Binds three views from the inflated layout into the fragment's fields by resource id, failing
 * with a message naming the field if a view is missing or of another type. unbind nulls those
 * fields and clears its target, so a second call throws.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.yequ.R;

public class HotspotFragment_ViewBinding implements Unbinder {
  public HotspotFragment target;

  @UiThread
  public HotspotFragment_ViewBinding(HotspotFragment target, View source) {
    this.target = target;

    target.rvHotspot = Utils.findRequiredViewAsType(source, R.id.rv_hotspot, "field 'rvHotspot'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotspotFragment target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotspot = null;
    target.refreshLayout = null;
    target.mRoot = null;
  }
}
