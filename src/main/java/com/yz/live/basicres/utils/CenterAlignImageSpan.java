/*
 * An image span that sizes its drawable to the font height when it has no bounds yet. It places
 * the drawable centred, top-aligned or bottom-aligned on the line, chosen by the alignment field.
 * getSize returns the width and, when given font metrics, adjusts them to reserve the line's
 * height. draw translates the canvas to the chosen offset before drawing.
 */
package com.yz.live.basicres.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.Gravity;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenterAlignImageSpan extends ImageSpan {

    public int alignment;//对齐方式

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
        alignment = Gravity.CENTER;//默认居中对齐
    }

    public CenterAlignImageSpan(Drawable b, int alignment) {
        super(b);
        this.alignment = alignment;
    }

    /**
     * alignment stays 0 here, which matches neither case below, so these images take the
     * bottom-aligned default branch.
     */
    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    /**
     * This weak cache is used only by getSize; draw calls getDrawable directly.
     */
    public WeakReference<Drawable> cachedDrawable;

    private Drawable getCachedDrawable() {
        Drawable d = null;

        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        //按对齐方式计算y方向的位移
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        //未设置大小时，根据字体高度设置
        if (b.getBounds().top==0&&b.getBounds().bottom==0){
            b.setBounds(0, 0, b.getIntrinsicWidth() * (fm.bottom - fm.top) / b.getIntrinsicHeight(), fm.bottom - fm.top);// 根据字体大小调整drawable的大小
        }
        int transY;
        switch (alignment){
            case Gravity.CENTER://居中对齐
                transY = (fm.ascent + y + y + fm.descent) / 2 - b.getBounds().bottom / 2;
                break;
            case Gravity.TOP://顶部对齐
                transY = y + fm.ascent;
                break;
            default://底部对齐
                // The default branch puts the image's bottom on the font's descent line.
                transY = y + fm.descent - b.getBounds().bottom;
                break;
        }

        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        b.draw(canvas);

        canvas.restore();//恢复画布之前保存的位置
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        //未设置大小时，根据字体高度设置
        if (fm!=null){
            if (d.getBounds().top==0&&d.getBounds().bottom==0){
                d.setBounds(0, 0, d.getIntrinsicWidth() * (fm.bottom - fm.top) / d.getIntrinsicHeight(), fm.bottom - fm.top);// 根据字体大小调整drawable的大小
            }
        }

        Rect rect = d.getBounds();

        if (fm != null) {
            switch (alignment){
                case Gravity.CENTER:
                    //居中对齐
                    fm.ascent = fm.top;
                    fm.descent = fm.bottom;
                    break;
                case Gravity.TOP:
                    //顶部对齐
                    fm.ascent = fm.top;
                    // The line ends one image height below the font top, so a top-aligned image
                    // fits below it.
                    fm.bottom = fm.descent = fm.top - (rect.top - rect.bottom);
                    break;
                default:
                    int fontHeight = fm.bottom;   //字体基线到字体底部距离
                    // The line top is set one image height above fm.bottom, so the image sits on
                    // the bottom.
                    fm.ascent = fm.top = rect.top - rect.bottom + fontHeight;
                    fm.descent = fontHeight;
            }
        }
        // The drawable's right edge is its width, which becomes the span's advance.
        return rect.right;
    }

}
