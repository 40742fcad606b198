/*
 * Binds NewestFragment's list and refresh layout from the inflated view by id, and clears both
 * fields on unbind.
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

public class NewestFragment_ViewBinding implements Unbinder {
  public NewestFragment target;

  @UiThread
  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    // If either view is missing or has the wrong type, findRequiredViewAsType throws an exception
    // that names the field.
    target.rvNewest = Utils.findRequiredViewAsType(source, R.id.rv_newest, "field 'rvNewest'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewest = null;
    target.refreshLayout = null;
  }
}
