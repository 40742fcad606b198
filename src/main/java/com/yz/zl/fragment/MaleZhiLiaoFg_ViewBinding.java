/*
 * Connects the fragment's three view fields to views in the inflated layout and later clears them.
 * The constructor looks each view up by id and fails if it is missing or has the wrong type.
 * Calling unbind a second time throws, because target is already null.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MaleZhiLiaoFg_ViewBinding implements Unbinder {
  public MaleZhiLiaoFg target;

  @UiThread
  public MaleZhiLiaoFg_ViewBinding(MaleZhiLiaoFg target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.indicator = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_data, "field 'vpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleZhiLiaoFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    target.viewStatus = null;
    target.indicator = null;
    target.vpData = null;
  }
}
