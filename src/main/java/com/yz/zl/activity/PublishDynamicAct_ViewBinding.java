/*
 * Attaches the dynamic-post screen's views to PublishDynamicAct and later detaches them. The
 * constructor finds each required view under source and assigns the activity's fields. It records
 * every view that gets a listener in a field here, so unbind can remove those listeners. Six views
 * route their clicks to the one onViewClicked method, which distinguishes them by the view
 * argument, while the content field reports edits to onTextChanged. Required lookups fail when an
 * id is absent from the layout, so the layout and these ids must change together.
 */
package com.yz.zl.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class PublishDynamicAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the bindings are already
   * gone, which makes a repeated unbind throw IllegalStateException.
   */
  public PublishDynamicAct target;

  public View ivCloseView;

  public View tvCommitView;

  public View etContentView;

  public TextWatcher contentTextWatcher;

  public View ivVideoCoverView;

  public View ivAddPicView;

  public View ivAddVideoView;

  public View ivVideoRemoveView;

  @UiThread
  public PublishDynamicAct_ViewBinding(PublishDynamicAct target) {
    // Uses the decor view, so this form works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicAct_ViewBinding(final PublishDynamicAct target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view;
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the given field description
    // if the layout holds another type.
    target.ivClose = Utils.castView(view, com.yz.zl.R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Every click listener here is a debouncing one, so quick double taps on close or commit reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, com.yz.zl.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.et_content, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, com.yz.zl.R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // The watcher forwards only afterTextChanged, handing the activity the full Editable after
    // each change; the other two callbacks are empty.
    contentTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    // Plain field bindings such as this one get no listener, so unbind only nulls them.
    target.tvContentSize = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_content_size, "field 'tvContentSize'", TextView.class);
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_video_cover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, com.yz.zl.R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    ivVideoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, com.yz.zl.R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, com.yz.zl.R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    ivAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Group views are looked up like any other view; the activity receives them typed as Group.
    target.groupAddMedia = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_add_media, "field 'groupAddMedia'", Group.class);
    target.groupVideo = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.group_video, "field 'groupVideo'", Group.class);
    target.rvPic = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // Bound only for its click; the activity has no field for it, which is why it is tracked
    // solely in ivVideoRemoveView.
    view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_video_remove, "method 'onViewClicked'");
    ivVideoRemoveView = view;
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
    PublishDynamicAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before listeners are removed; the listener views are reached
    // through this class's own fields, not the activity's.
    target.viewStatus = null;
    target.ivClose = null;
    target.tvCommit = null;
    target.etContent = null;
    target.tvContentSize = null;
    target.ivVideoCover = null;
    target.ivAddPic = null;
    target.ivAddVideo = null;
    target.groupAddMedia = null;
    target.groupVideo = null;
    target.rvPic = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ((TextView) etContentView).removeTextChangedListener(contentTextWatcher);
    contentTextWatcher = null;
    etContentView = null;
    ivVideoCoverView.setOnClickListener(null);
    ivVideoCoverView = null;
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
    ivAddVideoView.setOnClickListener(null);
    ivAddVideoView = null;
    ivVideoRemoveView.setOnClickListener(null);
    ivVideoRemoveView = null;
  }
}
