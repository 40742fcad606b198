/*
 * Binds the list and the refresh layout from the inflated view into the fragment's fields, and
 * unbind sets them back to null; the required lookups fail when either id is missing from the
 * layout.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.yequ.R;

public class OtherFragment_ViewBinding implements Unbinder {
  public OtherFragment fragment;

  @UiThread
  public OtherFragment_ViewBinding(OtherFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_newest, "field 'rvAttention'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment fragment = this.fragment;
    // A second unbind throws because the first one cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvAttention = null;
    fragment.refreshLayout = null;
  }
}
