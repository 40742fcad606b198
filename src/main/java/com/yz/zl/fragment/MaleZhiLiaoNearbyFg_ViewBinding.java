/*
 * Looks up the fragment's four views in the given root and stores them in its fields, throwing if
 * one is missing or of the wrong type. A tap on the locate button reaches btnClick through a
 * debouncing listener. unbind clears those fields and that listener, and must be called once only.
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
import com.youth.banner.Banner;
import com.yz.zl.R;

public class MaleZhiLiaoNearbyFg_ViewBinding implements Unbinder {
  public MaleZhiLiaoNearbyFg target;

  public View ivNoLocationView;

  @UiThread
  public MaleZhiLiaoNearbyFg_ViewBinding(MaleZhiLiaoNearbyFg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // This one view is kept in a field so unbind can detach its click listener after the
    // fragment's fields are cleared.
    View view = Utils.findRequiredView(source, R.id.iv_no_location, "field 'ivNoLocation' and method 'btnClick'");
    target.ivNoLocation = Utils.castView(view, R.id.iv_no_location, "field 'ivNoLocation'", ImageView.class);
    ivNoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleZhiLiaoNearbyFg target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing fields on an
    // already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvData = null;
    target.ivNoLocation = null;
    target.banner = null;

    ivNoLocationView.setOnClickListener(null);
    ivNoLocationView = null;
  }
}
