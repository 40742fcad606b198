/*
 * Connects the views of MsgFg's inflated layout to its fields and to its click handler, and undoes
 * that on unbind. The constructor looks up twelve views by id and writes them into the target's
 * fields. It also attaches a debounced listener to six more views, and every one of those
 * listeners forwards to target.btnClick. Those six click views are held only in this binding's own
 * fields, so that unbind can later detach their listeners. The constructor must run once on the UI
 * thread after inflation, and unbind may run only once after that.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

/**
 * Owns the link between one MsgFg and its view tree; target becomes null once unbind has run,
 * which is how a second unbind is detected.
 */
public class MsgFg_ViewBinding implements Unbinder {
  public MsgFg target;

  /**
   * Kept only so unbind can remove the click listener; MsgFg itself has no field for any of these
   * six views.
   */
  public View ivMaleSysMsgView;

  public View ivBottleView;

  public View ivDynamicView;

  public View ivMaleKfMsgView;

  public View ivComplainMsgView;

  public View ivSystemMsgView;

  @UiThread
  public MsgFg_ViewBinding(final MsgFg target, View source) {
    this.target = target;

    View view;
    // This id comes from com.altaro.dsvre.R, while the rest come from com.yz.zl.R. Each
    // findRequired call throws, quoting the field text, if the id is missing from the inflated
    // layout.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // Each typed lookup also casts the view, so a layout whose view under this id is of another
    // class fails here rather than at first use.
    target.rvMsg = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.tvComplainMsgNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_complain_msg_num, "field 'tvComplainMsgNum'", TextView.class);
    target.tvSystemMsgNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_system_msg_num, "field 'tvSystemMsgNum'", TextView.class);
    target.groupBottle = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_bottle, "field 'groupBottle'", Group.class);
    target.groupDynamic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_dynamic, "field 'groupDynamic'", Group.class);
    target.clBtn = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_btn, "field 'clBtn'", ConstraintLayout.class);
    target.clMaleBtn = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_male_btn, "field 'clMaleBtn'", ConstraintLayout.class);
    target.tvMaleSysMsgNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_male_sys_msg_num, "field 'tvMaleSysMsgNum'", TextView.class);
    target.tvMaleFkMsgNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_male_kf_msg_num, "field 'tvMaleFkMsgNum'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All six clickable images share btnClick, so that method must tell them apart by the id of
    // the View it receives; the quoted text names the method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_bottle, "method 'btnClick'");
    ivBottleView = view;
    // The debouncing listener ignores further clicks until the main thread has handled a posted
    // re-enable, so a rapid double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_dynamic, "method 'btnClick'");
    ivDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_system_msg, "method 'btnClick'");
    ivSystemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_complain_msg, "method 'btnClick'");
    ivComplainMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_male_sys_msg, "method 'btnClick'");
    ivMaleSysMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_male_kf_msg, "method 'btnClick'");
    ivMaleKfMsgView = view;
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
    // Reading and clearing target before anything else makes a second call hit the exception below
    // instead of nulling the fields twice.
    MsgFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be collected; any later use of these fields
    // in MsgFg will see null.
    target.viewStatus = null;
    target.rvMsg = null;
    target.tvComplainMsgNum = null;
    target.tvSystemMsgNum = null;
    target.groupBottle = null;
    target.groupDynamic = null;
    target.clBtn = null;
    target.clMaleBtn = null;
    target.tvMaleSysMsgNum = null;
    target.tvMaleFkMsgNum = null;
    target.clRoot = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    ivBottleView.setOnClickListener(null);
    ivBottleView = null;
    ivDynamicView.setOnClickListener(null);
    ivDynamicView = null;
    ivSystemMsgView.setOnClickListener(null);
    ivSystemMsgView = null;
    ivComplainMsgView.setOnClickListener(null);
    ivComplainMsgView = null;
    ivMaleSysMsgView.setOnClickListener(null);
    ivMaleSysMsgView = null;
    ivMaleKfMsgView.setOnClickListener(null);
    ivMaleKfMsgView = null;
  }
}
