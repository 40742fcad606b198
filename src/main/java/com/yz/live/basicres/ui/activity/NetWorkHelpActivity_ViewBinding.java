/*
 * ButterKnife binding that finds the required status spacer view for NetWorkHelpActivity by id and
 * clears it on unbind. A second unbind throws IllegalStateException because the target reference
 * is already null.
 */
package com.yz.live.basicres.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class NetWorkHelpActivity_ViewBinding implements Unbinder {
  private NetWorkHelpActivity target;

  @UiThread
  public NetWorkHelpActivity_ViewBinding(NetWorkHelpActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkHelpActivity_ViewBinding(NetWorkHelpActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
  }
}
