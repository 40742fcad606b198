/*
 * Draws a 1 dp rounded-rectangle outline over its bounds, with a colour that changes from the left
 * edge to the right; DanMuHelper attaches it to models whose entity level is 4 or more. The shader
 * and rectangle are rebuilt from the bounds through setBounds(Rect) and onBoundsChange, so the
 * outline follows the drawable's size.
 */
package com.yz.live.livecp.utils.danmu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Gradient stroke
 */
@Keep
public class GradientStrokeDrawable extends Drawable {
    public static final String TAG = "GradientStrokeDrawable";
    public Paint mPaint;
    /**
     * Corner radius of 4 dp, converted to pixels.
     */
    public float width_4;
    public RectF mRectF;

    public GradientStrokeDrawable() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        //界定边框宽度
        mPaint.setStrokeWidth(SizeUtils.dp2px(1));
        width_4 =SizeUtils.dp2px(4);
    }

    private void initParams(Rect rect) {

        // Both ends sit at the top y, so the colour changes only horizontally; CLAMP holds the end
        // colours beyond the bounds.
        LinearGradient mLgShader = new LinearGradient(rect.left, rect.top, rect.right, rect.top, Color.parseColor("#FFF5B5"), Color.parseColor("#D69C51"), Shader.TileMode.CLAMP);
        // The stroke is centred on this rectangle, so half of the 1 dp line falls outside the
        // bounds.
        mRectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);

        //设置渐变边框
        mPaint.setShader(mLgShader);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The corner radius is width_4. mRectF is null until the bounds have been set.
        canvas.drawRoundRect(mRectF, width_4, width_4, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the outline is painted and the inside stays see-through, so the drawable reports
        // TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        initParams(bounds);
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        // Rebuilt here before super.setBounds, and again by onBoundsChange when the bounds change,
        // so both forms of setBounds leave mRectF set.
        initParams(bounds);
        super.setBounds(bounds);
    }
}
