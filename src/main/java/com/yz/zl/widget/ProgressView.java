/*
 * Draws a horizontal progress track with a gradient fill and, above it, a rounded label showing
 * "progress/max" that follows the right end of the fill. Attributes are read once in the
 * constructor into paints and sizes. onSizeChanged builds the content rectangle from the padding
 * and calls layoutTrack. layoutTrack places the track and border, then calls updateProgress, which
 * sizes the fill, places the label, and prepares the gradients and the text baseline. onDraw only
 * paints from these cached rectangles, so every geometry change must pass through layoutTrack or
 * updateProgress first.
 */
package com.yz.zl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.yz.zl.R;

/**
 * 进度条
 */
public class ProgressView extends View {
    private static final String TAG = "ProgressView";

    /**
     * Fill paint for the label box. updateProgress replaces its shader on every pass with a
     * horizontal gradient spanning the label's current bounds.
     */
    private Paint indicatorPaint;
    private int indicatorStartColor;
    private int indicatorEndColor;
    private int indicatorCornerRadius;
    /**
     * Y position passed to drawText. updateProgress computes it so the text sits vertically
     * centred in indicatorRect.
     */
    private float textBaseline;
    /**
     * 进度总大小、当前进度值
     */
    private long maxProgress, progress;

    /**
     * 进度条颜色
     */
    private int progressStartColor;
    private int progressEndColor;
    /**
     * No color is set on this paint. updateProgress gives it a gradient running from the fill's
     * left edge to its right edge, so the end color always lands at the current fill end rather
     * than at the track end.
     */
    private Paint progressPaint;

    /**
     * 进度背景、边线
     */
    private int trackHeight;
    /**
     * Defaults to 0 with a transparent color, so no border shows unless the color attribute is
     * set.
     */
    private int borderWidth;
    private Paint backgroundPaint;
    private Paint borderPaint;
    /**
     * One radius shared by the track, fill and border rectangles.
     */
    private int cornerRadius;

    /**
     * 进度条指示器字体
     */
    private Paint textPaint;

    /**
     * View bounds minus padding. It stays null until the first onSizeChanged, and both setters
     * treat that null as "not laid out yet".
     */
    private Rect contentRect;
    /**
     * These rectangles are rebuilt as new objects on every layout pass instead of being mutated.
     */
    private RectF trackRect;
    private RectF progressRect;
    /**
     * Label box above the fill. Its width also drives getEdgePadding.
     */
    private RectF indicatorRect;

    /**
     * 进度条指示器：与进度条的间距、内边距
     */
    private int indicatorGap;
    private int indicatorHorizontalPadding;
    private int indicatorVerticalPadding;
    /**
     * One Path reused between updateProgress and onDraw. Each of them resets it before adding a
     * new shape.
     */
    private Path arrowPath;

    /**
     * 进度条指示器箭头：宽度、间距
     */
    private int arrowWidth;
    private int arrowSpacing;

    /**
     * 边线绘制区域
     */
    private RectF borderRect;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every construction path runs initFromAttributes
     * exactly once.
     */
    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void initFromAttributes(Context context, AttributeSet attrs) {
        //索引为 R.styleable.UserProgressView 中属性的位置
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserProgressView);
        // Attributes are read by raw index into the styleable array. Defaults apply when an
        // attribute is absent, for example a max of 100 and a progress of 50. The dp and sp
        // defaults are converted with the current display metrics.
        maxProgress = ta.getInt(8, 100);
        progress = ta.getInt(9, 50);

        progressStartColor = ta.getColor(15, 0xFFFF0000);
        progressEndColor = ta.getColor(18, 0xFFFFFF00);

        int backgroundColor = ta.getColor(0, 0XFFCCCCCC);
        indicatorStartColor = ta.getColor(6, 0xFFFFFF00);
        // The end color defaults to the start color, so the label is a solid color unless both
        // ends are set.
        indicatorEndColor = ta.getColor(3, indicatorStartColor);
        indicatorCornerRadius = ta.getDimensionPixelSize(5, dpToPx(5));

        int textColor = ta.getColor(16, Color.BLUE);
        int textSize = ta.getDimensionPixelSize(17, spToPx(10));
        trackHeight = ta.getDimensionPixelSize(12, dpToPx(10));
        cornerRadius = ta.getDimensionPixelSize(14, dpToPx(2));

        borderWidth = ta.getDimensionPixelSize(11, 0);
        int borderColor = ta.getColor(10, Color.TRANSPARENT);

        indicatorGap = ta.getDimensionPixelSize(13, 0);
        indicatorHorizontalPadding = (int) ta.getDimensionPixelSize(4, dpToPx(5));
        indicatorVerticalPadding = (int) ta.getDimensionPixelSize(7, dpToPx(3));

