/*
 * A text span that draws a drawable 16dp tall as a badge and writes the span's stored text over it
 * in white at 10sp. It takes the drawable width plus a 5dp gap on the line.
 */
package com.yz.live.basicres.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

import javax.annotation.Nullable;

public class BackgroundDrawableSpan extends ReplacementSpan {

    public Drawable drawable;
    public String text;

    public BackgroundDrawableSpan(Drawable drawable, String text) {
        // Scales to 16dp high and keeps the aspect ratio with integer math: a 60x30 drawable where
        // 16dp is 32px gets width 60*32/30 = 64.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * SizeUtils.dp2px(16) / drawable.getIntrinsicHeight(), SizeUtils.dp2px(16));
        this.drawable = drawable;
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable iconDrawable = drawable;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The text line's centre is y + (ascent + descent)/2; subtracting half the drawable height
        // puts the badge's centre there.
        int transY = ((fontMetricsInt.ascent + y + y + fontMetricsInt.descent) / 2 - iconDrawable.getBounds().bottom / 2);//计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        iconDrawable.draw(canvas);
        canvas.restore();

        int color = paint.getColor();
        float textSize = paint.getTextSize();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(SizeUtils.sp2px(10));

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The width is measured on the span's range of the passed text, while the string drawn
        // below is the stored this.text.
        float textWidth = paint.measureText(text, start, end);
        float transX = (iconDrawable.getBounds().right + iconDrawable.getBounds().bottom - textWidth) / 2;
        // Shifts the baseline so the smaller 10sp text's centre matches the original text's
        // centre, using the difference between the two ascent-minus-descent heights.
        float textTransY = (fontMetricsInt.ascent - fontMetricsInt.descent - (fm.ascent - fm.descent)) / 2.0F;
        canvas.drawText(this.text, x + transX, y + textTransY, paint);

        // Restores the caller's paint color and size, since the same Paint draws the rest of the
        // line.
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height comes from the surrounding text only.
        return drawable.getBounds().right + SizeUtils.dp2px(5);
    }
}
