/*
 * Binds the activity's status bar view and grid to its fields and routes taps on the confirm view
 * to btnClick through a debouncing listener. unbind undoes both, once.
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

public class HSLXTypeAct_ViewBinding implements Unbinder {
  public HSLXTypeAct target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  public View confirmView;

  @UiThread
  public HSLXTypeAct_ViewBinding(HSLXTypeAct target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSLXTypeAct_ViewBinding(final HSLXTypeAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_confirm, "method 'btnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSLXTypeAct target = this.target;
    // unbind may run only once; a second call fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvData = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
