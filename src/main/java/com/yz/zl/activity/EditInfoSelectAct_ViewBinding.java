/*
 * Binds EditInfoSelectAct's status-bar spacer and tag layout from the root view into the
 * activity's fields. Binding throws if either id is missing or tag_info is not a TagFlowLayout.
 * unbind nulls both fields and can run only once.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 编辑用户信息活动  view binding
 * */
public class EditInfoSelectAct_ViewBinding implements Unbinder {
  public EditInfoSelectAct target;

  @UiThread
  public EditInfoSelectAct_ViewBinding(EditInfoSelectAct target) {
    // Using the decor view as the root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoSelectAct_ViewBinding(EditInfoSelectAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tagInfo = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tag_info, "field 'tagInfo'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoSelectAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tagInfo = null;
  }
}
