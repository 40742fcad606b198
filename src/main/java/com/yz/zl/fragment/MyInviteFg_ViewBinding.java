/*
 * Fills MyInviteFg.rvData from the inflated layout and clears it again on unbind; a missing
 * rv_data view throws during construction, and a second unbind throws because target is already
 * null.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class MyInviteFg_ViewBinding implements Unbinder {
  public MyInviteFg target;

  @UiThread
  public MyInviteFg_ViewBinding(MyInviteFg target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
