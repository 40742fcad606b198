/*
 * Looks up FansRankListActivity's tab layout, pager and status-bar placeholder and assigns them to
 * its fields; unbind nulls them again. No click listeners are attached, so unbind only has fields
 * to clear.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.yequ.R;

public class FansRankListActivity_ViewBinding implements Unbinder {
  public FansRankListActivity target;

  @UiThread
  public FansRankListActivity_ViewBinding(FansRankListActivity target) {
    // Searches from the window's decor view, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansRankListActivity_ViewBinding(FansRankListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // findRequiredViewAsType fails at once if the id is missing or the view has a different type,
    // rather than leaving a null field.
    target.vpRanks = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRanks'", ViewPager.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankListActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpRanks = null;
    target.viewStatus = null;
  }
}
