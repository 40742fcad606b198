/*
 * Connects the fragment's three @BindView fields to views in the inflated layout and sends clicks
 * on the no-location image to btnClick. unbind undoes both and can run only once per binding.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.zl.R;

public class FemaleZhiLiaoNearbyFg_ViewBinding implements Unbinder {
  public FemaleZhiLiaoNearbyFg target;

  /**
   * The no-location view is kept here because unbind clears the fragment's ivNoLocation field but
   * still has to remove the click listener.
   */
  public View noLocationView;

  @UiThread
  public FemaleZhiLiaoNearbyFg_ViewBinding(final FemaleZhiLiaoNearbyFg target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type; the error message names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_no_location, "field 'ivNoLocation' and method 'btnClick'");
    target.ivNoLocation = Utils.castView(view, R.id.iv_no_location, "field 'ivNoLocation'", ImageView.class);
    noLocationView = view;
    // The debouncing listener drops a click that follows another one too closely, so btnClick is
    // not started twice by a double tap.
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
    FemaleZhiLiaoNearbyFg target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
    target.ivNoLocation = null;

    noLocationView.setOnClickListener(null);
    noLocationView = null;
  }
}
