/*
 * Wires BindPhoneActivity to its layout. The constructor looks up each view by id, assigns it to
 * the activity's fields, and routes taps on the code and bind views to btnClick and edits of the
 * code field to onMobileTextWatcher. It keeps the views it attached listeners to, plus the watcher
 * itself, so that unbind can clear the activity's fields and remove those listeners. unbind may
 * run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  /**
   * Views that received a listener are kept so that unbind can detach it.
   */
  public View view5050;

  public View view3848;

  /**
   * Held so the same watcher instance can be removed again in unbind.
   */
  public TextWatcher view3848TextWatcher;

  public View view5039;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent from the layout.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'btnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view5050 = view;
    // Both clickable views forward to the same btnClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'etCode' and method 'onMobileTextWatcher'");
    target.etCode = Utils.castView(view, R.id.edit_code, "field 'etCode'", EditText.class);
    view3848 = view;
    view3848TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
        // onMobileTextWatcher.
        target.onMobileTextWatcher(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view3848TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'btnClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view5039 = view;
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
    BindPhoneActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvBind = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    view5050.setOnClickListener(null);
    view5050 = null;
    ((TextView) view3848).removeTextChangedListener(view3848TextWatcher);
    view3848TextWatcher = null;
    view3848 = null;
    view5039.setOnClickListener(null);
    view5039 = null;
  }
}
