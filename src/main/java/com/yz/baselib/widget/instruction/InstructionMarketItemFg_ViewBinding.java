/*
 * Binds the RecyclerView with id rv_gift into the target's rvGift field on construction. unbind
 * clears both that field and the stored target.
 */
package com.yz.baselib.widget.instruction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.baselib.R;

public class InstructionMarketItemFg_ViewBinding implements Unbinder {
  public InstructionMarketItemFg target;

  @UiThread
  public InstructionMarketItemFg_ViewBinding(InstructionMarketItemFg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a RecyclerView.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionMarketItemFg target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
