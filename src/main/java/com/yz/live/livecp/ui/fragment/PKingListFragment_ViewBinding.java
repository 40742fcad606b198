/*
 * Butter Knife binding for PKingListFragment. The constructor finds the recycler view in the
 * inflated source view and stores it in the fragment's field. unbind clears that field and the
 * target, so calling unbind a second time throws.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class PKingListFragment_ViewBinding implements Unbinder {
  public PKingListFragment target;

  @UiThread
  public PKingListFragment_ViewBinding(PKingListFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKingListFragment target = this.target;
    // The target is nulled on the first call, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
