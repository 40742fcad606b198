/*
 * Connects an OthersCenterActivity to the views under a root view. It looks up each required view
 * by id, stores it in the activity's fields, and sends clicks on seven views to the activity's
 * single btnClick method through debouncing listeners. Each view that gets a click listener is
 * also kept in a field here, so unbind can detach the listener later. unbind undoes all of this
 * once: it clears the activity's view fields, removes every listener and drops its own references,
 * and a second call throws.
 */
package com.yz.live.usercp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.yz.live.basicres.widget.SlidingScaleTabLayout;
import com.yz.live.yequ.R;

public class OthersCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public OthersCenterActivity target;

  /**
   * Click-bound views are held so unbind can remove their listeners; for v_attention, v_fans and
   * tv_message these fields are the only references, since the activity has no field for them.
   */
  public View backView;

  public View editView;

  public View enterLiveRoomView;

  public View btnAttentionView;

  public View attentionView;

  public View fansView;

  public View messageView;

  @UiThread
  public OthersCenterActivity_ViewBinding(OthersCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersCenterActivity_ViewBinding(final OthersCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing under source or the
    // view has a different type, and uses the quoted description in the message, so layout ids and
    // field types must stay in step.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mRoot'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSlidingScaleTabLayout = Utils.findRequiredViewAsType(source, R.id.sstl, "field 'mSlidingScaleTabLayout'", SlidingScaleTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mBannerCover = Utils.findRequiredViewAsType(source, R.id.banner_cover, "field 'mBannerCover'", Banner.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.flEffectId = Utils.findRequiredViewAsType(source, R.id.fl_effect_id, "field 'flEffectId'", FrameLayout.class);
    target.tvEffectId = Utils.findRequiredViewAsType(source, R.id.tv_effect_id, "field 'tvEffectId'", TextView.class);
    target.ivEffectId = Utils.findRequiredViewAsType(source, R.id.iv_effect_id, "field 'ivEffectId'", SVGAImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDes'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_value, "field 'mTvAttentionNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_value, "field 'mTvFansNum'", TextView.class);
    // Finding and casting are separate steps because this view is both stored in a field and wired
    // to a click method; the description names both so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'btnClick'");
    target.mIvBack = Utils.castView(view, R.id.back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick; all seven click
    // listeners call the same btnClick, so the activity must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mIvEdit' and method 'btnClick'");
    target.mIvEdit = Utils.castView(view, R.id.edit, "field 'mIvEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_live_room, "field 'mTvEnterLiveRoom' and method 'btnClick'");
    target.mTvEnterLiveRoom = Utils.castView(view, R.id.tv_enter_live_room, "field 'mTvEnterLiveRoom'", TextView.class);
    enterLiveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_attention, "field 'mTvBtnAttention' and method 'btnClick'");
    target.mTvBtnAttention = Utils.castView(view, R.id.tv_btn_attention, "field 'mTvBtnAttention'", TextView.class);
    btnAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.mClBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mClBottom'", ConstraintLayout.class);
    // Bound only for clicks, with no activity field, so only its presence is checked and no type
    // cast is done.
    view = Utils.findRequiredView(source, R.id.v_attention, "method 'btnClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_fans, "method 'btnClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'btnClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersCenterActivity target = this.target;
    // Reading and clearing target first makes unbind usable once; a second call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity outlives
    // them.
    target.mRoot = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mSlidingScaleTabLayout = null;
    target.mViewPager = null;
    target.mBannerCover = null;
    target.tvId = null;
    target.flEffectId = null;
    target.tvEffectId = null;
    target.ivEffectId = null;
    target.tvDes = null;
    target.mTvAttentionNum = null;
    target.mTvFansNum = null;
    target.mIvBack = null;
    target.mIvEdit = null;
    target.mTvEnterLiveRoom = null;
    target.mTvBtnAttention = null;
    target.mClBottom = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable from the views.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    enterLiveRoomView.setOnClickListener(null);
    enterLiveRoomView = null;
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
