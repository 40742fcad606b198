/*
 * Clips a FrameLayout's drawing to a rectangle whose four corners can each have their own radius,
 * read from layout attributes. The radii feed buildClipPath, which appends a closed outline around
 * the current bounds to the shared path. onSizeChanged and onDraw each reset the path and rebuild
 * it, and dispatchDraw and onDraw clip to whichever outline was built last.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yz.live.yequ.R;

import javax.annotation.Nullable;

/**
 * 支持圆角的帧布局容器
 */
public class RoundedLayout extends FrameLayout {

    // Bezier control point factor for approximating a quarter circle
    public static final float KAPPA = 0.5522848F;

    /**
     * Reused outline. buildClipPath only appends to it, so every rebuild must reset it first, or
     * older outlines would stay part of the clip.
     */
    public Path path = new Path();
    /**
     * Rectangle the outline is traced around. onSizeChanged sets it inside the padding, and onDraw
     * sets it to the full view.
     */
    public RectF bounds = new RectF();

    /**
     * Corner radii in pixels, because getDimension converts the attribute's unit. A radius of 0
     * gives a square corner, since the curve's control points then all fall on the corner point.
     */
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float topLeftRadius;
    public float topRightRadius;

    public RoundedLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout);
        topLeftRadius = typedArray.getDimension(R.styleable.RoundedLayout_rl_top_left_radius, 0);
        topRightRadius = typedArray.getDimension(R.styleable.RoundedLayout_rl_top_right_radius, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundedLayout_rl_bottom_left_radius, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundedLayout_rl_bottom_right_radius, 0);

        // A non-zero rl_radius overrides all four per-corner values. For example, rl_radius 8dp
        // with rl_top_left_radius 20dp gives 8dp at every corner. At 0 the per-corner values
        // stand.
        float radius = typedArray.getDimension(R.styleable.RoundedLayout_rl_radius, 0);
        if (radius != 0) {
            bottomLeftRadius = radius;
            bottomRightRadius = radius;
            topLeftRadius = radius;
            topRightRadius = radius;
        }
        // Returns the TypedArray to the system once every attribute has been read.
        typedArray.recycle();
    }

    /**
     * Traces the outline counterclockwise, starting on the top edge just after the top-left arc.
     * Each corner is one cubic curve whose control points sit radius*KAPPA back from its ends. For
     * radius 20 at the top-left, the curve runs from (left+20, top) via (left+8.95, top) and
     * (left, top+8.95) to (left, top+20).
     */
    private void buildClipPath() {

        path.moveTo(bounds.left + topLeftRadius, bounds.top);

        path.cubicTo(
                bounds.left + topLeftRadius - topLeftRadius * KAPPA,
                bounds.top,
                bounds.left,
                bounds.top + topLeftRadius - topLeftRadius * KAPPA,
                bounds.left,
                bounds.top + topLeftRadius
        );


        path.lineTo(bounds.left, bounds.bottom - bottomLeftRadius);
        path.cubicTo(
                bounds.left,
                bounds.bottom - bottomLeftRadius + bottomLeftRadius * KAPPA,
                bounds.left + bottomLeftRadius - bottomLeftRadius * KAPPA,
                bounds.bottom,
                bounds.left + bottomLeftRadius,
                bounds.bottom
        );

        path.lineTo(bounds.right - bottomRightRadius, bounds.bottom);
        path.cubicTo(
                bounds.right - bottomRightRadius + bottomRightRadius * KAPPA,
                bounds.bottom,
                bounds.right,
                bounds.bottom - bottomRightRadius + bottomRightRadius * KAPPA,
                bounds.right,
                bounds.bottom - bottomRightRadius
        );

        path.lineTo(bounds.right, bounds.top + topRightRadius);
        path.cubicTo(
                bounds.right,
                bounds.top + topRightRadius - topRightRadius * KAPPA,
                bounds.right - topRightRadius + topRightRadius * KAPPA,
                bounds.top,
                bounds.right - topRightRadius,
                bounds.top
        );

        // Closing draws the top edge, from the end of the top-right arc back to the start point.
        path.close();

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving and then restoring to this count keeps the clip limited to the children's
        // drawing.
        int saveCount = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilds the outline over the whole view, ignoring padding. View.draw calls onDraw
        // before dispatchDraw, so after this runs the children are clipped by this full-size
        // outline instead of the padded one from onSizeChanged.
        int saveCount = canvas.save();
        int w = getWidth();
        int h = getHeight();
        path.reset();
        bounds.set(
                0,
                0,
                w,
                h
        );

        buildClipPath();

        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the outline inside the padding for the new size. For example, a 200x100 view
        // with padding 10 gives bounds (10, 10, 190, 90).
        path.reset();
        bounds.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );

        buildClipPath();

    }

}
