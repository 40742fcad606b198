package com.yz.zl.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its range bold, in the given colour (0 keeps the text's colour).
 */
public class BoldSpan extends CharacterStyle {

    public int color;

    public BoldSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(true);
        if (color != 0) {
            paint.setColor(color);
        }
    }
}
