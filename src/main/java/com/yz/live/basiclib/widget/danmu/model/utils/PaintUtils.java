/*
 * Lazily builds one static anti-aliased, bitmap-filtering TextPaint with a 3.5 stroke width and
 * hands that same instance to every caller.
 */
package com.yz.live.basiclib.widget.danmu.model.utils;

import android.text.TextPaint;

public class PaintUtils {

    public static TextPaint paint;

    public static TextPaint getPaint() {
        if (paint == null) {
            paint = new TextPaint();
            // setFlags replaces the paint's flags rather than adding to them.
            paint.setFlags(TextPaint.ANTI_ALIAS_FLAG | TextPaint.FILTER_BITMAP_FLAG);
            paint.setStrokeWidth(3.5f);
        }
        return paint;
    }
}
