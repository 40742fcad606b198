/*
 * Finds the RecyclerView rv_gift in the given view and stores it in
 * BackpackPatchItemFragment.rvGift, throwing if it is absent or has another type. unbind clears
 * that field and the target, and a repeated unbind throws IllegalStateException.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class BackpackPatchItemFragment_ViewBinding implements Unbinder {
  public BackpackPatchItemFragment target;

  @UiThread
  public BackpackPatchItemFragment_ViewBinding(BackpackPatchItemFragment target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackpackPatchItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
