/*
 * Binds PublishDateAct2's views and listeners: the constructor finds each required view and stores
 * it in the activity's fields. It also attaches text watchers that forward afterTextChanged to
 * onTextChanged and onHopeTextChanged, and gives the publish button a debounced click listener
 * that calls onViewClicked. The views and watchers are kept in this object so unbind can detach
 * exactly what was attached. unbind may run only once; a second call throws.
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

public class PublishDateAct2_ViewBinding implements Unbinder {
  public PublishDateAct2 target;

  public View editDateView;
  public TextWatcher editDateWatcher;
  public View editHopeView;
  public TextWatcher editHopeWatcher;
  public View publishView;

  @UiThread
  public PublishDateAct2_ViewBinding(PublishDateAct2 target) {
    // Binds against the decor view, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDateAct2_ViewBinding(final PublishDateAct2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.rvPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHopeNum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_hope_num, "field 'tvHopeNum'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.edit_date, "field 'editDate' and method 'onTextChanged'");
    target.editDate = Utils.castView(view, com.yz.zl.R.id.edit_date, "field 'editDate'", EditText.class);
    editDateView = view;
    // Only afterTextChanged forwards to the activity; this matches the AFTER_TEXT_CHANGED callback
    // declared on onTextChanged.
    editDateWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editDateWatcher);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.edit_hope, "field 'editHope' and method 'onHopeTextChanged'");
    target.editHope = Utils.castView(view, com.yz.zl.R.id.edit_hope, "field 'editHope'", EditText.class);
    editHopeView = view;
    // Same pattern as the description watcher, forwarding to onHopeTextChanged.
    editHopeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onHopeTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editHopeWatcher);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_publish, "method 'onViewClicked'");
    publishView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap gives a
    // single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDateAct2 target = this.target;
    // target is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvPic = null;
    target.tvNum = null;
    target.tvHopeNum = null;
    target.editDate = null;
    target.editHope = null;

    ((TextView) editDateView).removeTextChangedListener(editDateWatcher);
    // The watcher is removed from the stored view before the references are dropped, so the
    // activity gets no further text callbacks.
    editDateWatcher = null;
    editDateView = null;
    ((TextView) editHopeView).removeTextChangedListener(editHopeWatcher);
    editHopeWatcher = null;
    editHopeView = null;
    // Clearing the listener releases the anonymous listener that holds the activity.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