        arrowWidth = ta.getDimensionPixelSize(2, dpToPx(5));
        arrowSpacing = ta.getDimensionPixelSize(1, dpToPx(3));

        // Every read must happen before this call; the TypedArray must not be used after it is
        // recycled.
        ta.recycle();

        // Paints are built once here. Shaders are attached later because gradients need the
        // laid-out coordinates.
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        // With centre alignment, the x given to drawText is the label's horizontal centre.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Insets the track by half a label width on each side so the label never runs off the ends.
     * With content spanning 0 to 300 and a 40 px label, the track runs from 20 to 280. The track
     * top is the label height plus indicatorGap below the content top.
     */
    private void layoutTrack() {
        float left = contentRect.left + getIndicatorWidth() / 2;
        float top = contentRect.top + getIndicatorHeight() + indicatorGap;
        float right = contentRect.right - getIndicatorWidth() / 2;
        float bottom = top + trackHeight;
        trackRect = new RectF(left, top, right, bottom);
        // The border rectangle is inset by half the stroke so the stroke stays inside trackRect.
        // borderWidth / 2 is integer division, so a width of 3 insets by 1.
        borderRect = new RectF(
                trackRect.left + borderWidth / 2,
                trackRect.top + borderWidth / 2,
                trackRect.right - borderWidth / 2,
                trackRect.bottom - borderWidth / 2
        );
        // Must run last because it reads the trackRect just built.
        updateProgress();
    }

    /**
     * Nothing is clamped. With 50 of 100 and a 260 px track, the fill is 130 px. Progress above
     * the max draws past the track's right end. A max of 0 gives an empty fill.
     */
    private void updateProgress() {
        //进度条区域
        float percent = maxProgress == 0 ? 0F : (progress * 1F / maxProgress) * 1F;
        progressRect = new RectF(trackRect.left, trackRect.top, trackRect.left + (trackRect.width() * percent), trackRect.bottom);
        int[] progressGradientColors = new int[] {progressStartColor, progressEndColor};
        // Start and end points share the same y, so the gradient is horizontal. CLAMP holds the
        // edge colors beyond those points.
        LinearGradient progressLinearGradient = new LinearGradient(progressRect.left, progressRect.top, progressRect.right, progressRect.top, progressGradientColors, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(progressLinearGradient);

        // Normally the label starts at the fill end and extends right. If that would pass the view
        // width, it ends at the fill end instead. With a width of 300, a fill end at 280 and a 40
        // px label, 320 exceeds 300, so the label spans 240 to 280.
        if ((progressRect.right + getIndicatorWidth()) > getWidth()) {
            // The label bottom sits indicatorGap plus the arrow height above the track. Since
            // getArrowHeight returns 0, that is just the gap.
            indicatorRect = new RectF(progressRect.right - getIndicatorWidth(), contentRect.top, progressRect.right, progressRect.top - getArrowHeight() - indicatorGap);
        } else {
            indicatorRect = new RectF(progressRect.right, contentRect.top, progressRect.right + getIndicatorWidth(), progressRect.top - getArrowHeight() - indicatorGap);
        }
        int[] indicatorGradientColors = new int[] {indicatorStartColor, indicatorEndColor};
        LinearGradient indicatorLinearGradient = new LinearGradient(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.top, indicatorGradientColors, null, Shader.TileMode.CLAMP);
        indicatorPaint.setShader(indicatorLinearGradient);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // down from the centre. A centre of 20 with ascent -10 and descent 3 gives a baseline of
        // 23.5.
        textBaseline = indicatorRect.top + indicatorRect.height() / 2
            - (fontMetrics.ascent + fontMetrics.descent) / 2;

        //箭头路径
        if (arrowPath != null) {
            arrowPath.reset();
        } else {
            arrowPath = new Path();
        }
        // A triangle whose apex lies the arrow height below the label's bottom centre, with a base
        // as wide as arrowWidth.
        arrowPath.moveTo(indicatorRect.centerX(), indicatorRect.bottom + getArrowHeight());
        arrowPath.lineTo(indicatorRect.centerX() - getArrowWidth() / 2, indicatorRect.bottom);
        arrowPath.lineTo(indicatorRect.centerX() + getArrowWidth() / 2, indicatorRect.bottom);
        arrowPath.close();
    }

    /**
     * The cast truncates. At a density of 1.5, 5 dp becomes 7.5 and then 7.
     */
    private int dpToPx(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }

    private int spToPx(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, val, getResources().getDisplayMetrics());
    }

