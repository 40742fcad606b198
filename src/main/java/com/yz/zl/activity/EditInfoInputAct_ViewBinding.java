/*
 * Binds EditInfoInputAct's status-bar spacer, text input and hint label from the root view into
 * the activity's fields, and unbind clears them again. It attaches no listeners, because the
 * activity wires its own save button.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class EditInfoInputAct_ViewBinding implements Unbinder {
  public EditInfoInputAct target;

  @UiThread
  public EditInfoInputAct_ViewBinding(EditInfoInputAct target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoInputAct_ViewBinding(EditInfoInputAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etContent = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_content, "field 'etContent'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoInputAct target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.etContent = null;
    target.tvHint = null;
  }
}
