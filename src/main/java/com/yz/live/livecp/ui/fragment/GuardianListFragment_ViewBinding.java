/*
 * Connects a GuardianListFragment to its layout. The constructor looks up each view by id in
 * source, stores it in the matching fragment field, and sends clicks on tv_open to onViewClicked.
 * unbind sets those fields back to null and removes the click listener. It may run only once per
 * binding.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class GuardianListFragment_ViewBinding implements Unbinder {
  public GuardianListFragment target;

  /**
   * Kept so that unbind can detach the click listener later.
   */
  public View viewOpen;

  @UiThread
  public GuardianListFragment_ViewBinding(final GuardianListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field or method name when the id is missing from
    // source or has the wrong view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvContribution = Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'mTvContribution'", TextView.class);
    target.mLlJoinedGuardian = Utils.findRequiredViewAsType(source, R.id.ll_joined_guardian, "field 'mLlJoinedGuardian'", LinearLayout.class);
    target.mRlNotJoinedGuardian = Utils.findRequiredViewAsType(source, R.id.rl_not_joined_guardian, "field 'mRlNotJoinedGuardian'", RelativeLayout.class);
    target.mFlBottom = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom'");
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    viewOpen = view;
    // The debouncing listener drops a click that arrives right after another, so the event is not
    // posted twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAvatar = null;
    target.mTvContribution = null;
    target.mLlJoinedGuardian = null;
    target.mRlNotJoinedGuardian = null;
    target.mFlBottom = null;

    // Removing the listener means the view no longer calls back into the fragment after unbind.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
