/*
 * Wires AddHFHSDialog to its layout: the text field and both buttons are looked up in the inflated
 * view, and each button's clicks go to btnClick through a DebouncingOnClickListener. unbind
 * reverses all of this, and confirmView and normalView are kept so their listeners can be removed
 * then.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class AddHFHSDialog_ViewBinding implements Unbinder {
  public AddHFHSDialog target;

  public View confirmView;

  public View normalView;

  @UiThread
  public AddHFHSDialog_ViewBinding(AddHFHSDialog target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, naming the binding through the
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'btnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "method 'btnClick'");
    normalView = view;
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
    AddHFHSDialog target = this.target;
    // A second unbind throws; the dialog calls it once from onDestroyView for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listeners drops the references to the dialog that the anonymous click listeners
    // hold.
    confirmView.setOnClickListener(null);
    confirmView = null;
    normalView.setOnClickListener(null);
    normalView = null;
  }
}
