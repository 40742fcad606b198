/*
 * Binds VideoAuthAct2's nine views by id and routes their clicks to the activity. Each constructor
 * looks up every view as a required view, casts it into the activity's public field, and attaches
 * a debouncing listener that forwards to onViewClicked. The binding keeps its own references so
 * that unbind can null the activity's fields and detach every listener. It can be unbound only
 * once.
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

public class VideoAuthAct2_ViewBinding implements Unbinder {
  private VideoAuthAct2 target;

  private View iv1View;
  private View iv2View;
  private View ivPlay2View;
  private View iv3View;
  private View ivPlay3View;
  private View tvModify1View;
  private View tvModify2View;
  private View tvModify3View;
  private View tvCommitView;

  @UiThread
  public VideoAuthAct2_ViewBinding(VideoAuthAct2 target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAuthAct2_ViewBinding(final VideoAuthAct2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    // The view is kept here, because target.iv1 is nulled in unbind before the listeners are
    // cleared.
    iv1View = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly. The
    // activity adds its own isFastClick check on top.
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
    view = Utils.findRequiredView(source, R.id.iv_play2, "field 'ivPlay2' and method 'onViewClicked'");
    target.ivPlay2 = Utils.castView(view, R.id.iv_play2, "field 'ivPlay2'", ImageView.class);
    ivPlay2View = view;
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
    view = Utils.findRequiredView(source, R.id.iv_play3, "field 'ivPlay3' and method 'onViewClicked'");
    target.ivPlay3 = Utils.castView(view, R.id.iv_play3, "field 'ivPlay3'", ImageView.class);
    ivPlay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify1, "field 'tvModify1' and method 'onViewClicked'");
    target.tvModify1 = Utils.castView(view, R.id.tv_modify1, "field 'tvModify1'", TextView.class);
    tvModify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify2, "field 'tvModify2' and method 'onViewClicked'");
    target.tvModify2 = Utils.castView(view, R.id.tv_modify2, "field 'tvModify2'", TextView.class);
    tvModify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify3, "field 'tvModify3' and method 'onViewClicked'");
    target.tvModify3 = Utils.castView(view, R.id.tv_modify3, "field 'tvModify3'", TextView.class);
    tvModify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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
    VideoAuthAct2 target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, which is why setBtnEnable and
    // the upload error paths check them before use.
    target.iv1 = null;
    target.iv2 = null;
    target.ivPlay2 = null;
    target.iv3 = null;
    target.ivPlay3 = null;
    target.tvModify1 = null;
    target.tvModify2 = null;
    target.tvModify3 = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // closures.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    ivPlay2View.setOnClickListener(null);
    ivPlay2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    ivPlay3View.setOnClickListener(null);
    ivPlay3View = null;
    tvModify1View.setOnClickListener(null);
    tvModify1View = null;
    tvModify2View.setOnClickListener(null);
    tvModify2View = null;
    tvModify3View.setOnClickListener(null);
    tvModify3View = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
