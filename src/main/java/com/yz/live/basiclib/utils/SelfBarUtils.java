/*
 * Two navigation bar helpers: one checks the window's stable bottom inset, and the other reads the
 * system navigation bar height resource.
 */
package com.yz.live.basiclib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * 导航栏
 */
public class SelfBarUtils {

    /** 窗口底部是否有可见的导航栏 */
    public static boolean isNavBarVisible(Context context, Window window) {
        // getRootWindowInsets needs API 23 (M), so older versions report false.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        // Null insets, as before the view is attached, also count as no bar.
        return insets != null && insets.getStableInsetBottom() > 0;
    }

    /** 导航栏高度(像素) */
    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An identifier of 0 means the resource was not found, giving 0 px.
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
