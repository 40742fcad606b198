/*
 * Binds WithdrawAct's view fields to views found under a root view, and routes taps on the
 * withdraw button and the empty-card area to onViewClicked through debouncing listeners. It keeps
 * the target and both tappable views so that unbind can clear the fields and detach the listeners.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class WithdrawAct_ViewBinding implements Unbinder {
  public WithdrawAct target;

  public View withdrawButtonView;

  public View noCardBgView;

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout mismatches fail during binding.
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    View view;
    // tv_withdraw is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another is still being
    // handled; onViewClicked adds its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupNoCard = Utils.findRequiredViewAsType(source, R.id.group_no_card, "field 'groupNoCard'", Group.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.groupCard = Utils.findRequiredViewAsType(source, R.id.group_card, "field 'groupCard'", Group.class);
    target.tvCardState = Utils.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
    // view_no_card_bg has no field in the activity; its reference is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.view_no_card_bg, "method 'onViewClicked'");
    noCardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAct target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamond = null;
    target.tvDescription = null;
    target.tvWithdrawNum = null;
    target.tvWithdraw = null;
    target.groupNoCard = null;
    target.ivCardBg = null;
    target.tvCardNum = null;
    target.tvCardName = null;
    target.groupCard = null;
    target.tvCardState = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    noCardBgView.setOnClickListener(null);
    noCardBgView = null;
  }
}
