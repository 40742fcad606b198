/*
 * Connects RegisterAct's annotated fields to views found under a root view, and sends clicks on
 * both the get-code and next buttons to RegisterAct.btnClick. A required view that is missing
 * makes binding fail at once. unbind reverses the work by nulling the fields and removing the two
 * click listeners.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class RegisterAct_ViewBinding implements Unbinder {
  public RegisterAct target;

  /**
   * Kept here so unbind can clear the click listener after the target's fields are already set to
   * null.
   */
  public View viewGetCode;

  public View viewNext;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the root, so this constructor needs the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etPhone = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_get_code, "field 'tvGetCode' and method 'btnClick'");
    target.tvGetCode = Utils.castView(view, com.yz.zl.R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks before btnClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_next, "field 'tvNext' and method 'btnClick'");
    target.tvNext = Utils.castView(view, com.yz.zl.R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvNext = null;
    target.tvAgreement = null;
    target.cbAgreement = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
