/*
 * Fills FemaleZhiLiaoFg's view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.yz.zl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the four views on creation. viewStatus is looked up in com.altaro.dsvre.R, the others in
 * com.yz.zl.R.
 */
public class FemaleZhiLiaoFg_ViewBinding implements Unbinder {
  public FemaleZhiLiaoFg target;

  @UiThread
  public FemaleZhiLiaoFg_ViewBinding(FemaleZhiLiaoFg target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View, which matches viewStatus. It throws when the id is
    // absent from source, as do the typed lookups below.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.banner = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.vpData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.vp_data, "field 'vpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FemaleZhiLiaoFg target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling viewStatus lets FemaleZhiLiaoFg's delayed status bar task see null and skip its
    // work.
    target.viewStatus = null;
    target.banner = null;
    target.indicator = null;
    target.vpData = null;
  }
}