    /**
     * Measured from the live "progress/max" text, so the width changes as the digit count changes:
     * "9/100" is narrower than "10/100".
     */
    private int getIndicatorWidth() {
        return getTextWidth() + getIndicatorHorizontalPadding() * 2;
    }

    private int getIndicatorHeight() {
        return getTextHeight() + getIndicatorVerticalPadding() * 3 + getArrowHeight();
    }

    private int getTextWidth() {
        String text = progress + "/" + maxProgress;
        return (int) textPaint.measureText(text);
    }

    /**
     * getTextBounds returns the tight ink bounds of these exact characters, not the font's full
     * line height.
     */
    private int getTextHeight() {
        Rect bounds = new Rect();
        String text = progress + "/" + maxProgress;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Always 0, so every arrow offset in layout and measurement adds nothing.
     */
    private int getArrowHeight() {
        return 0;
    }

    private int getArrowWidth() {
        return arrowWidth;
    }

    /**
     * Matches the vertical span that layoutTrack lays out below contentRect.top; onMeasure adds
     * the padding.
     */
    private int getMinAreaHeight() {
        return getIndicatorHeight() + trackHeight + indicatorGap;
    }

    private int getIndicatorHorizontalPadding() {
        return indicatorHorizontalPadding;
    }

    private int getIndicatorVerticalPadding() {
        return indicatorVerticalPadding;
    }

    /**
     * 指示器安全范围，外边距 = indicatorWidth / 2
     */
    public int getEdgePadding() {
        // Returns 0 before the first layout, while indicatorRect is still null.
        if (indicatorRect == null) {
            return 0;
        }
        return (int) (indicatorRect.width() / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            //绘制背景
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint);
            //绘制进度
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
            //绘制边框
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // The corner touching the fill end is square: bottom-right when the label is flipped
            // left, bottom-left otherwise. This uses the same test as updateProgress, so shape and
            // position agree.
            float[] indicatorPathDirection = progressRect.right + getIndicatorWidth() > getWidth()
                    ? new float[] {
                        indicatorCornerRadius, indicatorCornerRadius,
                        indicatorCornerRadius, indicatorCornerRadius,
                        0F, 0F,
                        indicatorCornerRadius, indicatorCornerRadius
                    }
                    : new float[] {
                        indicatorCornerRadius, indicatorCornerRadius,
                        indicatorCornerRadius, indicatorCornerRadius,
                        indicatorCornerRadius, indicatorCornerRadius,
                        0F, 0F
                    }
            ;
            // The Path is reset so the label outline does not pile up on top of shapes added by
            // updateProgress or by earlier frames.
            if (arrowPath != null) {
                arrowPath.reset();
            } else {
                arrowPath = new Path();
            }
            arrowPath.addRoundRect(indicatorRect, indicatorPathDirection, Path.Direction.CW);
            //绘制指示器背景
            canvas.drawPath(arrowPath, indicatorPaint);
            //绘制文字
            canvas.drawText(progress + "/" + maxProgress, indicatorRect.centerX(), textBaseline, textPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthResult = 0;
        int heightResult = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY is honored; otherwise 150 dp, capped at the limit under AT_MOST.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthResult = widthSize;
        } else {
            //默认宽度 150dp
            widthResult = dpToPx(150);
            if (widthMode == MeasureSpec.AT_MOST) {
                widthResult = Math.min(widthResult, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An EXACTLY height is honoured. Under AT_MOST or UNSPECIFIED, the height is the content's
        // minimum plus vertical padding, even if that exceeds an AT_MOST limit.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightResult = heightSize;
        } else {
            //大小由进度条所需高度决定
            heightResult = getMinAreaHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built from the measured size minus padding. It becomes the frame that layoutTrack
        // positions everything within.
        contentRect = new Rect(
                getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom()
        );
        layoutTrack();
    }

    /**
     * Runs a full layoutTrack rather than just updateProgress, because the max changes the label
     * text width and so the inset at both track ends. Before the first size pass, the work is
     * deferred with post.
     */
    public void setMaxProgress(long maxValue) {
        maxProgress = maxValue;
        if (contentRect != null) {
            layoutTrack();
            invalidate();
        } else {
            post(() -> {
                layoutTrack();
                invalidate();
            });
        }
    }

    /**
     * Only reruns updateProgress, so the track ends keep the label width from the last layoutTrack
     * even if the new progress text is wider or narrower.
     */
    public void setProgress(long value) {
        progress = value;
        if (contentRect != null) {
            updateProgress();
            invalidate();
        } else {
            post(() -> {
                updateProgress();
                invalidate();
            });
        }
    }
}
