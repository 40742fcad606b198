/*
 * Connects ContributeListDialogFrag to its inflated layout: the constructor looks up the title
 * text and the recycler by id and stores them in the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class ContributeListDialogFrag_ViewBinding implements Unbinder {
  public ContributeListDialogFrag target;

  @UiThread
  public ContributeListDialogFrag_ViewBinding(ContributeListDialogFrag target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeListDialogFrag target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
