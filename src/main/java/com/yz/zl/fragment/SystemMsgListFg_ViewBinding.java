/*
 * Looks up the rv_sys list inside the given source view and stores it in the fragment's field,
 * then nulls that field on unbind.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class SystemMsgListFg_ViewBinding implements Unbinder {
  public SystemMsgListFg target;

  @UiThread
  public SystemMsgListFg_ViewBinding(SystemMsgListFg target, View source) {
    this.target = target;

    target.rv_sys = Utils.findRequiredViewAsType(source, R.id.rv_sys, "field 'rv_sys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgListFg target = this.target;
    // Calling unbind twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sys = null;
  }
}
