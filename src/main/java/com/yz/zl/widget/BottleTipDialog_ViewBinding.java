/*
 * Binds the tip dialog's views. The constructor finds the hint and take button in the inflated
 * source, stores them on the target and routes button clicks through a debouncing listener to
 * btnClick. unbind clears those fields and the listener.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

import me.grantland.widget.AutofitTextView;

public class BottleTipDialog_ViewBinding implements Unbinder {
  public BottleTipDialog target;

  public View viewTakeBottle;

  @UiThread
  public BottleTipDialog_ViewBinding(BottleTipDialog target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_bottle, "field 'tvTakeBottle' and method 'btnClick'");
    target.tvTakeBottle = Utils.castView(view, R.id.tv_take_bottle, "field 'tvTakeBottle'", TextView.class);
    viewTakeBottle = view;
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
    BottleTipDialog target = this.target;
    // The target field doubles as the bound flag: it is nulled first, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvTakeBottle = null;

    viewTakeBottle.setOnClickListener(null);
    viewTakeBottle = null;
  }
}
