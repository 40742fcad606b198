/*
 * Wires the price dialog's two edit texts and its confirm and cancel buttons by id. Both button
 * clicks go to the fragment's onClick through debouncing listeners. References to the button views
 * are kept so unbind can remove their listeners; unbind clears everything and may run only once.
 */
package com.yz.secret.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class UpdatePriceDialogFragment_ViewBinding implements Unbinder {
  public UpdatePriceDialogFragment target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public UpdatePriceDialogFragment_ViewBinding(final UpdatePriceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.timeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'timeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePriceDialogFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEt = null;
    target.timeEt = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // into the unbound fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
