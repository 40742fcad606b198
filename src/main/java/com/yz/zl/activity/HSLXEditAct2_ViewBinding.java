/*
 * Connects HSLXEditAct2 to its layout. The constructor looks up each required view, stores it in
 * the activity's fields, and gives the time label, arrow and save button debouncing click
 * listeners that call btnClick. unbind reverses all of this and can run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class HSLXEditAct2_ViewBinding implements Unbinder {
  public HSLXEditAct2 target;

  public View viewTvTime;

  public View viewIvArrow;

  public View viewTvSave;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity content.
   */
  @UiThread
  public HSLXEditAct2_ViewBinding(HSLXEditAct2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSLXEditAct2_ViewBinding(final HSLXEditAct2 target, View source) {
    this.target = target;

    View view;
    // The status view id comes from a different R class than the others. Each id must resolve to a
    // view of the expected type, or Butter Knife's Utils throws.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.scrollView = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // tv_time is both a field and a click target, so the view is also kept in viewTvTime for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_time, "field 'tvTime' and method 'btnClick'");
    target.tvTime = Utils.castView(view, com.yz.zl.R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_hint, "field 'tvHint'", TextView.class);
    // iv_arrow has no field; only its listener is set, and btnClick tells it apart by id.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_arrow, "method 'btnClick'");
    viewIvArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_save, "method 'btnClick'");
    viewTvSave = view;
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
    HSLXEditAct2 target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.scrollView = null;
    target.llContent = null;
    target.tvTime = null;
    target.tvHint = null;

    // Listeners are removed too, so the views no longer hold a reference back to the activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
