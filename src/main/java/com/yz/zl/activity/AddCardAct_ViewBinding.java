/*
 * Connects AddCardAct's annotated fields to views found under a root view, routes clicks on the
 * commit text and the card image to btnClick, and undoes all of it in unbind. Each required view
 * must exist and have the expected type, or binding fails at once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class AddCardAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private AddCardAct target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewTvCommit;

  private View viewIvAddCard;

  @UiThread
  public AddCardAct_ViewBinding(AddCardAct target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardAct_ViewBinding(final AddCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field in
    // the error message.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_commit, "field 'tvCommit' and method 'btnClick'");
    target.tvCommit = Utils.castView(view, com.yz.zl.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.etCardNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_card_name, "field 'etCardName'", EditText.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_add_card, "field 'ivAddCard' and method 'btnClick'");
    target.ivAddCard = Utils.castView(view, com.yz.zl.R.id.iv_add_card, "field 'ivAddCard'", ImageView.class);
    viewIvAddCard = view;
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
    AddCardAct target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvCommit = null;
    target.etCardNum = null;
    target.etCardName = null;
    target.ivAddCard = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvAddCard.setOnClickListener(null);
    viewIvAddCard = null;
  }
}
