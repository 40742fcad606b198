/*
 * Binds the six TextViews of UserInfoFg by id into the fragment's fields, with no click listeners.
 * unbind nulls them again.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class UserInfoFg_ViewBinding implements Unbinder {
  public UserInfoFg target;

  @UiThread
  public UserInfoFg_ViewBinding(UserInfoFg target, View source) {
    this.target = target;

    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.tvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'tvSignatureTitle'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvHobbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_hobby_title, "field 'tvHobbyTitle'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFg target = this.target;
    // unbind can succeed only once, because target is cleared first and a repeat call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEducation = null;
    target.tvMarry = null;
    target.tvSignatureTitle = null;
    target.tvSignature = null;
    target.tvHobbyTitle = null;
    target.tvHobby = null;
  }
}
