/*
 * Wires WishSelectCountDialog's RecyclerView and EditText fields to the inflated layout. It
 * attaches debouncing click listeners on the close and save views that forward to onViewClicked.
 * unbind nulls those fields and removes both listeners, and may run only once. WishBaseDialog does
 * not keep the Unbinder from ButterKnife.bind, so in that flow these bindings stay in place.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class WishSelectCountDialog_ViewBinding implements Unbinder {
  public WishSelectCountDialog target;

  public View viewWishTv;

  public View viewSaveTv;

  @UiThread
  public WishSelectCountDialog_ViewBinding(final WishSelectCountDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.countEt = Utils.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wish_tv, "method 'onViewClicked'");
    viewWishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    viewSaveTv = view;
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
    WishSelectCountDialog target = this.target;
    // A repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.countEt = null;

    viewWishTv.setOnClickListener(null);
    viewWishTv = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
  }
}
