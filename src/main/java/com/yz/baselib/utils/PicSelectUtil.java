/*
 * Returns a new PictureSelector animation style on each call. The enter animations of the main,
 * preview and crop screens slide in from the right, and their exit animations slide out to the
 * right.
 */
package com.yz.baselib.utils;

import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yz.baselib.R;

public class PicSelectUtil {
    public static PictureWindowAnimationStyle getAnimationStyle() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.activityEnterAnimation = R.anim.slide_in_right;
        animationStyle.activityPreviewEnterAnimation = R.anim.slide_in_right;
        animationStyle.activityCropEnterAnimation = R.anim.slide_in_right;
        animationStyle.activityExitAnimation = R.anim.slide_out_right;
        animationStyle.activityPreviewExitAnimation = R.anim.slide_out_right;
        animationStyle.activityCropExitAnimation = R.anim.slide_out_right;
        return animationStyle;
    }
}
