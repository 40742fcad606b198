/*
 * Binds the panel views for AnchorViewHelper. ButterKnife.bind finds this class by the target's
 * class name plus the _ViewBinding suffix, and its constructor copies each view looked up under
 * the given root into the helper's public fields. unbind releases those references and may run
 * only once per binding.
 */
package com.yz.live.usercp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.yequ.R;

public class AnchorViewHelper_ViewBinding implements Unbinder {
  public AnchorViewHelper target;

  @UiThread
  public AnchorViewHelper_ViewBinding(AnchorViewHelper target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.mTvGiftIndex = Utils.findRequiredViewAsType(source, R.id.tv_gift_index, "field 'mTvGiftIndex'", TextView.class);
    target.mTvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'mTvGuardNum'", TextView.class);
    target.mTvGuardIndex = Utils.findRequiredViewAsType(source, R.id.tv_guard_index, "field 'mTvGuardIndex'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    // Required lookups throw rather than return null, so each filtered list holds exactly three
    // views, ordered _1, _2, _3 to match member index 0, 1, 2.
    target.mIvGifts = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.iv_gift_index_1, "field 'mIvGifts'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_gift_index_2, "field 'mIvGifts'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_gift_index_3, "field 'mIvGifts'", RoundedImageView.class));
    target.mIvGuards = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.iv_guard_index_1, "field 'mIvGuards'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_guard_index_2, "field 'mIvGuards'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_guard_index_3, "field 'mIvGuards'", RoundedImageView.class));
    target.mIvFans = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.iv_fans_index_1, "field 'mIvFans'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_fans_index_2, "field 'mIvFans'", RoundedImageView.class), 
      Utils.findRequiredViewAsType(source, R.id.iv_fans_index_3, "field 'mIvFans'", RoundedImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields again. After
    // unbind the helper's view fields are null, so bindRankings must not be called.
    AnchorViewHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGiftIndex = null;
    target.mTvGuardNum = null;
    target.mTvGuardIndex = null;
    target.mTvFansNum = null;
    target.mIvGifts = null;
    target.mIvGuards = null;
    target.mIvFans = null;
  }
}
