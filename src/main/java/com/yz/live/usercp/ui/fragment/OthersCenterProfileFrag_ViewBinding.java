/*
 * Connects the profile fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it into the fragment's fields, and attaches one debounced click listener to
 * the root view that forwards to the fragment's onClick. unbind reverses this by nulling every
 * field and removing the listener, and it may run only once.
 */
package com.yz.live.usercp.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class OthersCenterProfileFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public OthersCenterProfileFrag target;

  /**
   * The root view that carries the click listener, kept so unbind can remove it.
   */
  public View viewSource;

  /**
   * findRequiredViewAsType throws an exception naming the field when the id is missing from the
   * layout or the view has a different type. A layout change that breaks a binding therefore fails
   * here, at bind time.
   */
  @UiThread
  public OthersCenterProfileFrag_ViewBinding(final OthersCenterProfileFrag target, View source) {
    this.target = target;

    target.mTvInfoGenderValue = Utils.findRequiredViewAsType(source, R.id.tv_info_gender_value, "field 'mTvInfoGenderValue'", TextView.class);
    target.mTvInfoCityValue = Utils.findRequiredViewAsType(source, R.id.tv_info_city_value, "field 'mTvInfoCityValue'", TextView.class);
    target.mTvInfoAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_info_age_value, "field 'mTvInfoAgeValue'", TextView.class);
    target.mTvInfoEightValue = Utils.findRequiredViewAsType(source, R.id.tv_info_eight_value, "field 'mTvInfoEightValue'", TextView.class);
    target.mTvInfoConstellationValue = Utils.findRequiredViewAsType(source, R.id.tv_info_constellation_value, "field 'mTvInfoConstellationValue'", TextView.class);
    target.mTvInfoRegisterValue = Utils.findRequiredViewAsType(source, R.id.tv_info_register_value, "field 'mTvInfoRegisterValue'", TextView.class);
    target.mTvInfoRecentValue = Utils.findRequiredViewAsType(source, R.id.tv_info_recent_value, "field 'mTvInfoRecentValue'", TextView.class);
    target.mTvWealthSendValue = Utils.findRequiredViewAsType(source, R.id.tv_wealth_send_value, "field 'mTvWealthSendValue'", TextView.class);
    target.mTvWealthReceiveValue = Utils.findRequiredViewAsType(source, R.id.tv_wealth_receive_value, "field 'mTvWealthReceiveValue'", TextView.class);
    target.mRvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'mRvBadge'", RecyclerView.class);
    target.mGBadge = Utils.findRequiredViewAsType(source, R.id.g_badge, "field 'mGBadge'", Group.class);
    target.mRvPendant = Utils.findRequiredViewAsType(source, R.id.rv_pendant, "field 'mRvPendant'", RecyclerView.class);
    target.mGPendant = Utils.findRequiredViewAsType(source, R.id.g_pendant, "field 'mGPendant'", Group.class);
    target.mRvMount = Utils.findRequiredViewAsType(source, R.id.rv_mount, "field 'mRvMount'", RecyclerView.class);
    target.mGMount = Utils.findRequiredViewAsType(source, R.id.g_mount, "field 'mGMount'", Group.class);
    // Plain lookup with no type check, since the field is declared as View.
    target.vBottomSpace = Utils.findRequiredView(source, R.id.v_bottom_space, "field 'vBottomSpace'");
    target.anchorVs = Utils.findRequiredViewAsType(source, R.id.view_stub_anchor_info, "field 'anchorVs'", ViewStub.class);
    viewSource = source;
    // The debouncing listener drops clicks that arrive in quick succession after one is handled.
    // The root view's id matches none of the ids onClick handles, so these clicks change nothing.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * target is cleared before the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OthersCenterProfileFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfoGenderValue = null;
    target.mTvInfoCityValue = null;
    target.mTvInfoAgeValue = null;
    target.mTvInfoEightValue = null;
    target.mTvInfoConstellationValue = null;
    target.mTvInfoRegisterValue = null;
    target.mTvInfoRecentValue = null;
    target.mTvWealthSendValue = null;
    target.mTvWealthReceiveValue = null;
    target.mRvBadge = null;
    target.mGBadge = null;
    target.mRvPendant = null;
    target.mGPendant = null;
    target.mRvMount = null;
    target.mGMount = null;
    target.vBottomSpace = null;
    target.anchorVs = null;

    // Removing the listener stops the root view from holding the anonymous listener, and through
    // it the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
