/*
 * Binds three views of a ShopFg layout into the fragment's fields when constructed, looking each
 * up by id inside the given source view, and sets those fields back to null on unbind.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopFg_ViewBinding implements Unbinder {
  public ShopFg target;

  @UiThread
  public ShopFg_ViewBinding(ShopFg target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFg target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.refreshLayout = null;
    target.rvData = null;
  }
}
