/*
 * Frame layout that clips its drawing to a rounded rectangle, with the corner radius taken from
 * rfl_radius (default 0). onSizeChanged builds the shared clipPath inside the padding, and
 * dispatchDraw clips the children to whatever clipPath holds at that moment. onDraw runs in a
 * ViewGroup only when it has a background or drawing is enabled. When it does run, it rebuilds the
 * path over the full view bounds, and because it comes before dispatchDraw in a draw pass, the
 * children then clip to that path as well.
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

public class RoundedFrameLayout extends FrameLayout {

    /**
     * Shared by both draw methods and by onSizeChanged; each rebuild resets it first.
     */
    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    public float radius;

    public RoundedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
        radius = typedArray.getDimension(R.styleable.RoundedFrameLayout_rfl_radius, 0f);
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip after the children are drawn, so it
        // doesn't affect the rest of this view's drawing.
        final int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int save = canvas.save();
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        // Covers the whole view and ignores padding, unlike the path built in onSizeChanged.
        bounds.set(0, 0, width, height);
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
        clipPath.close();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // A local rect that shadows the field and covers only the area inside the padding.
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        clipPath.close();
    }
}
