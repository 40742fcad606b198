/*
 * Binds the status view and the RecyclerView into a SettingHSLXListAct and sends taps on tv_add to
 * its btnClick through a debouncing listener. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. unbind clears the activity's fields, detaches and
 * drops the add-button listener, and throws if it is called a second time.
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

public class SettingHSLXListAct_ViewBinding implements Unbinder {
  public SettingHSLXListAct target;

  /**
   * Kept only so unbind can remove the listener. The activity has no field for this view.
   */
  public View addView;

  @UiThread
  public SettingHSLXListAct_ViewBinding(SettingHSLXListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHSLXListAct_ViewBinding(final SettingHSLXListAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // The view is bound only for its click, and btnClick checks for the tv_add id itself.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_add, "method 'btnClick'");
    addView = view;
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
    SettingHSLXListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvData = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
