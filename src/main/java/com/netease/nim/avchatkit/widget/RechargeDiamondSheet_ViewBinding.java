/*
 * Binds the recharge sheet's layout into the RechargeDiamondSheet's fields and sends clicks on the
 * two payment rows to its btnClick, then undoes both on unbind. The constructor must receive the
 * inflated root as source, since every lookup is required and fails if an id is absent. Unbind
 * clears the same fields and listeners and may run only once per binding.
 */
package com.netease.nim.avchatkit.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.avchatkit.R;
import me.grantland.widget.AutofitTextView;

public class RechargeDiamondSheet_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the sheet's fields; nulled on the first unbind, which is how a
   * repeated call is detected.
   */
  public RechargeDiamondSheet target;

  /**
   * Kept only so unbind can detach the listener set on this row.
   */
  public View clZfbView;

  public View clWxView;

  @UiThread
  public RechargeDiamondSheet_ViewBinding(final RechargeDiamondSheet target, View source) {
    this.target = target;

    View view;
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.groupData = Utils.findRequiredViewAsType(source, R.id.group_data, "field 'groupData'", Group.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.iv_wx_selected = Utils.findRequiredViewAsType(source, R.id.iv_wx_selected, "field 'iv_wx_selected'", ImageView.class);
    target.iv_zfb_selected = Utils.findRequiredViewAsType(source, R.id.iv_zfb_selected, "field 'iv_zfb_selected'", ImageView.class);
    target.tvWxDiscount = Utils.findRequiredViewAsType(source, R.id.tv_wx_discount, "field 'tvWxDiscount'", AutofitTextView.class);
    target.tvZfbDiscount = Utils.findRequiredViewAsType(source, R.id.tv_zfb_discount, "field 'tvZfbDiscount'", AutofitTextView.class);
    // Both payment rows call the same btnClick, so the sheet must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.cl_zfb, "method 'btnClick'");
    clZfbView = view;
    // The debouncing listener keeps a burst of quick taps from each reaching btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wx, "method 'btnClick'");
    clWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDiamondSheet target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.groupData = null;
    target.llLoading = null;
    target.iv_wx_selected = null;
    target.iv_zfb_selected = null;
    target.tvWxDiscount = null;
    target.tvZfbDiscount = null;

    // Listeners are removed before the references are dropped so the rows no longer reach the
    // sheet through the anonymous listeners.
    clZfbView.setOnClickListener(null);
    clZfbView = null;
    clWxView.setOnClickListener(null);
    clWxView = null;
  }
}
