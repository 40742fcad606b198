/*
 * Binds tvTitle and rvData of AddDZHHSDialog from its inflated view and clears them on unbind;
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class AddDZHHSDialog_ViewBinding implements Unbinder {
  public AddDZHHSDialog target;

  @UiThread
  public AddDZHHSDialog_ViewBinding(AddDZHHSDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDZHHSDialog target = this.target;
    // Bindings may be cleared once only: target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvData = null;
  }
}
