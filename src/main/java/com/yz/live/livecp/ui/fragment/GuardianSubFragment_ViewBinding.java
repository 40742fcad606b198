/*
 * Connects a GuardianSubFragment's view fields to the views with matching ids under a root view,
 * and sends taps on the two clickable text views to the fragment's onViewClicked. The constructor
 * runs once on the UI thread against the inflated layout. unbind clears every bound field and
 * removes both click listeners, and calling it a second time throws.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class GuardianSubFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment so unbind can clear its fields; when this is null, the bindings have
   * already been cleared.
   */
  public GuardianSubFragment target;

  /**
   * Kept so unbind can take the click listener off this view after the fragment field has been
   * cleared.
   */
  public View understandView;

  public View confirmView;

  @UiThread
  public GuardianSubFragment_ViewBinding(final GuardianSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // error names the field given here.
    target.mTvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'mTvTipOne'", TextView.class);
    View view;
    // Looked up as a plain View first because the same view supplies both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_understand, "field 'mTvUnderstand' and method 'onViewClicked'");
    target.mTvUnderstand = Utils.castView(view, R.id.tv_understand, "field 'mTvUnderstand'", TextView.class);
    understandView = view;
    // The debouncing listener collapses rapid repeated taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same method, so the fragment tells the two buttons apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvCloseValue = Utils.findRequiredViewAsType(source, R.id.tv_close_value, "field 'mTvCloseValue'", TextView.class);
    target.mTvFansClubLevel = Utils.findRequiredViewAsType(source, R.id.tv_fans_club_level, "field 'mTvFansClubLevel'", TextView.class);
    target.mTvHowMuchBetter = Utils.findRequiredViewAsType(source, R.id.tv_how_much_better, "field 'mTvHowMuchBetter'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTodayExperienceAdd = Utils.findRequiredViewAsType(source, R.id.tv_today_experience_add, "field 'mTvTodayExperienceAdd'", TextView.class);
    target.mClFansClubDes = Utils.findRequiredViewAsType(source, R.id.cl_fans_club_des, "field 'mClFansClubDes'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mTvTipTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianSubFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipOne = null;
    target.mTvUnderstand = null;
    target.mTvCloseValue = null;
    target.mTvFansClubLevel = null;
    target.mTvHowMuchBetter = null;
    target.mProgressBar = null;
    target.mTvTodayExperienceAdd = null;
    target.mClFansClubDes = null;
    target.mRecyclerView = null;
    target.mTvTipTwo = null;
    target.mTvConfirm = null;

    // Removing the listeners releases the anonymous classes, which capture the fragment, from the
    // views.
    understandView.setOnClickListener(null);
    understandView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
