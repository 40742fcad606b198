/*
 * Draws a bitmap inside text as an image span, either at the bitmap's own size or scaled to a
 * square of the given side. The span's own drawable is what getSize measures and draw paints, not
 * the superclass's. getSize sets the line's font metrics so the line's middle sits a quarter of
 * the font height above the baseline, and draw centres the image between the line's top and
 * bottom.
 */
package com.yz.live.livecp.utils.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LHImageSpan extends ImageSpan {
    /**
     * Side length in pixels of the square bounds. Zero or a negative value keeps the bitmap's
     * intrinsic width and height.
     */
    public int size;

    public Context context;

    public Drawable drawable;

    /**
     * 默认是原始大小， 0 代表原始大小 drawable.getBounds
     */
    public LHImageSpan(Context context, Bitmap bitmap, int mSize) {
        super(context, bitmap);
        this.context = context;
        this.size = mSize;
        if (context != null) {
            drawable = (Drawable)(new BitmapDrawable(context.getResources(), bitmap));
        } else {
            drawable = (Drawable)(new BitmapDrawable(bitmap));
        }

        if(size > 0){
            drawable.setBounds(0, 0, size, size);
        }else{
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = this.getDrawable();
        canvas.save();
        // Offset that centres the image in the line. Bounds start at 0, so bounds.bottom is the
        // image height. With top 0, bottom 60 and a 40-pixel image, transY is (60 - 0 - 40) / 2 +
        // 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, (float)transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = this.getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // With a 40-pixel image and a 40-pixel font, centerY is 20 and fontD is 10. Ascent
            // becomes -30 and descent 10, so the line is as tall as the image and its middle sits
            // 10 pixels above the baseline.
            int centerY = drHeight / 2;
            int fontD = fontHeight / 4;
            int pDes = centerY - fontD;
            fm.ascent = -(centerY + fontD);
            fm.top = fm.ascent;
            fm.bottom = pDes;
            fm.descent = pDes;
        }

        // The advance width is the right edge of the bounds: size when one was given, otherwise
        // the intrinsic width.
        return rect.right;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

}
