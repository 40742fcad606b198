/*
 * Binds the dialog's back button, reset button and container into BeautySettingDialogFragment2's
 * fields at construction. unbind nulls those fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.avchatkit.R;

public class BeautySettingDialogFragment2_ViewBinding implements Unbinder {
    public BeautySettingDialogFragment2 target;

    @UiThread
    public BeautySettingDialogFragment2_ViewBinding(BeautySettingDialogFragment2 target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the source view or the view has the wrong
        // type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivReset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'ivReset'", ImageView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautySettingDialogFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivReset = null;
        target.flContainer = null;
    }
}
