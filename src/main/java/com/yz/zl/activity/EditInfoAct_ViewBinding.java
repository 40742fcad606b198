/*
 * Connects the edit-profile screen's layout to EditInfoAct. The constructor looks up each required
 * view under a root view and stores the display views in the activity's fields. It also attaches a
 * debouncing click listener to the save button and to each of the eleven profile rows. Every
 * listener forwards to target.btnClick, so the activity tells the rows apart by the clicked view.
 * The View fields keep those clickable views so unbind can later detach their listeners. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditInfoAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and the click callbacks. unbind sets it to null, which is how
   * a second unbind call is detected.
   */
  public EditInfoAct target;

  /**
   * Each View field below holds a view that got a click listener in the constructor and is kept
   * only so unbind can remove that listener. viewSave is the same view that is stored in
   * target.tvSave.
   */
  public View viewSave;

  public View viewAvatar;

  public View viewNickname;

  public View viewSex;

  public View viewAge;

  public View viewJob;

  public View viewEducation;

  public View viewHeight;

  public View viewMarry;

  public View viewHobby;

  public View viewSignature;

  public View viewWx;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public EditInfoAct_ViewBinding(EditInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoAct_ViewBinding(final EditInfoAct target, View source) {
    // Every lookup is required: if an id is missing from source or has another class, the
    // ButterKnife helper throws and binding stops part way, with the fields assigned before that
    // point left set. The description strings only feed those error messages.
    this.target = target;

    View view;
    // viewStatus is bound as a plain View with no type check, while the fields below are cast to
    // their declared widget classes.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rivAvatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_wx, "field 'tvWx'", TextView.class);
    // tv_save is looked up once and used twice: it is cast into target.tvSave for display and
    // wired to btnClick, which is why the same view also ends up in viewSave.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_save, "field 'tvSave' and method 'btnClick'");
    target.tvSave = Utils.castView(view, com.yz.zl.R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts after a
    // handled click has run, so a quick double tap on save calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The remaining rows have no field in the activity. They are looked up only to attach a
    // listener, and all of them forward to the same btnClick, which receives the clicked view to
    // tell the rows apart.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_avatar, "method 'btnClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_nickname, "method 'btnClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_sex, "method 'btnClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_age, "method 'btnClick'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_job, "method 'btnClick'");
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_education, "method 'btnClick'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_height, "method 'btnClick'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_marry, "method 'btnClick'");
    viewMarry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_hobby, "method 'btnClick'");
    viewHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_signature, "method 'btnClick'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.cl_wx, "method 'btnClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later call fail with the
    // IllegalStateException below, instead of touching views that are already cleared.
    EditInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so code running after
    // unbind sees null rather than a view from the old hierarchy.
    target.viewStatus = null;
    target.rivAvatar = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvJob = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvMarry = null;
    target.tvHobby = null;
    target.tvSignature = null;
    target.tvWx = null;
    target.tvSave = null;

    // Removing each listener also releases the anonymous listener's reference to the activity it
    // captured as target. The holder is then nulled so it no longer references the view.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewMarry.setOnClickListener(null);
    viewMarry = null;
    viewHobby.setOnClickListener(null);
    viewHobby = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
