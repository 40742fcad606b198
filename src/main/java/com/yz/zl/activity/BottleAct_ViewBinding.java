/*
 * Connects BottleAct's annotated view fields to the layout and sends taps on the throw and take
 * images to btnClick. unbind undoes both.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class BottleAct_ViewBinding implements Unbinder {
  private BottleAct target;

  private View viewIvThrow;

  private View viewIvTake;

  @UiThread
  public BottleAct_ViewBinding(BottleAct target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottleAct_ViewBinding(final BottleAct target, View source) {
    this.target = target;

    View view;
    // view_status comes from com.altaro.dsvre.R, while the other ids use com.yz.zl.R. Each must
    // match the R class used in BottleAct.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredView throws when the id is missing, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_throw, "field 'ivThrow' and method 'btnClick'");
    target.ivThrow = Utils.castView(view, com.yz.zl.R.id.iv_throw, "field 'ivThrow'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    viewIvThrow = view;
    // DebouncingOnClickListener filters clicks that arrive in rapid succession, on top of
    // btnClick's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvThrowNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_throw_num, "field 'tvThrowNum'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_take, "field 'ivTake' and method 'btnClick'");
    target.ivTake = Utils.castView(view, com.yz.zl.R.id.iv_take, "field 'ivTake'", ImageView.class);
    viewIvTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvTakeNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_take_num, "field 'tvTakeNum'", TextView.class);
    target.ivShine = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_bottle_shine, "field 'ivShine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottleAct target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.ivThrow = null;
    target.tvThrowNum = null;
    target.ivTake = null;
    target.tvTakeNum = null;
    target.ivShine = null;

    // Removing the listeners stops the views from calling btnClick on a released activity.
    viewIvThrow.setOnClickListener(null);
    viewIvThrow = null;
    viewIvTake.setOnClickListener(null);
    viewIvTake = null;
  }
}
