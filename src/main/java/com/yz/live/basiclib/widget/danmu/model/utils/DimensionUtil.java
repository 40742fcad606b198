/*
 * Converts dp and sp to whole pixels, using the display density and the font-scaled density.
 */
package com.yz.live.basiclib.widget.danmu.model.utils;

import android.content.Context;

/**
 * dp / sp 换算成像素
 */
public class DimensionUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest; e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
