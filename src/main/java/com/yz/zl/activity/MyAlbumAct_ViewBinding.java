/*
 * Binds the album screen's layout views into MyAlbumAct's fields and sends clicks on the
 * add-picture, add-video and delete views to the activity's single onViewClicked method. The
 * constructor looks up each view under a source root and keeps the three clickable views in its
 * own fields. unbind later uses those fields to detach the listeners, and it clears both the
 * activity's fields and its own. Construction must come before unbind, and unbind can succeed only
 * once per binding.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class MyAlbumAct_ViewBinding implements Unbinder {
  public MyAlbumAct target;

  public View addPicView;

  public View addVideoView;

  public View deleteView;

  @UiThread
  public MyAlbumAct_ViewBinding(MyAlbumAct target) {
    // The window's decor view is the search root, so any view in the activity's whole layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumAct_ViewBinding(final MyAlbumAct target, View source) {
    this.target = target;

    View view;
    // viewStatus comes from a different R class than the other ids; findRequiredView throws if the
    // id is not under source, so a layout without it fails here rather than later.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvAlbum = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, com.yz.zl.R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    // This view is kept so unbind can remove its listener; the same view object is both the field
    // and the click source.
    addPicView = view;
    // All three listeners forward to the same onViewClicked, which has to tell the views apart by
    // the clicked view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, com.yz.zl.R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.groupAdd = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_add, "field 'groupAdd'", Group.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, com.yz.zl.R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumAct target = this.target;
    // target is nulled just below, so a second unbind call fails fast here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvAlbum = null;
    target.ivAddPic = null;
    target.ivAddVideo = null;
    target.groupAdd = null;
    target.tvDelete = null;

    // Listeners are removed through this binding's own references, which stay valid after the
    // activity's fields were nulled above.
    addPicView.setOnClickListener(null);
    addPicView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
