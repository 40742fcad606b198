/*
 * A text span that draws and measures with a given Typeface object, and uses TypefaceSpan's
 * family-name handling when none is given. applyTypeface swaps the paint's typeface and fakes any
 * bold or italic that the old typeface had but the new one lacks. Both the draw and measure paths
 * use it, so measured widths match the drawn text.
 */
package com.yz.zl.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.Nullable;

public class XuanLiaoTextfaceSpan extends TypefaceSpan {

    public Typeface typeface;

    /**
     * Requires a non-null newtype, which is why both overrides check typeface before calling it.
     */
    public static void applyTypeface(Paint paint, Typeface newtype) {
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null)
            oldStyle = 0;
        else
            oldStyle = old.getStyle();

        // Style bits set in the old style but missing from the new one. For example, old
        // BOLD_ITALIC with new BOLD leaves ITALIC, which is imitated with a skew.
        int fake = oldStyle & ~newtype.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(newtype);
    }

    public XuanLiaoTextfaceSpan(@Nullable String family) {
        super(family);
    }

    public XuanLiaoTextfaceSpan(@Nullable String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (typeface == null) super.updateDrawState(ds); else applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (typeface == null) super.updateMeasureState(paint); else applyTypeface(paint, typeface);
    }
}
