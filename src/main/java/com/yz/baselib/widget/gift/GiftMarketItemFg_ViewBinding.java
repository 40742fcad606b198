/*
 * Binds the rv_gift view from the inflated layout into GiftMarketItemFg.rvGift for its @BindView
 * field, and clears it again on unbind.
 */
package com.yz.baselib.widget.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.baselib.R;

public class GiftMarketItemFg_ViewBinding implements Unbinder {
  public GiftMarketItemFg target;

  @UiThread
  public GiftMarketItemFg_ViewBinding(GiftMarketItemFg target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftMarketItemFg target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
