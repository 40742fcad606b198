/*
 * Looks up the four seek bars in the fragment's root view and assigns them to its fields; unbind
 * clears them again.
 */
package com.netease.nim.avchatkit.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.avchatkit.R;

public class BeautySettingFragment_ViewBinding implements Unbinder {
  public BeautySettingFragment target;

  @UiThread
  public BeautySettingFragment_ViewBinding(BeautySettingFragment target, View source) {
    this.target = target;

    // Throws if any of these ids is missing from the layout or belongs to a view that is not a
    // SeekBar.
    target.sbMeiBai = Utils.findRequiredViewAsType(source, R.id.sb_meibai, "field 'sbMeiBai'", SeekBar.class);
    target.sbMoPi = Utils.findRequiredViewAsType(source, R.id.sb_mopi, "field 'sbMoPi'", SeekBar.class);
    target.sbShouLian = Utils.findRequiredViewAsType(source, R.id.sb_shoulian, "field 'sbShouLian'", SeekBar.class);
    target.sbDaYan = Utils.findRequiredViewAsType(source, R.id.sb_dayan, "field 'sbDaYan'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySettingFragment target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbMeiBai = null;
    target.sbMoPi = null;
    target.sbShouLian = null;
    target.sbDaYan = null;
  }
}
