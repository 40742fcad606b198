/*
 * Connects GuizuiRechargeAct to its layout. The constructor looks up the status view, the price
 * RecyclerView and the buy button, either in the decor view or in a given root. It writes the
 * first two into the activity and routes debounced buy clicks to onViewClicked. Only tv_buy is
 * wired here. unbind clears the fields and the listener, and it throws if called a second time.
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

public class GuizuiRechargeAct_ViewBinding implements Unbinder {
  public GuizuiRechargeAct target;

  public View buyView;

  @UiThread
  public GuizuiRechargeAct_ViewBinding(GuizuiRechargeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuizuiRechargeAct_ViewBinding(final GuizuiRechargeAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvPrice = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    buyView = Utils.findRequiredView(source, com.yz.zl.R.id.tv_buy, "method 'onViewClicked'");
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuizuiRechargeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvPrice = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
