/*
 * Looks up the two views the activity marks with @BindView, stores them in its public fields, and
 * clears them again in unbind. The one-argument constructor searches the activity's whole decor
 * view.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class PeiWanTypeAct_ViewBinding implements Unbinder {
  public PeiWanTypeAct target;

  @UiThread
  public PeiWanTypeAct_ViewBinding(PeiWanTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeiWanTypeAct_ViewBinding(PeiWanTypeAct target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated layout, and the quoted field
    // name appears in the message.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvType = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeiWanTypeAct target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvType = null;
  }
}
