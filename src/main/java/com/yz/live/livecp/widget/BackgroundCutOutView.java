/*
 * Paints a #cc000000 overlay across its clip bounds with rounded-rectangle holes, each ringed by a
 * 1dp white dashed border. The holes come from cutOuts, which is seeded with one default hole at
 * construction. onDraw adds the bounds clockwise and each hole counter-clockwise to one path, so
 * under the default winding rule the holes fall outside it. It clips to that path, fills,
 * restores, then draws the borders. Only addCutOut and clearCutOuts redraw; after appendCutOut or
 * addCutOuts the caller must call invalidate.
 */
package com.yz.live.livecp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class BackgroundCutOutView extends View {

    public List<BackgroundCutBean> cutOuts = new ArrayList<>();

    public BackgroundCutOutView(Context context) {
        super(context);
        initCutOuts();
    }



    public BackgroundCutOutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCutOuts();
    }

    /**
     * The default hole is 36dp square with an 18dp radius, so it draws as a circle. It sits 10dp
     * from the right edge and 17dp above the screen height less the status and navigation bar
     * heights.
     */
    private void initCutOuts() {
        cutOuts.clear();
        // Default cut-out near the bottom-right corner of the screen
        cutOuts.add(new BackgroundCutBean(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(46f), ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - SizeUtils.dp2px(53f), ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f), ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - SizeUtils.dp2px(17f), SizeUtils.dp2px(18f)));
    }

    /**
     * Redraws at once; use appendCutOut to add several holes and invalidate once.
     */
    public void addCutOut(float left, float top, float right, float bottom, float radius) {
        appendCutOut(left, top, right, bottom, radius);
        invalidate();
    }

    public void appendCutOut(float left, float top, float right, float bottom, float radius) {
        cutOuts.add(new BackgroundCutBean(left, top, right, bottom, radius));
    }

    /**
     * A null list is ignored. Entries are stored by reference, so later setter calls on them show
     * at the next draw.
     */
    public void addCutOuts(List<BackgroundCutBean> cutOutBeans) {
        if (cutOutBeans == null) return;
        cutOuts.addAll(cutOutBeans);
    }

    public void clearCutOuts() {
        cutOuts.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = canvas.getClipBounds();
        // Saved so the clip applies only to the overlay fill and not to the borders drawn after
        // restore.
        canvas.save();
        RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        Path path = new Path();
        path.addRect(rectF, Path.Direction.CW);

        if(cutOuts.size() > 0) {
            for (BackgroundCutBean bean: cutOuts) {
                // Counter-clockwise holes bring the winding to 0 inside each hole. Where two holes
                // overlap the winding is -1, so the overlap is painted again.
                path.addRoundRect(new RectF(BackgroundCutBean.getLeft(bean), BackgroundCutBean.getTop(bean), BackgroundCutBean.getRight(bean), BackgroundCutBean.getBottom(bean)), BackgroundCutBean.getRadius(bean), BackgroundCutBean.getRadius(bean), Path.Direction.CCW);
            }
        }

        canvas.clipPath(path);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#cc000000"));
        canvas.drawRect(rect, paint);
        canvas.restore();

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(1f));
        borderPaint.setColor(Color.WHITE);
        // Dashes are 3dp on and 1dp off.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{SizeUtils.dp2px(3f), SizeUtils.dp2px(1f)}, 0));
        borderPaint.setAntiAlias(true);

        if(cutOuts.size() > 0) {
            for (BackgroundCutBean bean: cutOuts) {
                // The outline is pushed out by 1dp and its radius grows by 1dp. The 1dp stroke is
                // centred on that line, so it covers 0.5dp to 1.5dp outside the hole's edge.
                canvas.drawRoundRect(new RectF(BackgroundCutBean.getLeft(bean) - SizeUtils.dp2px(1f), BackgroundCutBean.getTop(bean) - SizeUtils.dp2px(1f), BackgroundCutBean.getRight(bean) + SizeUtils.dp2px(1f), BackgroundCutBean.getBottom(bean) + SizeUtils.dp2px(1f)), BackgroundCutBean.getRadius(bean) + SizeUtils.dp2px(1f), BackgroundCutBean.getRadius(bean) + SizeUtils.dp2px(1f), borderPaint);
            }
        }

    }

    public BackgroundCutOutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCutOuts();
    }

    /**
     * One hole in view coordinates. The static getters only forward to the instance getters, so a
     * null bean throws.
     */
    public static class BackgroundCutBean {
        public float radius;
        public float left;
        public float right;
        public float top;
        public float bottom;

        public BackgroundCutBean(float left, float top, float right, float bottom, float radius) {
            this.radius = radius;
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        public static float getLeft(BackgroundCutBean bean) {
            return bean.getLeft();
        }

        public static float getTop(BackgroundCutBean bean) {
            return bean.getTop();
        }

        public static float getRight(BackgroundCutBean bean) {
            return bean.getRight();
        }

        public static float getBottom(BackgroundCutBean bean) {
            return bean.getBottom();
        }

        public static float getRadius(BackgroundCutBean bean) {
            return bean.getRadius();
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }
    }
}
