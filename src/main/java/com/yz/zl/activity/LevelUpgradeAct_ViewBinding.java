/*
 * Binds a LevelUpgradeAct's title, content, icon and confirm image, and routes confirm clicks to
 * btnClick through a debouncing listener. The confirm view is kept in a field so that unbind can
 * detach its listener. unbind nulls every bound field and throws if it has already run.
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

public class LevelUpgradeAct_ViewBinding implements Unbinder {
  public LevelUpgradeAct target;

  public View confirmView;

  @UiThread
  public LevelUpgradeAct_ViewBinding(LevelUpgradeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUpgradeAct_ViewBinding(final LevelUpgradeAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The confirm image is both a field and a click target. It is looked up once, then cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'btnClick'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    // The confirm view is kept here because unbind needs this exact view to remove the listener.
    confirmView = view;
    // The debouncing listener drops a click that closely follows another. The activity's own
    // fast-tap check adds a second guard.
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
    LevelUpgradeAct target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivIcon = null;
    target.ivConfirm = null;

    // Clearing the listener drops its reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
