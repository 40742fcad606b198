/*
 * Binds the views of a phone-change screen to fields of the activity, sends taps on the code and
 * change text views to its btnClick, and sends edits of the code field to onMobileTextWatcher. The
 * binding keeps its own references to the three views that get listeners, because unbind clears
 * the activity's fields first and still has to detach those listeners afterwards. Calling unbind a
 * second time throws.
 */
package com.yz.live.usercp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  public ChangePhoneActivity target;

  public View tvCodeView;

  public TextWatcher etCodeTextWatcher;

  public View etCodeView;

  public View tvChangeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With no root view given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'btnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Kept here so unbind can still remove the click listener after target.tvCode has been set to
    // null.
    tvCodeView = view;
    // The debouncing listener filters rapid repeat taps before they reach btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'etCode' and method 'onMobileTextWatcher'");
    target.etCode = Utils.castView(view, R.id.edit_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onMobileTextWatcher(s);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'btnClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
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
    ChangePhoneActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the guard above.
    this.target = null;

    target.viewStatus = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvChange = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
