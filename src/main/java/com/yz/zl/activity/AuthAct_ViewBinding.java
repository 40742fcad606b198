/*
 * Wires AuthAct's two verification buttons. Each view is looked up by id under the source view,
 * cast to TextView and stored in the activity's sfrz or sprz field. Each also gets a debouncing
 * click listener that forwards to onViewClicked. unbind reverses this by nulling the fields and
 * listeners, and it can succeed only once per binding instance.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class AuthAct_ViewBinding implements Unbinder {
  public AuthAct target;

  public View sfrzView;

  public View sprzView;

  @UiThread
  public AuthAct_ViewBinding(AuthAct target) {
    // Uses the activity window's decor view as the lookup root, so ids anywhere in the window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAct_ViewBinding(final AuthAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sfrz, "field 'sfrz' and method 'onViewClicked'");
    target.sfrz = Utils.castView(view, R.id.sfrz, "field 'sfrz'", TextView.class);
    sfrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sprz, "field 'sprz' and method 'onViewClicked'");
    target.sprz = Utils.castView(view, R.id.sprz, "field 'sprz'", TextView.class);
    sprzView = view;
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
    AuthAct target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfrz = null;
    target.sprz = null;

    sfrzView.setOnClickListener(null);
    sfrzView = null;
    sprzView.setOnClickListener(null);
    sprzView = null;
  }
}
