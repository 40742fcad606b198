/*
 * Connects RecommendFragment's fields to views found by id in the given layout root, and sends
 * taps on the search and mine icons to the fragment's onViewClicked. The constructor fills the
 * fragment fields; unbind clears them all and removes both click listeners. Unbind may run only
 * once per binding, since a second call finds the fragment reference already null and throws.
 */
package com.yz.live.recommendcp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.yequ.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment fragment;

  /**
   * Kept so unbind can remove this view's click listener after the fragment's own field has been
   * set to null.
   */
  public View mIvSearchView;

  public View mIvMineView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment fragment, View source) {
    this.fragment = fragment;

    // Each required lookup stops construction with an error naming the field if the layout has no
    // view with that id, so a missing or renamed id fails here rather than later as a null field.
    fragment.topLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'topLayout'", RelativeLayout.class);
    fragment.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    fragment.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", CompatViewPager.class);
    fragment.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    View view;
    // One lookup serves both the field cast and the click listener, which is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    fragment.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    mIvSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mIvMine' and method 'onViewClicked'");
    fragment.mIvMine = Utils.castView(view, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    mIvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    fragment.btnZegoInit = Utils.findRequiredViewAsType(source, R.id.btn_zego_init, "field 'btnZegoInit'", Button.class);
    fragment.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment fragment = this.fragment;
    // A null fragment means unbind has already run; the method throws instead of clearing the
    // fields twice.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.topLayout = null;
    fragment.viewStatus = null;
    fragment.vp_pager = null;
    fragment.indicator = null;
    fragment.mIvSearch = null;
    fragment.mIvMine = null;
    fragment.btnLogin = null;
    fragment.btnZegoInit = null;
    fragment.btnLogout = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment reference.
    mIvSearchView.setOnClickListener(null);
    mIvSearchView = null;
    mIvMineView.setOnClickListener(null);
    mIvMineView = null;
  }
}
