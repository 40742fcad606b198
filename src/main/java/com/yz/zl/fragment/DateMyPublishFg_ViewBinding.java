/*
 * Points DateMyPublishFg's rvDate at the rv_date view found in the given root, and unbind clears
 * that reference again. The lookup is a required one. Because target is nulled on the first
 * unbind, calling unbind a second time throws instead of silently passing.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class DateMyPublishFg_ViewBinding implements Unbinder {
  public DateMyPublishFg target;

  @UiThread
  public DateMyPublishFg_ViewBinding(DateMyPublishFg target, View source) {
    this.target = target;

    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateMyPublishFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
  }
}
