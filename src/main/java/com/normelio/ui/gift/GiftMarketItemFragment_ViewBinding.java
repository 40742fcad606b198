/*
 * Wires the fragment's rvGift field to R.id.rv_gift in the given view and clears it again on
 * unbind; a second unbind throws.
 */
package com.normelio.ui.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class GiftMarketItemFragment_ViewBinding implements Unbinder {
  public GiftMarketItemFragment target;

  @UiThread
  public GiftMarketItemFragment_ViewBinding(GiftMarketItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, rather than binding null, when the id is missing or the view
    // is not a RecyclerView.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftMarketItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
