/*
 * Fills MyDynamicAct's three view fields by finding their ids in a source view, and nulls them
 * again in unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so the layout must already be set. Each lookup uses ButterKnife's required-view helpers,
 * which throw when the id is missing.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyDynamicAct_ViewBinding implements Unbinder {
  private MyDynamicAct target;

  @UiThread
  public MyDynamicAct_ViewBinding(MyDynamicAct target) {
    // The decor view holds the whole window, so every bound id is searched from the top.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicAct_ViewBinding(MyDynamicAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicAct target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.refreshLayout = null;
    target.rvDynamic = null;
  }
}
