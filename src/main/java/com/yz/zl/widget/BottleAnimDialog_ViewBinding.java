/*
 * Binds and releases the svgaImg view of a BottleAnimDialog: the constructor looks up svga_img in
 * the given source view and assigns it, and unbind clears both the field and the target.
 */
package com.yz.zl.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.yz.zl.R;

public class BottleAnimDialog_ViewBinding implements Unbinder {
    public BottleAnimDialog target;

    @UiThread
    public BottleAnimDialog_ViewBinding(BottleAnimDialog target, View source) {
        this.target = target;

        target.svgaImg = Utils.findRequiredViewAsType(source, R.id.svga_img, "field 'svgaImg'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottleAnimDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaImg = null;
    }
}
