/*
 * Connects SelectPayFriendsAct to its layout by finding each required view by id, storing the
 * search box, list, confirm button and status spacer in the activity's fields. Clicks on both the
 * confirm button and the back button go to onViewClicked. unbind may run only once. It clears
 * those fields and the two click listeners.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class SelectPayFriendsAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  public SelectPayFriendsAct target;

  public View tvConfirmView;

  /**
   * The back button is kept only for its listener; the activity has no field for it.
   */
  public View backButtonView;

  @UiThread
  public SelectPayFriendsAct_ViewBinding(SelectPayFriendsAct target) {
    // Views are searched from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayFriendsAct_ViewBinding(final SelectPayFriendsAct target, View source) {
    this.target = target;

    // Each lookup throws with its description if the view is missing or, for typed lookups, of the
    // wrong type.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etSearch = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    View view;

    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, com.yz.zl.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this method, which switches on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayFriendsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.etSearch = null;
    target.rvData = null;
    target.tvConfirm = null;

    // Listeners are detached because they hold the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
