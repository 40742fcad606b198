/*
 * Wires WishAddDialog to its inflated layout: each required view is looked up by id and cast into
 * the dialog's fields. The six clickable ids get debouncing listeners that forward to
 * onViewClicked. Views that are only clicked, never stored on the dialog, are kept here so unbind
 * can detach their listeners. unbind nulls the dialog's view fields and removes every listener,
 * and may run only once.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class WishAddDialog_ViewBinding implements Unbinder {
  public WishAddDialog target;

  /**
   * These references exist only so unbind can remove the click listeners later.
   */
  public View viewGifImg;

  public View viewSaveTv;

  public View viewWishTv;

  public View viewViewStub;

  public View viewCountView;

  public View viewBaoDaView;

  @UiThread
  public WishAddDialog_ViewBinding(final WishAddDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gif_img, "field 'gifImg' and method 'onViewClicked'");
    target.gifImg = Utils.castView(view, R.id.gif_img, "field 'gifImg'", ImageView.class);
    viewGifImg = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot open the same picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.git_name_tv, "field 'nameTv'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_gift_tv, "field 'selectTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.git_count_tv, "field 'countTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.bao_da_tv, "field 'rewardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_tv, "method 'onViewClicked'");
    viewWishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_stub, "method 'onViewClicked'");
    viewViewStub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_view, "method 'onViewClicked'");
    viewCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_da_view, "method 'onViewClicked'");
    viewBaoDaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishAddDialog target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifImg = null;
    target.nameTv = null;
    target.selectTv = null;
    target.countTv = null;
    target.rewardTv = null;
    target.saveTv = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the dialog.
    viewGifImg.setOnClickListener(null);
    viewGifImg = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewWishTv.setOnClickListener(null);
    viewWishTv = null;
    viewViewStub.setOnClickListener(null);
    viewViewStub = null;
    viewCountView.setOnClickListener(null);
    viewCountView = null;
    viewBaoDaView.setOnClickListener(null);
    viewBaoDaView = null;
  }
}
