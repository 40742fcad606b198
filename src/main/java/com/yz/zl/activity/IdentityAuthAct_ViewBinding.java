/*
 * Connects IdentityAuthAct's layout to its fields and click handler. The constructor looks up each
 * view under the given root and stores the three images, the tip text and the three modify labels
 * in the activity. Every clickable view gets a debouncing listener that calls onViewClicked, and
 * the commit view gets a listener but no field. unbind reverses this once: it nulls the activity's
 * fields, detaches each listener and drops the stored views.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class IdentityAuthAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public IdentityAuthAct target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  public View iv1View;
  public View iv2View;
  public View iv3View;
  public View modify1View;
  public View modify2View;
  public View modify3View;
  public View commitView;

  @UiThread
  public IdentityAuthAct_ViewBinding(IdentityAuthAct target) {
    // The activity's decor view is the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthAct_ViewBinding(final IdentityAuthAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout that
    // lacks any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    // castView checks that this same view is an ImageView before storing it in the field.
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    // Each listener forwards the tapped view itself, and onViewClicked tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip text is only bound as a field; taps on its link are handled by its span, not here.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify1, "field 'tvModify1' and method 'onViewClicked'");
    target.tvModify1 = Utils.castView(view, R.id.tv_modify1, "field 'tvModify1'", TextView.class);
    modify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify2, "field 'tvModify2' and method 'onViewClicked'");
    target.tvModify2 = Utils.castView(view, R.id.tv_modify2, "field 'tvModify2'", TextView.class);
    modify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify3, "field 'tvModify3' and method 'onViewClicked'");
    target.tvModify3 = Utils.castView(view, R.id.tv_modify3, "field 'tvModify3'", TextView.class);
    modify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view has no field in the activity, only this listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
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
    IdentityAuthAct target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvTip = null;
    target.tvModify1 = null;
    target.tvModify2 = null;
    target.tvModify3 = null;

    // Removing the listeners stops taps on views still on screen from reaching the released
    // activity.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    modify1View.setOnClickListener(null);
    modify1View = null;
    modify2View.setOnClickListener(null);
    modify2View = null;
    modify3View.setOnClickListener(null);
    modify3View = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
