/*
 * Connects a VerifyPhoneActivity to its views: it fills the activity's five view fields, sends
 * clicks on the resend and confirm views to btnClick, and passes each finished edit of the code
 * input to onMobileTextWatcher. The watcher and the clickable views are kept so unbind can remove
 * them. unbind works only once: it clears the fields and listeners, and a second call throws.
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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  public VerifyPhoneActivity target;

  public View codeView;

  public View editCodeView;

  public TextWatcher codeWatcher;

  public View changeView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // viewStatus is a plain View field, so it is found without a type cast.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'btnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'etCode' and method 'onMobileTextWatcher'");
    target.etCode = Utils.castView(view, R.id.edit_code, "field 'etCode'", EditText.class);
    editCodeView = view;
    // Only afterTextChanged forwards to the activity, so the handler sees the text after each edit
    // is applied; the other two callbacks do nothing.
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onMobileTextWatcher(p0);
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'btnClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tipHit = Utils.findRequiredViewAsType(source, R.id.tip_hit, "field 'tipHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target doubles as the bound flag; it is cleared before anything else, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvChange = null;
    target.tipHit = null;

    codeView.setOnClickListener(null);
    codeView = null;
    ((TextView) editCodeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    editCodeView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
