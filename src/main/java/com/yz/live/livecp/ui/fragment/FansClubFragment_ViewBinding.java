/*
 * Wires FansClubFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's field, and gives the open button a click listener that
 * calls onViewClicked. unbind undoes all of this: it sets every bound field to null and removes
 * that listener, so the fragment must not touch those views afterwards.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class FansClubFragment_ViewBinding implements Unbinder {
  public FansClubFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  public View tvOpenView;

  @UiThread
  public FansClubFragment_ViewBinding(FansClubFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'mTvDiff'", TextView.class);
    target.mClJoinedGuardian = Utils.findRequiredViewAsType(source, R.id.cl_joined_guardian, "field 'mClJoinedGuardian'", ConstraintLayout.class);
    target.mRlNotJoinedGuardian = Utils.findRequiredViewAsType(source, R.id.rl_not_joined_guardian, "field 'mRlNotJoinedGuardian'", RelativeLayout.class);
    // The description names both the field and the method, so if the view is missing the error
    // says which binding failed.
    View view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    tvOpenView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled, so a fast double tap posts only one ShowFansCardEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mFlBottom = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FansClubFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAvatar = null;
    target.mTvRank = null;
    target.mTvDiff = null;
    target.mClJoinedGuardian = null;
    target.mRlNotJoinedGuardian = null;
    target.mTvOpen = null;
    target.mClContent = null;
    target.mFlBottom = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
