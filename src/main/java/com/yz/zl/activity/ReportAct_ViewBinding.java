/*
 * Connects ReportAct to its layout. It looks up each required view by id and stores it in the
 * activity's fields. Clicks on the four reason rows go to btnClick, and edits in the detail box go
 * to onTextChanged. The listened views and the watcher are kept in this object so that unbind,
 * which may run only once, can detach exactly what was attached and clear the activity's
 * references.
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

public class ReportAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  public ReportAct target;

  /**
   * Kept only so unbind can remove this row's click listener without going through the activity's
   * field, which unbind clears first.
   */
  public View tvReason1View;

  public View tvReason2View;

  public View tvReason3View;

  public View tvReason4View;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored here
   * rather than created inline.
   */
  public TextWatcher etReasonDetailTextWatcher;

  public View etReasonDetailView;

  @UiThread
  public ReportAct_ViewBinding(ReportAct target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportAct_ViewBinding(final ReportAct target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported R class, while every other lookup names com.yz.zl.R
    // explicitly.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method so the error message shows what needed it.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_reason_1, "field 'tvReason1' and method 'btnClick'");
    // castView checks the found view against TextView and fails with the field description if the
    // type differs.
    target.tvReason1 = Utils.castView(view, com.yz.zl.R.id.tv_reason_1, "field 'tvReason1'", TextView.class);
    tvReason1View = view;
    // Every reason row shares one handler, so btnClick must tell the rows apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_reason_2, "field 'tvReason2' and method 'btnClick'");
    target.tvReason2 = Utils.castView(view, com.yz.zl.R.id.tv_reason_2, "field 'tvReason2'", TextView.class);
    tvReason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_reason_3, "field 'tvReason3' and method 'btnClick'");
    target.tvReason3 = Utils.castView(view, com.yz.zl.R.id.tv_reason_3, "field 'tvReason3'", TextView.class);
    tvReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_reason_4, "field 'tvReason4' and method 'btnClick'");
    target.tvReason4 = Utils.castView(view, com.yz.zl.R.id.tv_reason_4, "field 'tvReason4'", TextView.class);
    tvReason4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    // Display-only count view: bound to a field with no listener, so unbind only nulls it.
    target.tvReasonNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.et_reason_detail, "field 'etReasonDetail' and method 'onTextChanged'");
    target.etReasonDetail = Utils.castView(view, com.yz.zl.R.id.et_reason_detail, "field 'etReasonDetail'", EditText.class);
    etReasonDetailView = view;
    // Only afterTextChanged forwards, passing the whole Editable after each edit; the other two
    // callbacks are intentionally empty.
    etReasonDetailTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {

      }
    };
    ((TextView) view).addTextChangedListener(etReasonDetailTextWatcher);
    // Phone field and picture list are plain field bindings with no listeners to detach.
    target.etPhone = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAct target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below, so a later unbind fails at the check above.
    this.target = null;

    // Nulling the activity's fields drops its view references once the binding is released.
    target.viewStatus = null;
    target.tvReason1 = null;
    target.tvReason2 = null;
    target.tvReason3 = null;
    target.tvReason4 = null;
    target.tvReasonNum = null;
    target.etReasonDetail = null;
    target.etPhone = null;
    target.rvPic = null;

    // Each listener is removed before its stored view is dropped, because the listeners hold the
    // target activity.
    tvReason1View.setOnClickListener(null);
    tvReason1View = null;
    tvReason2View.setOnClickListener(null);
    tvReason2View = null;
    tvReason3View.setOnClickListener(null);
    tvReason3View = null;
    tvReason4View.setOnClickListener(null);
    tvReason4View = null;
    ((TextView)etReasonDetailView).removeTextChangedListener(etReasonDetailTextWatcher);
    etReasonDetailTextWatcher = null;
    etReasonDetailView = null;
  }
}
