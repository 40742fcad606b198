package com.yz.live.livecp.ui.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

/**
 * Binds the eight views of the PK play layout onto the fragment. Each lookup throws if the id is
 * missing or the view has the wrong type.
 */
public class PkPlayFragment_ViewBinding implements Unbinder {
  public PkPlayFragment target;

  @UiThread
  public PkPlayFragment_ViewBinding(PkPlayFragment target, View source) {
    this.target = target;

    target.mVLeft = Utils.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    target.mVRight = Utils.findRequiredView(source, R.id.v_right, "field 'mVRight'");
    target.mTextureLeft = Utils.findRequiredViewAsType(source, R.id.texture_play_left, "field 'mTextureLeft'", TextureView.class);
    target.mTextureRight = Utils.findRequiredViewAsType(source, R.id.texture_play_right, "field 'mTextureRight'", TextureView.class);
    target.mTextureMix = Utils.findRequiredViewAsType(source, R.id.texture_play_mix, "field 'mTextureMix'", TextureView.class);
    target.mTvNetLeft = Utils.findRequiredViewAsType(source, R.id.tv_net_left, "field 'mTvNetLeft'", TextView.class);
    target.mTvNetRight = Utils.findRequiredViewAsType(source, R.id.tv_net_right, "field 'mTvNetRight'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views after teardown, and a second call
   * throws. Code that can run after unbind must null-check these fields, as onDestroyView and the
   * exit fade do.
   */
  @Override
  @CallSuper
  public void unbind() {
    PkPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVLeft = null;
    target.mVRight = null;
    target.mTextureLeft = null;
    target.mTextureRight = null;
    target.mTextureMix = null;
    target.mTvNetLeft = null;
    target.mTvNetRight = null;
    target.mRoot = null;
  }
}
