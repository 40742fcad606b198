/*
 * Wires the date-publishing screen's views into PublishDateAct and releases them again. The
 * two-argument constructor looks up each required view under source and stores it in the
 * activity's fields. It also keeps its own reference to every view that gets a listener, so unbind
 * can later detach exactly those listeners. Clicks on the day, time and publish views all go to
 * the single onViewClicked, which tells them apart by the view passed in, and edits to the date
 * field reach onTextChanged. The constructor must run after the layout is set, and unbind may run
 * only once.
 */
package com.yz.zl.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishDateAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first so a second unbind call throws
   * instead of clearing twice.
   */
  public PublishDateAct target;

  public View dayView;

  public View timeView;

  public View dateView;

  public TextWatcher dateTextWatcher;

  public View publishView;

  @UiThread
  public PublishDateAct_ViewBinding(PublishDateAct target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDateAct_ViewBinding(final PublishDateAct target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    View view;
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, com.yz.zl.R.id.tv_day, "field 'tvDay'", TextView.class);
    dayView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, com.yz.zl.R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.flow_type = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.flow_type, "field 'flow_type'", TagFlowLayout.class);
    target.flow_hope = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.flow_hope, "field 'flow_hope'", TagFlowLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.edit_date, "field 'editDate' and method 'onTextChanged'");
    target.editDate = Utils.castView(view, com.yz.zl.R.id.edit_date, "field 'editDate'", EditText.class);
    dateView = view;
    // Only afterTextChanged forwards, so the activity's onTextChanged receives the whole Editable
    // once per edit rather than the changed range.
    dateTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(dateTextWatcher);
    // Bound for its click alone, so no activity field is set for this view.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.tvDay = null;
    target.tvTime = null;
    target.rvPic = null;
    target.flow_type = null;
    target.flow_hope = null;
    target.tvNum = null;
    target.editDate = null;

    // Listeners are cleared through the views kept here, since the activity fields were nulled
    // just above.
    dayView.setOnClickListener(null);
    dayView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    ((TextView) dateView).removeTextChangedListener(dateTextWatcher);
    dateTextWatcher = null;
    dateView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
