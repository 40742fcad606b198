/*
 * Looks up the refresh layout and the list view by id under the source view and assigns them to
 * BeansDetailFg's fields when the binding is built. unbind nulls both fields and must be called
 * only once.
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

public class BeansDetailFg_ViewBinding implements Unbinder {
  public BeansDetailFg target;

  @UiThread
  public BeansDetailFg_ViewBinding(BeansDetailFg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeansDetailFg target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvDetail = null;
  }
}
