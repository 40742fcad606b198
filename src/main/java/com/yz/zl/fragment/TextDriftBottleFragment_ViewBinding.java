/*
 * Binds the text entry box and the counter label of a TextDriftBottleFragment layout into its
 * fields when constructed, and nulls both fields again on unbind.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class TextDriftBottleFragment_ViewBinding implements Unbinder {
  public TextDriftBottleFragment target;

  @UiThread
  public TextDriftBottleFragment_ViewBinding(TextDriftBottleFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the source view or the view found is not
    // of the stated class.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDriftBottleFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvStatistics = null;
  }
}
