/*
 * Connects ComplaintActivity's layout views to its fields and routes taps on iv_add and
 * toolbarRightTv to onViewClicked. The constructor looks up required views, failing if an id is
 * absent, and keeps both clickable views so unbind can remove their listeners. unbind clears the
 * target's fields and the listeners and may run only once.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  public ComplaintActivity target;

  public View viewToolbarRightTv;

  public View viewIvAdd;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.rvComplaint = Utils.findRequiredViewAsType(source, R.id.rv_complaint, "field 'rvComplaint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toolbarRightTv is looked up only to attach the click; no field of the activity is assigned
    // from it here.
    view = Utils.findRequiredView(source, R.id.toolbarRightTv, "method 'onViewClicked'");
    viewToolbarRightTv = view;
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
    ComplaintActivity target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComplaint = null;
    target.mIvAdd = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewToolbarRightTv.setOnClickListener(null);
    viewToolbarRightTv = null;
  }
}
