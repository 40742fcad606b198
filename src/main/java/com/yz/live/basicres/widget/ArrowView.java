/*
 * Draws a two-segment chevron with a rounded white stroke that points left, up, right or down. It
 * asks for a 20dp square unless the parent imposes a size. On each draw it rebuilds one reused
 * Path around the padded centre, sized to a quarter of the smaller side. Changing direction or
 * colour invalidates the view so the next draw picks up the change.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线箭头. 方向: 0 向左, 1 向上, 2 向右, 3 向下.
 */
public class ArrowView extends View {
    public static final int LEFT = 0;
    public static final int UP = 1;
    public static final int RIGHT = 2;
    public static final int DOWN = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int direction = LEFT;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 2dp wide, which is 4px at density 2.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public int getDirection() {
        return direction;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // resolveSize returns 20dp when the spec is UNSPECIFIED, at most the offered room when it
        // is AT_MOST, and the exact value when it is EXACTLY.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // For a 40px square with no padding, cx = cy = 20 and r = 10, so LEFT runs from (30,0) to
        // (10,20) to (30,40).
        float r = Math.min(w, h) / 4;
        path.reset();
        switch (direction) {
            case UP:
                path.moveTo(cx - r * 2, cy + r);
                path.lineTo(cx, cy - r);
                path.lineTo(cx + r * 2, cy + r);
                break;
            case RIGHT:
                path.moveTo(cx - r, cy - r * 2);
                path.lineTo(cx + r, cy);
                path.lineTo(cx - r, cy + r * 2);
                break;
            case DOWN:
                path.moveTo(cx - r * 2, cy - r);
                path.lineTo(cx, cy + r);
                path.lineTo(cx + r * 2, cy - r);
                break;
            // Any value other than UP, RIGHT or DOWN draws the left arrow.
            default:
                path.moveTo(cx + r, cy - r * 2);
                path.lineTo(cx - r, cy);
                path.lineTo(cx + r, cy + r * 2);
                break;
        }
        canvas.drawPath(path, paint);
    }
}
