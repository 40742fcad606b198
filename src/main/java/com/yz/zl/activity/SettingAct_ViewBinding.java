/*
 * Binds the settings screen's views into fields of a SettingAct and routes clicks on eight of them
 * to its single btnClick handler. The constructor looks up each id under the given root with
 * Butter Knife's required-view helpers, which throw if an id is missing or has the wrong type.
 * Views that received a listener are also kept in this object's own fields so that unbind can
 * later detach them. The constructor must run once, before unbind, and unbind may run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the link between one SettingAct and its view tree from construction until unbind. Its
 * non-null target field is what marks the bindings as still active.
 */
public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and unbind uses that null to reject a second call.
   */
  public SettingAct target;

  /**
   * These listener-holding references exist only so unbind can remove the listeners. Several of
   * them, such as versionView, cacheView, logoutView and viewClickView, have no matching field on
   * the activity.
   */
  public View autoGreetSettingView;

  public View autoReplySettingView;

  public View cancelledView;

  public View teenView;

  public View versionView;

  public View cacheView;

  public View logoutView;

  public View viewClickView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Uses the window's decor view as the search root, so every id is searched across the whole
    // window. The content view therefore has to be set already, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported com.altaro.dsvre.R class, while every other lookup below
    // names com.yz.zl.R explicitly.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvVersion = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The view is fetched once and then cast, so the same instance becomes the activity's
    // LinearLayout field and also gets the click listener. The description string only feeds the
    // exception message when the view is missing.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_auto_greet_setting, "field 'll_auto_greet_setting' and method 'btnClick'");
    target.ll_auto_greet_setting = Utils.castView(view, com.yz.zl.R.id.ll_auto_greet_setting, "field 'll_auto_greet_setting'", LinearLayout.class);
    autoGreetSettingView = view;
    // The anonymous listener captures target, so the view indirectly references the activity until
    // unbind clears it. The debouncing base class ignores a click that arrives while a previous
    // one is still pending, so a fast double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_auto_reply_setting, "field 'll_auto_reply_setting' and method 'btnClick'");
    target.ll_auto_reply_setting = Utils.castView(view, com.yz.zl.R.id.ll_auto_reply_setting, "field 'll_auto_reply_setting'", LinearLayout.class);
    autoReplySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // These lookups are plain field bindings with no listener, so unbind only has to null them on
    // the activity.
    target.view_divider1 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider1, "field 'view_divider1'");
    target.view_divider2 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider2, "field 'view_divider2'");
    target.ll_audio = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.view_divider5 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider5, "field 'view_divider5'");
    target.view_divider6 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider6, "field 'view_divider6'");
    target.sb_audio = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.sb_audio, "field 'sb_audio'", SwitchButton.class);
    target.sb_video = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.sb_video, "field 'sb_video'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_cancelled, "field 'llCancelled' and method 'btnClick'");
    target.llCancelled = Utils.castView(view, com.yz.zl.R.id.ll_cancelled, "field 'llCancelled'", LinearLayout.class);
    cancelledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.viewDivider7 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider7, "field 'viewDivider7'");
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_teen, "field 'llTeen' and method 'btnClick'");
    target.llTeen = Utils.castView(view, com.yz.zl.R.id.ll_teen, "field 'llTeen'", LinearLayout.class);
    teenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.viewDivider8 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider8, "field 'viewDivider8'");
    target.llDrawoverlays = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.ll_drawoverlays, "field 'llDrawoverlays'", LinearLayout.class);
    target.viewDivider9 = Utils.findRequiredView(source, com.yz.zl.R.id.view_divider9, "field 'viewDivider9'");
    target.sbDrawoverlays = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.sb_drawoverlays, "field 'sbDrawoverlays'", SwitchButton.class);
    // These views are bound only for their clicks and get no field on the activity. btnClick has
    // to tell them apart by the view id it receives.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_version, "method 'btnClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_cache, "method 'btnClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_logout, "method 'btnClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.view_click, "method 'btnClick'");
    viewClickView = view;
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
    SettingAct target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails fast here instead of
    // touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so even a call that later throws on a listener view
    // cannot run again.
    this.target = null;

    target.viewStatus = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.ll_auto_greet_setting = null;
    target.ll_auto_reply_setting = null;
    target.view_divider1 = null;
    target.view_divider2 = null;
    target.ll_audio = null;
    target.ll_video = null;
    target.view_divider5 = null;
    target.view_divider6 = null;
    target.sb_audio = null;
    target.sb_video = null;
    target.llCancelled = null;
    target.viewDivider7 = null;
    target.llTeen = null;
    target.viewDivider8 = null;
    target.llDrawoverlays = null;
    target.viewDivider9 = null;
    target.sbDrawoverlays = null;

    // Removing each listener breaks the view-to-listener-to-activity chain held by the anonymous
    // classes. The field is then nulled so this binding holds no views either.
    autoGreetSettingView.setOnClickListener(null);
    autoGreetSettingView = null;
    autoReplySettingView.setOnClickListener(null);
    autoReplySettingView = null;
    cancelledView.setOnClickListener(null);
    cancelledView = null;
    teenView.setOnClickListener(null);
    teenView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
