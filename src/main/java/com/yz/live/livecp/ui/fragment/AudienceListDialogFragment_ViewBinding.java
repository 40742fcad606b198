/*
 * Sets AudienceListDialogFragment's RecyclerView from a source view on construction and nulls it
 * again on unbind. unbind clears the target the first time, so a second call throws
 * IllegalStateException.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class AudienceListDialogFragment_ViewBinding implements Unbinder {
  public AudienceListDialogFragment target;

  @UiThread
  public AudienceListDialogFragment_ViewBinding(AudienceListDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
