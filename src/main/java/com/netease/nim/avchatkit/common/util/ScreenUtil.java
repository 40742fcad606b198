/*
 * Screen size and density are read once from the system display metrics when the class loads; the
 * helpers convert dp to pixels with them.
 */
package com.netease.nim.avchatkit.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The shorter side becomes the width, so the values stay in portrait terms whatever the
        // orientation at load time.
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before truncating rounds to nearest: 25 dp at density 2.75 is 68.75, giving
        // 69.
        return (int) (dipValue * density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : dip2px(25);
    }
}
