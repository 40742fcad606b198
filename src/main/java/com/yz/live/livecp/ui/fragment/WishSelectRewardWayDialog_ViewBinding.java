/*
 * Connects WishSelectRewardWayDialog to its inflated view: the constructor looks up the list and
 * routes taps on wish_tv and save_tv to onViewClicked, and unbind clears those links again.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class WishSelectRewardWayDialog_ViewBinding implements Unbinder {
  public WishSelectRewardWayDialog target;

  /**
   * Kept so that unbind can remove the click listener from wish_tv.
   */
  public View view1;

  /**
   * Kept so that unbind can remove the click listener from save_tv.
   */
  public View view2;

  @UiThread
  public WishSelectRewardWayDialog_ViewBinding(WishSelectRewardWayDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout, naming the field or
    // method in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wish_tv, "method 'onViewClicked'");
    view1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view2 = view;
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
    WishSelectRewardWayDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
