/*
 * Wires DateFg's bound fields and its publish click when constructed with the fragment and its
 * root view, and unbind undoes both. A missing required view makes a lookup throw, and the publish
 * click reaches btnClick through a DebouncingOnClickListener.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DateFg_ViewBinding implements Unbinder {
  private DateFg target;

  private View publishView;

  @UiThread
  public DateFg_ViewBinding(final DateFg target, View source) {
    this.target = target;

    View view;
    // view_status is resolved through com.altaro.dsvre.R, imported here as R; the other ids are
    // qualified with com.yz.zl.R.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvDate = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish, "method 'btnClick'");
    publishView = view;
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
    DateFg target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.refreshLayout = null;
    target.rvDate = null;

    // Removes the click listener so the view no longer calls into the fragment.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
