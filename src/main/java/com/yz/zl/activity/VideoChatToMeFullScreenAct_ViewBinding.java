/*
 * Binds the eight annotated views of VideoChatToMeFullScreenAct by id and clears them again in
 * unbind. It attaches no listeners, since the activity sets its own click handlers in initViews,
 * so unbind only has to null the fields.
 */
package com.yz.zl.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoChatToMeFullScreenAct_ViewBinding implements Unbinder {
  public VideoChatToMeFullScreenAct act;

  @UiThread
  public VideoChatToMeFullScreenAct_ViewBinding(VideoChatToMeFullScreenAct act) {
    // Defaults the search root to the window's decor view, covering the whole window.
    this(act, act.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatToMeFullScreenAct_ViewBinding(VideoChatToMeFullScreenAct act, View source) {
    this.act = act;

    // view_status is looked up in com.altaro.dsvre.R, the rest in com.yz.zl.R; each lookup throws
    // if the id is missing or the view has a different type.
    act.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredViewAsType does the lookup and the type check in one step, throwing if
    // riv_avatar is missing or is not a RoundedImageView.
    act.riv_avatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'riv_avatar'", RoundedImageView.class);
    act.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    act.tvAgeHeightJob = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_age_height_job, "field 'tvAgeHeightJob'", TextView.class);
    act.tvDistance = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_distance, "field 'tvDistance'", TextView.class);
    act.textureView = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.texture_view, "field 'textureView'", TextureView.class);
    act.refuse = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refuse, "field 'refuse'", ImageView.class);
    act.receive = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.receive, "field 'receive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatToMeFullScreenAct act = this.act;
    if (act == null) {
      // Calling unbind twice throws, because act is nulled on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.act = null;

    // After this point the activity must not touch these fields; each is null until a new binding
    // is made.
    act.viewStatus = null;
    act.riv_avatar = null;
    act.tvNickname = null;
    act.tvAgeHeightJob = null;
    act.tvDistance = null;
    act.textureView = null;
    act.refuse = null;
    act.receive = null;
  }
}
