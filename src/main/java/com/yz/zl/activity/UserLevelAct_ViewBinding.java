/*
 * Binds UserLevelAct's status bar view, level RecyclerView and back button from a source view into
 * the activity's fields, and routes back-button clicks to btnClick until unbind clears them.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class UserLevelAct_ViewBinding implements Unbinder {
  public UserLevelAct target;

  public View backView;

  @UiThread
  public UserLevelAct_ViewBinding(UserLevelAct target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLevelAct_ViewBinding(final UserLevelAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvLevel = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'btnClick'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelAct target = this.target;
    // A second unbind throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvLevel = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
