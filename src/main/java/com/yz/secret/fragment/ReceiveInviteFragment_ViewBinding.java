/*
 * Binds the fragment's empty layout and recycler view by id in the usual ButterKnife pattern, and
 * clears them again on unbind. The constructor fails if either view is missing or has another
 * type, and unbind may run only once.
 */
package com.yz.secret.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class ReceiveInviteFragment_ViewBinding implements Unbinder {
  public ReceiveInviteFragment target;

  @UiThread
  public ReceiveInviteFragment_ViewBinding(ReceiveInviteFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveInviteFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.recyclerView = null;
  }
}
