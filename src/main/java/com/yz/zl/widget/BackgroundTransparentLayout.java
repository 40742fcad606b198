/*
 * Clips its children to a rounded rectangle whose rounded corners are chosen by a bit mask.
 * initAttrs reads the radius and mask and builds two paints, and onLayout sizes rect to the view.
 * dispatchDraw paints the rounded shape into one offscreen layer, then draws the children into a
 * second layer merged with SRC_IN, so only child pixels over the shape survive.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.zl.R;
import com.yz.zl.widget.percentlayout.PercentRelativeLayout;

public class BackgroundTransparentLayout extends PercentRelativeLayout {
    public RectF rect;
    /**
     * Corner bits combine by OR: 1 top right, 2 top left, 4 bottom left, 8 bottom right; 15 sets
     * all four.
     */
    public final int topRightCorner = 1;
    public final int topLeftCorner = 2;
    public final int bottomLeftCorner = 4;
    public final int bottomRightCorner = 8;
    public final int allCorners = 15;
    public Paint fillPaint;
    public Paint xferPaint;
    public float radius = 10;
    public int corners;

    public BackgroundTransparentLayout(@NonNull Context context) {
        this(context, null);
    }

    public BackgroundTransparentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundTransparentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackgroundTransparentLayout);

        // The radius defaults to 10 dp converted to pixels, replacing the field's initial 10; the
        // mask defaults to 0b1111, all corners.
        radius = typedArray.getDimension(0, dp2px(10));
        corners = typedArray.getInt(1, 0b1111);
        typedArray.recycle();

        rect = new RectF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        xferPaint = new Paint();
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(rect, fillPaint);
        } else {
            canvas.saveLayer(rect, fillPaint, Canvas.ALL_SAVE_FLAG);
        }

        // With all four bits set, a plain round rect is drawn. Otherwise each set bit fills one
        // x/y pair of an eight-value array ordered top-left, top-right, bottom-right, bottom-left;
        // corners = 3 gives r,r,r,r,0,0,0,0, rounding only the top edge.
        if (corners == allCorners) {
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        } else {
            float[] radius = new float[8];

            if ((corners & bottomRightCorner) == bottomRightCorner) {
                radius[5] = radius[4] = this.radius;
            }

            if ((corners & bottomLeftCorner) == bottomLeftCorner) {
                radius[7] = radius[6] = this.radius;
            }

            if ((corners & topLeftCorner) == topLeftCorner) {
                radius[1] = radius[0] = this.radius;
            }

            if ((corners & topRightCorner) == topRightCorner) {
                radius[3] = radius[2] = this.radius;
            }

            Path path = new Path();
            path.addRoundRect(rect, radius, Path.Direction.CW);
            canvas.drawPath(path, fillPaint);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.saveLayer(rect, xferPaint);
        } else {
            canvas.saveLayer(rect, xferPaint, Canvas.ALL_SAVE_FLAG);
        }

        // Children draw into the SRC_IN layer. The first restore merges it so child pixels are
        // kept only where the shape was painted, and the second composites the result onto the
        // canvas; the two restores must match the two saveLayer calls.
        super.dispatchDraw(canvas);

        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // rect stays empty until the first layout, so the layers match the view bounds only after
        // this runs.
        rect.set(0, 0, getWidth(), getHeight());
    }
}
