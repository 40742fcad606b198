/*
 * Wires BindedPhoneActivity to its layout from the window's decor view. It fills the status
 * spacer, phone text and change-phone fields and sends taps on the change-phone view to btnClick.
 * On unbind it clears those fields and that click listener, and a second unbind throws.
 */
package com.yz.live.usercp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class BindedPhoneActivity_ViewBinding implements Unbinder {
  public BindedPhoneActivity target;

  public View view5045;

  @UiThread
  public BindedPhoneActivity_ViewBinding(BindedPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindedPhoneActivity_ViewBinding(final BindedPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'btnClick'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    // Kept so that unbind can remove the click listener from this view.
    view5045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindedPhoneActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvPhone = null;
    target.tvChangePhone = null;

    // Uses the stored view because target.tvChangePhone was nulled just above.
    view5045.setOnClickListener(null);
    view5045 = null;
  }
}
