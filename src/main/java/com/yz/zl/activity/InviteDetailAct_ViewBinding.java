/*
 * Binds an InviteDetailAct's refresh layout and detail RecyclerView from a root view, using the
 * decor view by default, and clears them in unbind. Each lookup throws if the id is missing or the
 * view has another type. unbind throws when called a second time.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.zl.R;

public class InviteDetailAct_ViewBinding implements Unbinder {
  public InviteDetailAct target;

  @UiThread
  public InviteDetailAct_ViewBinding(InviteDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailAct_ViewBinding(InviteDetailAct target, View source) {
    this.target = target;

    // Both ids come from com.yz.zl.R, so they must exist in the activity's inflated layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvDetail = null;
  }
}
