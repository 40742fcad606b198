/*
 * Connects the fields and click handling of a RegisterInfoAct to views in its layout, and later
 * disconnects them. The one-argument constructor searches the activity's whole window. The
 * two-argument constructor assigns each required view to a field of the activity and routes taps
 * on nine views to the activity's btnClick through debouncing listeners. It keeps its own
 * references to those nine views. unbind clears the activity's fields and detaches the listeners,
 * and it may run only once per binding.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RegisterInfoAct_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields; set to null by unbind, which is how a
   * second unbind call is detected.
   */
  public RegisterInfoAct target;

  /**
   * The binding keeps its own references to every clickable view, because unbind nulls the
   * activity's fields before it detaches the listeners, and cl_avatar and the other row containers
   * have no activity field at all.
   */
  public View registerView;
  public View sexView;
  public View avatarView;
  public View nicknameView;
  public View ageView;
  public View jobView;
  public View educationView;
  public View heightView;
  public View marryView;

  @UiThread
  public RegisterInfoAct_ViewBinding(RegisterInfoAct target) {
    // The decor view is the root of the window, so the layout must already be set on the activity;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoAct_ViewBinding(final RegisterInfoAct target, View source) {
    this.target = target;

    View view;
    // The status view id comes from com.altaro.dsvre.R, while the other ids come from com.yz.zl.R,
    // so both resource classes must hold these ids.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.rivAvatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_marry, "field 'tvMarry'", TextView.class);
    // tv_register is both a field and a click target, so it is found once as a plain View,
    // type-checked by castView, and reused for the listener.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_register, "field 'tvRegister' and method 'btnClick'");
    target.tvRegister = Utils.castView(view, com.yz.zl.R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    // The debouncing listener suppresses a click that follows another in quick succession, so one
    // tap cannot call btnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same btnClick with the tapped view, so the activity must tell
        // the sources apart by view id.
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_sex, "field 'clSex' and method 'btnClick'");
    target.clSex = Utils.castView(view, com.yz.zl.R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    // cl_avatar is bound only to the click method, so this local reference is the only way unbind
    // can reach it.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_avatar, "method 'btnClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_nickname, "method 'btnClick'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_age, "method 'btnClick'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_job, "method 'btnClick'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_education, "method 'btnClick'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_height, "method 'btnClick'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_marry, "method 'btnClick'");
    marryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation so the listeners are still
   * detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is nulled straight away to mark the binding as
    // cleared.
    RegisterInfoAct target = this.target;
    // A second unbind fails loudly here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rivAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvJob = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvMarry = null;
    target.tvRegister = null;
    target.clSex = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from the view tree.
    registerView.setOnClickListener(null);
    registerView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    marryView.setOnClickListener(null);
    marryView = null;
  }
}
