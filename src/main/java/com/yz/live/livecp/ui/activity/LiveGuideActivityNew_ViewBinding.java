/*
 * Assigns LiveGuideActivityNew's status-bar view and wires a debounced click on view_bg2 to
 * btnClick. The clickable view is kept in viewBg2 so unbind can detach its listener; unbind also
 * clears viewStatus and throws if called twice.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class LiveGuideActivityNew_ViewBinding implements Unbinder {
  public LiveGuideActivityNew target;

  public View viewBg2;

  @UiThread
  public LiveGuideActivityNew_ViewBinding(LiveGuideActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveGuideActivityNew_ViewBinding(final LiveGuideActivityNew target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // view_bg2 is looked up only for its click; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.view_bg2, "method 'btnClick'");
    viewBg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGuideActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;

    // Removing the listener drops the anonymous click handler, which holds a reference to the
    // activity.
    viewBg2.setOnClickListener(null);
    viewBg2 = null;
  }
}
