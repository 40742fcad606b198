/*
 * Binds DanMuDialog's llContainer to the ll_container RelativeLayout in the given view and fails
 * if that view is missing or has another type; unbind clears the field, and a second call throws.
 */
package com.yz.baselib.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.baselib.R;

public class DanMuDialog_ViewBinding implements Unbinder {
  private DanMuDialog target;

  @UiThread
  public DanMuDialog_ViewBinding(DanMuDialog target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanMuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
