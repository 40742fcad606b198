/*
 * Draws a horizontal two-colour bar that splits its width between a left and a right gradient
 * segment, and animates the split point between percentages. Attributes supply the four gradient
 * colours; onSizeChanged sets the bounds and rounded clip path, and updateGradients rebuilds both
 * segment rectangles and shaders from the shared progress field. setProgress animates progress
 * over 300 ms, and each frame recomputes the segments and redraws. It reports the left segment's
 * pixel width to the listener: once at the end of the first animation, then on every frame of
 * later ones. reset clears the bar on the next draw and re-arms the first-animation report.
 */
package com.yz.live.livecp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.IntRange;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class PkProgressView extends View {

    public static final String TAG = "PkProgressView";
    /**
     * Screen width, used to estimate the bar width when a listener needs a value before the bounds
     * are laid out.
     */
    private int screenWidth;
    private Paint leftPaint;
    private Paint rightPaint;
    private RectF bounds;
    private Path clipPath;
    /**
     * Percentage (0 to 100) of the inner width given to the left segment; each animation frame
     * writes it.
     */
    private int progress;
    private RectF leftRect;
    private RectF rightRect;
    private int leftStartColor, leftEndColor;
    private int rightStartColor, rightEndColor;
    private int cornerRadius;
    private OnProgressChangeListener listener;
    /**
     * True until the first animation after construction or reset finishes, which switches listener
     * reporting from a single end callback to per-frame callbacks.
     */
    private boolean firstChange = true;
    private ValueAnimator animator;
    /**
     * Set by reset so the next draw paints nothing and fires onProgressClear instead of drawing
     * the segments; any progress setter clears it.
     */
    private boolean clearPending;

    public interface OnProgressChangeListener {

        /**
         * currentSpace is the left segment's width in pixels, computed as the bar width times
         * progress / 100.
         */
        void onProgressChange(int currentSpace);

        void onProgressFirstChangeEnd(int currentSpace);

        void onProgressClear();
    }

    public PkProgressView(Context context) {
        this(context, null);
    }

    public PkProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        screenWidth = ScreenUtils.getScreenWidth();

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        rightPaint.setStyle(Paint.Style.FILL);

        // Corner radius of the clip path that rounds the whole bar, so neither segment needs its
        // own rounded shape.
        cornerRadius = dpToPx(5);
    }

    private int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PkProgressView);
        // Defaults here are only used when the layout does not set the attribute.
        leftStartColor = typedArray.getColor(R.styleable.PkProgressView_pv_left_start_color, Color.parseColor("#005EDF"));
        leftEndColor = typedArray.getColor(R.styleable.PkProgressView_pv_left_end_color, Color.parseColor("#0096FF"));

        rightStartColor = typedArray.getColor(R.styleable.PkProgressView_pv_right_start_color, Color.parseColor("#FFE61B"));
        rightEndColor = typedArray.getColor(R.styleable.PkProgressView_pv_right_end_color, Color.parseColor("#FF9C36"));
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both fall back to a 150 dp by 20 dp bar, so a wrap_content size
        // ignores the parent's upper limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = dpToPx(150);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = dpToPx(20);
        }

        setMeasuredDimension(widthSize, heightSize);
        LogUtils.d("PkProgressView onMeasure");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.d("PkProgressView onSizeChanged");
        // The drawable area is the view minus its padding; every segment and gradient is placed
        // inside it.
        bounds = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom()
        );

        clipPath = new Path();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        // Gradients depend on the bounds, so a size change must rebuild them, or the segments keep
        // the old size.
        updateGradients();
    }

    private void updateGradients() {
        if (bounds == null) {
            return;
        }
        // At zero progress the rectangles and shaders are left as they were, so no empty left
        // segment is ever built.
        if (progress == 0) {
            return;
        }

        // Example: a 300 px wide bar at progress 40 gives a 120 px left part, so the left rect
        // spans 0 to 120 and the right rect 120 to 300.
        int leftPartialWidth = (int) (bounds.width() * (progress * 1.f / 100));
        leftRect = new RectF(bounds.left, bounds.top, bounds.left + leftPartialWidth, bounds.bottom);
        // Start and end share one y value, so the gradient runs horizontally and stretches across
        // the left segment's current width only.
        LinearGradient leftGradient = new LinearGradient(leftRect.left, leftRect.top, leftRect.right, leftRect.top,
                new int[]{leftStartColor, leftEndColor}, null, Shader.TileMode.CLAMP);
        leftPaint.setShader(leftGradient);

        rightRect = new RectF(bounds.left + leftPartialWidth, bounds.top, bounds.right, bounds.bottom);
        LinearGradient rightGradient = new LinearGradient(rightRect.left, rightRect.top, rightRect.right, rightRect.top,
                new int[]{rightStartColor, rightEndColor}, null, Shader.TileMode.CLAMP);
        rightPaint.setShader(rightGradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clearPending) {
            clearPending = false;
            canvas.drawColor(Color.TRANSPARENT);
            if (listener != null) {
                listener.onProgressClear();
            }
            return;
        }
        if (leftRect == null || rightRect == null) {
            return;
        }
        canvas.save();
        // Clipping to the rounded path gives the outer corners their curve while the inner edge
        // where the segments meet stays square.
        canvas.clipPath(clipPath);

        canvas.drawRect(leftRect, leftPaint);
        canvas.drawRect(rightRect, rightPaint);

        canvas.restore();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // A new progress value cancels a clear that has been requested but not yet drawn.
        clearPending = false;
        // Animated progress is kept within [20, 80]
        if (progress < 20) {
            progress = 20;
        }
        if (progress > 80) {
            progress = 80;
        }
        if (bounds != null) {
            // The animation starts from the current progress, so repeated calls move smoothly from
            // wherever the bar is.
            animateProgress(this.progress, progress);
        } else {
            // The parameter was reassigned by the clamping above, so a copy is needed for the
            // anonymous Runnable. Posting defers the animation until after layout, when the bounds
            // exist.
            int target = progress;
            post(new Runnable() {
                @Override
                public void run() {
                    animateProgress(PkProgressView.this.progress, target);
                }
            });
        }
    }

    /**
     * Unlike setProgress, the value is neither clamped nor animated. No listener callback is
     * fired.
     */
    public void setProgressNonAnim(@IntRange(from = 0, to = 100) int progress) {
        clearPending = false;
        this.progress = progress;
        if (bounds != null) {
            updateGradients();
            invalidate();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    updateGradients();
                    invalidate();
                }
            });
        }
    }

    private void animateProgress(int fromValue, int toValue) {
        // Only one animator runs at a time; the previous one is stopped without its callbacks
        // firing.
        cancelAnimation();

        animator = ValueAnimator.ofInt(fromValue, toValue).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the shared field here is what lets updateGradients and the listener see
                // the in-between values.
                progress = (int) animation.getAnimatedValue();

                // While firstChange is true, no per-frame reports are sent; the first animation is
                // reported only once, when it finishes.
                if (listener != null && !firstChange) {
                    // Before layout, the width is estimated as the screen width minus this view's
                    // padding.
                    int bw = bounds != null ? (int) bounds.width() : screenWidth - getPaddingLeft() - getPaddingRight();
                    int currentSpace = (int) (bw * (progress * 1.f / 100));
                    listener.onProgressChange(currentSpace);
                }

                if (bounds != null) {
                    updateGradients();
                    invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancel and end are handled alike, so the first animation reports its final width
                // once, whichever way it stops.
                if (firstChange) {
                    if (listener != null) {
                        int bw = bounds != null ? (int) bounds.width() : screenWidth - getPaddingLeft() - getPaddingRight();
                        int currentSpace = (int) (bw * (progress * 1.f / 100));
                        listener.onProgressFirstChangeEnd(currentSpace);
                    }
                    firstChange = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (firstChange) {
                    if (listener != null) {
                        int bw = bounds != null ? (int) bounds.width() : screenWidth - getPaddingLeft() - getPaddingRight();
                        int currentSpace = (int) (bw * (progress * 1.f / 100));
                        listener.onProgressFirstChangeEnd(currentSpace);
                    }
                    firstChange = false;
                }
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel so the discarded animator fires neither its
            // cancel nor its end callback. As a result, if a first animation is cut short by a
            // newer one, firstChange stays true and the newer animation reports the end instead.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    public void reset() {
        cancelAnimation();
        // Re-arming firstChange makes the next animation after a reset report through
        // onProgressFirstChangeEnd again.
        firstChange = true;
        progress = 0;
        clearPending = true;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animator so it no longer updates progress, invalidates or calls the listener
        // after the view leaves the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
