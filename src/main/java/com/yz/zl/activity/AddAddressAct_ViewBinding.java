/*
 * Binds AddAddressAct's status-bar placeholder, three input fields and two counters to its fields,
 * wires the save button's clicks to btnClick, and undoes all of it in unbind.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class AddAddressAct_ViewBinding implements Unbinder {
  public AddAddressAct target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  public View addView;

  @UiThread
  public AddAddressAct_ViewBinding(AddAddressAct target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressAct_ViewBinding(final AddAddressAct target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is absent. This one takes a plain View, while the others also
    // throw on a type mismatch.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.etName = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_name, "field 'etName'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvAddressNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_address_num, "field 'tvAddressNum'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_add, "method 'btnClick'");
    addView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before btnClick, which then
    // applies its own fast-tap check.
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
    AddAddressAct target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.etName = null;
    target.tvNameNum = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvAddressNum = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
