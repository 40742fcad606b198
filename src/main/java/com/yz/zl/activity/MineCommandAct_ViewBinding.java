/*
 * Binds MineCommandAct's RecyclerView field from the layout when constructed, and clears that
 * field in unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class MineCommandAct_ViewBinding implements Unbinder {
  public MineCommandAct target;

  @UiThread
  public MineCommandAct_ViewBinding(MineCommandAct target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommandAct_ViewBinding(MineCommandAct target, View source) {
    this.target = target;

    // Throws at bind time when the layout has no view with this id.
    target.rvCommand = Utils.findRequiredViewAsType(source, R.id.rv_command, "field 'rvCommand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommandAct target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommand = null;
  }
}
