/*
 * Connects the layout to VipRechargeAct: it finds the status view and the price list, and passes
 * taps on the buy button to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and works only once for each binding.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class VipRechargeAct_ViewBinding implements Unbinder {
  public VipRechargeAct target;

  public View buyView;

  @UiThread
  public VipRechargeAct_ViewBinding(VipRechargeAct target) {
    // The one-argument form binds against the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargeAct_ViewBinding(final VipRechargeAct target, View source) {
    this.target = target;

    // The status view id comes from com.altaro.dsvre.R, and the other ids from com.yz.zl.R.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvPrice = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
