/*
 * Connects VideoAuthAct to its layout. The constructor finds nine required views under a root view
 * and stores them in the activity's fields. It also gives each view a click listener that forwards
 * to act.onViewClicked, so that one handler serves every button and must tell them apart by the
 * view it receives. The views are kept in this object's own fields too, so unbind can clear the
 * activity's fields and then detach each listener; unbind may succeed only once.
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

public class VideoAuthAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public VideoAuthAct act;

  /**
   * Each *View field holds the same object as the matching activity field, so listeners can still
   * be removed after the activity's references are nulled.
   */
  public View iv1View;

  public View iv2View;

  public View ivPlay2View;

  public View iv3View;

  public View ivPlay3View;

  public View tvModify1View;

  public View tvModify2View;

  public View tvModify3View;

  public View commitView;

  @UiThread
  public VideoAuthAct_ViewBinding(VideoAuthAct act) {
    // Uses the window's decor view as the root, so each id is searched through the whole window.
    this(act, act.getWindow().getDecorView());
  }

  @UiThread
  public VideoAuthAct_ViewBinding(final VideoAuthAct act, View source) {
    this.act = act;

    View view;
    // Throws IllegalStateException when the id is absent from the layout; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout mismatch fails here
    // rather than on first use.
    act.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just passed
    // on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    act.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play2, "field 'ivPlay2' and method 'onViewClicked'");
    act.ivPlay2 = Utils.castView(view, R.id.iv_play2, "field 'ivPlay2'", ImageView.class);
    ivPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    act.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play3, "field 'ivPlay3' and method 'onViewClicked'");
    act.ivPlay3 = Utils.castView(view, R.id.iv_play3, "field 'ivPlay3'", ImageView.class);
    ivPlay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify1, "field 'tvModify1' and method 'onViewClicked'");
    act.tvModify1 = Utils.castView(view, R.id.tv_modify1, "field 'tvModify1'", TextView.class);
    tvModify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify2, "field 'tvModify2' and method 'onViewClicked'");
    act.tvModify2 = Utils.castView(view, R.id.tv_modify2, "field 'tvModify2'", TextView.class);
    tvModify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify3, "field 'tvModify3' and method 'onViewClicked'");
    act.tvModify3 = Utils.castView(view, R.id.tv_modify3, "field 'tvModify3'", TextView.class);
    tvModify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
    // The layout id is commit but the activity field is tvCommit; both names appear on this line,
    // so renaming either one means editing it here.
    view = Utils.findRequiredView(source, R.id.commit, "field 'tvCommit' and method 'onViewClicked'");
    act.tvCommit = Utils.castView(view, R.id.commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        act.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAuthAct act = this.act;
    // A second call throws instead of silently passing.
    if (act == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields below, so even if a later step throws, the binding already counts
    // as unbound.
    this.act = null;

    act.iv1 = null;
    act.iv2 = null;
    act.ivPlay2 = null;
    act.iv3 = null;
    act.ivPlay3 = null;
    act.tvModify1 = null;
    act.tvModify2 = null;
    act.tvModify3 = null;
    act.tvCommit = null;

    // Removing the listeners drops their references to the activity, since the views may outlive
    // it; each View field is then cleared as well.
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
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
