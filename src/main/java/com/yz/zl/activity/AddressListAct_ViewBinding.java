/*
 * Connects AddressListAct's list, empty-state text and status view to views under a root view, and
 * sends clicks on the add button to btnClick. unbind clears these fields and removes the listener;
 * a second unbind throws.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class AddressListAct_ViewBinding implements Unbinder {
  private AddressListAct target;

  /**
   * The add button has no field in the activity, so only this reference lets unbind remove its
   * listener.
   */
  private View viewTvAdd;

  @UiThread
  public AddressListAct_ViewBinding(AddressListAct target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListAct_ViewBinding(final AddressListAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    // This binding is for a method only: the view must exist, but no field receives it.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_add, "method 'btnClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAct target = this.target;
    // A target of null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvData = null;
    target.tvNoAddress = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
