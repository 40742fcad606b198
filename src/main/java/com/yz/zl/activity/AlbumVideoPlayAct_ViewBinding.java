/*
 * Connects AlbumVideoPlayAct's video view, status view, click area and back icon to views under a
 * root view, sends back-icon clicks to btnClick, and in unbind clears all four fields and removes
 * that listener.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class AlbumVideoPlayAct_ViewBinding implements Unbinder {
  private AlbumVideoPlayAct target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View viewIvBack;

  @UiThread
  public AlbumVideoPlayAct_ViewBinding(AlbumVideoPlayAct target) {
    // Uses the window's decor view as the root, so the content layout must exist first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumVideoPlayAct_ViewBinding(final AlbumVideoPlayAct target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.videoView = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.video_view, "field 'videoView'", VideoView.class);
    // The click area gets no listener here; the activity sets one in initViews.
    target.viewClick = Utils.findRequiredView(source, com.yz.zl.R.id.view_click, "field 'viewClick'");
    // The back icon is bound both as a field and as the click source for btnClick.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "field 'ivBack' and method 'btnClick'");
    target.ivBack = Utils.castView(view, com.yz.zl.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    AlbumVideoPlayAct target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.videoView = null;
    target.viewClick = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
