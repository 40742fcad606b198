/*
 * Binds MyTaskAct's status-bar view and recyclerView under a root view, and clears both in unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class MyTaskAct_ViewBinding implements Unbinder {
  public MyTaskAct target;

  @UiThread
  public MyTaskAct_ViewBinding(MyTaskAct target) {
    // The default root is the decor view, so binding must follow setting the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskAct_ViewBinding(MyTaskAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskAct target = this.target;
    // Guards against a repeated unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.recyclerView = null;
  }
}
