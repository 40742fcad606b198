/*
 * Binds FuncBottomSheet's views from an inflated layout and routes the clicks of all four buttons
 * to its onViewClicked. The constructor looks up each view, stores three of them in the sheet's
 * fields and keeps its own reference to every clickable view. unbind reverses all of this in one
 * call, clearing the sheet's fields and removing every listener.
 */
package com.yz.live.livecp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class FuncBottomSheet_ViewBinding implements Unbinder {
  public FuncBottomSheet target;

  public View activityCenterView;
  public View lmView;
  public View networkView;
  public View reloadView;

  @UiThread
  public FuncBottomSheet_ViewBinding(final FuncBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    // castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_room_center, "field 'tvActivityCenter' and method 'onViewClicked'");
    target.tvActivityCenter = Utils.castView(view, R.id.tv_room_center, "field 'tvActivityCenter'", TextView.class);
    activityCenterView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_lm, "field 'tvRoomLm' and method 'onViewClicked'");
    target.tvRoomLm = Utils.castView(view, R.id.tv_room_lm, "field 'tvRoomLm'", TextView.class);
    lmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_room_network, "field 'tvRoomNetwork' and method 'onViewClicked'");
    target.tvRoomNetwork = Utils.castView(view, R.id.tv_room_network, "field 'tvRoomNetwork'", TextView.class);
    networkView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The reload button only takes clicks; the sheet has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_room_reload, "method 'onViewClicked'");
    reloadView = view;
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
    FuncBottomSheet target = this.target;
    // A second call throws instead of being ignored, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityCenter = null;
    target.tvRoomLm = null;
    target.tvRoomNetwork = null;

    // Removing the listeners means the views no longer hold a reference to the sheet through the
    // anonymous listener classes.
    activityCenterView.setOnClickListener(null);
    activityCenterView = null;
    lmView.setOnClickListener(null);
    lmView = null;
    networkView.setOnClickListener(null);
    networkView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
