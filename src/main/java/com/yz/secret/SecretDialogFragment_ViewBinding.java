/*
 * Copies the four views the dialog needs from the inflated layout into its public fields.
 * ButterKnife.bind returns this object as the dialog's unbinder, and onDestroyView calls unbind to
 * null the fields again.
 */
package com.yz.secret;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.yequ.R;

public class SecretDialogFragment_ViewBinding implements Unbinder {
  public SecretDialogFragment target;

  @UiThread
  public SecretDialogFragment_ViewBinding(SecretDialogFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CompatViewPager.class);
    target.mFlRuleContainer = Utils.findRequiredViewAsType(source, R.id.fl_rule_container, "field 'mFlRuleContainer'", FrameLayout.class);
    target.ruleImg = Utils.findRequiredViewAsType(source, R.id.rule_img, "field 'ruleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw.
    SecretDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mFlRuleContainer = null;
    target.ruleImg = null;
  }
}
