/*
 * Draws a ring: a translucent white full-circle track plus a progress arc. The arc starts at the
 * top and sweeps clockwise in proportion to value over maxValue. showAnimation cancels any running
 * animation, sets the scale from its two endpoints and runs a linear ValueAnimator; each update
 * sets value, redraws and notifies the listener. The animator is torn down by cancel, which
 * stopAnimAndClearListener and detaching from the window both call.
 */
package com.netease.nim.avchatkit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆环倒计时进度：showAnimation 在给定时间内把进度从起始值变到结束值，圆环按进度占满最大值的比例绘制
 * （可设渐变色），进度变化时回调监听。
 */
public class AnimCircleProgressView extends View {

    public interface OnChangeListener {
        void onProgressChanged(float value, float maxValue);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A single color draws a solid arc; two or more colors draw a SweepGradient around the center.
     */
    private int[] progressColors = {0xFFFE3E3E};
    private float maxValue = 100f;
    private float value;
    private ValueAnimator animator;
    private OnChangeListener listener;

    public AnimCircleProgressView(Context context) {
        this(context, null);
    }

    public AnimCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels; both paints share this width, and onDraw insets by half of it.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Null or empty input is ignored and the previous colors are kept.
     */
    public void setProgressColor(int... colors) {
        if (colors != null && colors.length > 0) {
            progressColors = colors;
            invalidate();
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The larger of the two values is taken as the full circle.
     */
    public void showAnimation(float from, float to, int duration) {
        cancel();
        // Absolute values set the scale. Counting 60→0 gives a max of 60, so the arc shrinks from
        // full to empty; 0→30 fills the arc from empty to full.
        maxValue = Math.max(Math.abs(from), Math.abs(to));
        value = from;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            value = (float) animation.getAnimatedValue();
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(value, maxValue);
            }
        });
        animator.start();
    }

    public void stopAnimAndClearListener() {
        listener = null;
        cancel();
    }

    public float getValue() {
        return value;
    }

    private void cancel() {
        if (animator != null) {
            // Update listeners are detached so this animator can no longer change value or notify
            // once it is dropped.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke stays inside the view bounds.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (progressColors.length > 1) {
            // The gradient is rebuilt on each draw from the current size and colors.
            progressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, progressColors, null));
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(progressColors[0]);
        }
        // Sweep is the fraction of a full turn: value 15 of max 60 gives 90°. A zero max draws no
        // arc instead of dividing by zero.
        float sweep = maxValue == 0 ? 0 : 360f * value / maxValue;
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
