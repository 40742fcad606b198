/*
 * Binds the command RecyclerView of CommandStoreAct from its layout, and clears that field again
 * on unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class CommandStoreAct_ViewBinding implements Unbinder {
  public CommandStoreAct target;

  @UiThread
  public CommandStoreAct_ViewBinding(CommandStoreAct target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandStoreAct_ViewBinding(CommandStoreAct target, View source) {
    this.target = target;

    // Throws if the layout has no rv_command view of type RecyclerView.
    target.rvCommand = Utils.findRequiredViewAsType(source, R.id.rv_command, "field 'rvCommand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandStoreAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommand = null;
  }
}
