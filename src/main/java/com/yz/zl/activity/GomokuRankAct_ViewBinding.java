/*
 * Connects GomokuRankAct to its layout. The constructor looks up the status view, the data
 * RecyclerView and the match button, either in the window's decor view or in a given root. It
 * writes the first two into the activity's fields and sends debounced button clicks to btnClick.
 * unbind reverses this by clearing the fields and the listener; a second call finds target null
 * and throws.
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

public class GomokuRankAct_ViewBinding implements Unbinder {
  public GomokuRankAct target;

  public View matchBtnView;

  @UiThread
  public GomokuRankAct_ViewBinding(GomokuRankAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GomokuRankAct_ViewBinding(final GomokuRankAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // findRequiredView throws when the id is missing, and its message names btnClick as the
    // binding that needed the view.
    matchBtnView = Utils.findRequiredView(source, com.yz.zl.R.id.iv_match_btn, "method 'btnClick'");
    matchBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GomokuRankAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvData = null;

    matchBtnView.setOnClickListener(null);
    matchBtnView = null;
  }
}
