/*
 * Draws a horizontal rounded progress bar with a gradient fill, an optional border, an optional
 * bubble above the end of the fill that shows the progress number with a downward arrow, and an
 * optional striped second progress. Styling comes from XML attributes, which are read once in the
 * constructor. Geometry is built in onSizeChanged from the measured size and padding. layoutBounds
 * sets up the bar bounds, the clip path, the border rect and the stripes, and then the fill step
 * places the indicator. Before the first onSizeChanged sets laidOut, the setters only store
 * values; after it, they recompute the affected geometry and invalidate. onDraw only reads the
 * rects, paths and paints prepared in advance.
 */
package com.yz.live.basicres.widget;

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

import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressView extends View {

    public static final String TAG = "ProgressView";

    /**
     * Serves both as the attribute default and as the initial field value.
     */
    public static final int DEFAULT_MAX_PROGRESS = 100;
    /**
     * 当前进度
     */
    public long progress;
    /**
     * 最大进度
     */
    public long maxProgress = DEFAULT_MAX_PROGRESS;

    /**
     * 指示器背景色
     */
    public Paint indicatorPaint;

    /**
     * 指示器中间文字
     */
    public Paint textPaint;
    /**
     * 进度条前景色开始色
     */
    public int startColor;
    /**
     * 进度文字基准线
     */
    public float textBaseline;
    /**
     * 进度条高度
     */
    public int progressHeight;

    /**
     * 进度条底色
     */
    public Paint progressBackgroundPaint;

    /**
     * 进度条前景色
     */
    public Paint progressFillPaint;

    /**
     * Filled part of the bar, inset from progressBounds by boldWidth on every side; the indicator
     * is centered on its right edge.
     */
    public RectF progressFillRect;

    /**
     * Bubble rectangle above the end of the fill; it stays null until updateIndicatorPosition runs
     * with the indicator enabled, and getEdgePadding relies on that.
     */
    public RectF indicatorRect;
    /**
     * 底部进度条
     */
    public RectF progressBounds;
    /**
     * 进度条前景色结束色
     */
    public int themeColor;

    /**
     * 进度条圆角
     */
    public int progressRadius;

    /**
     * Corner radius of the bubble; it is forced to 0 when the indicator is off.
     */
    public int indicatorRadius;

    /**
     * Space added on both sides of the text measured in getTextWidth, and above and below the text
     * height, to size the bubble.
     */
    public int indicatorHorizontalPadding;

    public int indicatorVerticalPadding;
    /**
     * 箭头高度
     */
    public int arrowHeight;
    /**
     * 箭头宽度
     */
    public int arrowWidth;
    /**
     * 指示器与进度条间隔
     */
    public int indicatorSpace;

    /**
     * Stroke paint for the border, which onDraw draws last, over the background, the stripes and
     * the fill.
     */
    public Paint boldPaint;

    /**
     * Border rect, inset by half the stroke width from progressBounds so the stroke, which is
     * centered on its path, stays inside the bar clip.
     */
    public RectF boldRect;

    /**
     * Border stroke width in pixels. It is also the inset of the fill and second-progress rects
     * from progressBounds. The default of 0 means there is no border and no inset.
     */
    public int boldWidth;
    /**
     * 是否显示指示器
     */
    public boolean needIndicator;
    /**
     * 底部渐变色开始
     */
    public int bottomProgressStartColor;
    /**
     * 底部渐变色结束
     */
    public int bottomProgressEndColor;
    /**
     * 渐变方向
     */
    public int gradientOrientation;

    /**
     * Values of gradientOrientation: 0 runs both gradients from left to right, and 1 runs them
     * from top to bottom.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * 是否显示第二进度
     */
    public boolean needSecondProgress;
    /**
     * 第二进度条颜色
     */
    public Paint secondProgressStartPaint;
    /**
     * Second paint of the alternating stripes; both stripe paints are created only while
     * needSecondProgress is true.
     */
    public Paint secondProgressEndPaint;
    public int secondProgressStartColor;
    public int secondProgressEndColor;

    /**
     * Rounded outline of progressBounds; onDraw clips all bar layers to it.
     */
    public Path clipPath;
    /**
     * Rounded outline of the second-progress fill; the stripes are clipped to it so they stop at
     * secondProgress.
     */
    public Path secondProgressClipPath;

    /**
     * Stripe rects in unskewed coordinates. With p as the sum of both stripe widths, start stripes
     * sit at offsets 0, p, 2p and so on from the starting x, and each end stripe sits
     * secondProgressStartWidth after a start stripe.
     */
    public List<RectF> secondProgressStartRects;
    public List<RectF> secondProgressEndRects;
    /**
     * Stripe widths in pixels, read as float dimensions.
     */
    public float secondProgressStartWidth;
    public float secondProgressEndWidth;


    /**
     * Rebuilds the second-progress clip path and stripe rects from progressBounds. It does nothing
     * while the second progress is off or before layoutBounds has created the bounds. The lists
     * are cleared and reused, so repeated calls don't pile up stripes.
     */
    private void updateSecondProgressRects() {
        if (needSecondProgress && progressBounds != null) {
            // Fraction of the track that is covered; for example, secondProgress 40 of maxProgress
            // 100 gives 0.4.
            float scale = secondProgress * 1.0f / maxProgress * 1.0f;
            // Track width without the border on either side. A 200 px bar with boldWidth 2 leaves
            // 196 px, so a fraction of 0.4 ends the fill 78.4 px after the inner left edge.
            float secondProgressWidth = progressBounds.width() - boldWidth * 2;
            final RectF fillRectF = new RectF(progressBounds.left + boldWidth, progressBounds.top + boldWidth, progressBounds.left + boldWidth + secondProgressWidth * scale, progressBounds.bottom - boldWidth);
            secondProgressClipPath = new Path();
            // Uses the bar's corner radius, so the striped area is also rounded at its right end.
            secondProgressClipPath.addRoundRect(fillRectF, progressRadius, progressRadius, Path.Direction.CW);

            final float fillRectRight = fillRectF.right;
            // Stripes start as far left of the fill as the fill's bottom y, because the skew in
            // onDraw shifts by the absolute y, so the slant still reaches the left edge.
            float left = fillRectF.left - fillRectF.bottom;

            if (secondProgressStartRects == null) {
                secondProgressStartRects = new ArrayList<>();
            } else {
                secondProgressStartRects.clear();
            }
            // One stripe period. With both widths at 3 dp, each start stripe is followed 3 dp
            // later by an end stripe, and the pattern repeats every 6 dp. A period of 0 would
            // never advance the loops, so the two widths must not both be 0.
            final float squareWidth = secondProgressStartWidth + secondProgressEndWidth;
            // Stripes are added until a stripe's left edge reaches the right end of the fill; the
            // last stripe may overhang and is cut off by the clip path.
            for (float x = left; x < fillRectRight; x += squareWidth) {
                RectF rectF = new RectF(x, fillRectF.top, x + secondProgressStartWidth, fillRectF.bottom);
                secondProgressStartRects.add(rectF);
            }

            if (secondProgressEndRects == null) {
                secondProgressEndRects = new ArrayList<>();
            } else {
                secondProgressEndRects.clear();
            }

            for (float x = left + secondProgressStartWidth; x < fillRectRight; x += squareWidth) {
                RectF rectF = new RectF(x, fillRectF.top, x + secondProgressEndWidth, fillRectF.bottom);
                secondProgressEndRects.add(rectF);
            }

        }
    }

    /**
     * 第二进度
     */
    public long secondProgress;
    /**
     * Set once the first onSizeChanged has built contentRect and the geometry; until then the
     * setters only store values.
     */
    public boolean laidOut;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so attributes and paints are ready before any measure or
     * layout.
     */
    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 计算进度条总宽高
     */
    private void layoutBounds() {
        /*进度条最小开始x*/
        float leftPosition = contentRect.left + getIndicatorWidth() / 2;
        /*进度条最小开始y*/
        float topPosition = contentRect.top + getIndicatorHeight() + indicatorSpace;

        /*进度条最大结束x*/
        float rightPosition = contentRect.right - getIndicatorWidth() / 2;
        /*进度条最大结束y*/
        float bottomPosition = topPosition + progressHeight;

        // The bar is inset by half the indicator width on both sides. That way the bubble,
        // centered on the end of the fill, stays inside the content area at 0 and at maxProgress;
        // for example, a 30 px bubble keeps the bar 15 px from each edge. The bar's top sits below
        // the full indicator height plus indicatorSpace.
        progressBounds = new RectF(leftPosition, topPosition, rightPosition, bottomPosition);
        // A background gradient needs both bottom colors to be non-transparent; otherwise the
        // solid color set in readAttributes stays on the paint.
        if (hasBottomGradientColors()) {
            int[] colors = {bottomProgressStartColor, bottomProgressEndColor};
            // Horizontal runs from the left edge to the right edge along the top; vertical runs
            // from top to bottom along the left. CLAMP keeps the end colors beyond that range.
            final LinearGradient linearGradient = new LinearGradient(progressBounds.left, progressBounds.top, gradientOrientation == ORIENTATION_HORIZONTAL ? progressBounds.right : progressBounds.left,
                    gradientOrientation == ORIENTATION_HORIZONTAL ? progressBounds.top : progressBounds.bottom, colors, null, Shader.TileMode.CLAMP);
            progressBackgroundPaint.setShader(linearGradient);
        }
        // A new path on every layout, so a size change replaces the old outline instead of adding
        // to it.
        clipPath = new Path();
        clipPath.addRoundRect(progressBounds, progressRadius, progressRadius, Path.Direction.CW);

        // A stroke straddles its path, so insetting by half of boldWidth keeps the border inside
        // the clip. The halving is done in whole pixels, so a width of 3 gives an inset of 1.
        boldRect = new RectF(progressBounds.left + (boldWidth >> 1), progressBounds.top + (boldWidth >> 1),
                progressBounds.right - (boldWidth >> 1), progressBounds.bottom - (boldWidth >> 1));

        //第二进度
        updateSecondProgressRects();
        // This must come after progressBounds is set, because the fill and the indicator are
        // derived from it.
        updateProgressGradient();
    }

    /**
     * Rebuilds the fill rect and its gradient for the current progress, then moves the indicator;
     * it returns early before the first layout.
     */
    private void updateProgressGradient() {
        if (progressBounds == null) {
            return;
        }
        /*计算出当前的进度所占总进度百分比*/
        float scale = progress * 1.0f / maxProgress * 1.0f;
        /*当前进度条总长度*/
        float progressWidth = progressBounds.width() - boldWidth * 2;
        // Inset by boldWidth, like the second progress, so at progress 0 the rect has zero width
        // at the inner left edge.
        progressFillRect = new RectF(progressBounds.left + boldWidth, progressBounds.top + boldWidth, progressBounds.left + boldWidth + progressWidth * scale, progressBounds.bottom - boldWidth);

        // The gradient spans only the filled part, so at any progress the fill runs the full range
        // from startColor to themeColor.
        int[] colors = {startColor, themeColor};
        final LinearGradient linearGradient = new LinearGradient(progressFillRect.left, progressFillRect.top, gradientOrientation == ORIENTATION_HORIZONTAL ? progressFillRect.right : progressFillRect.left,
                gradientOrientation == ORIENTATION_HORIZONTAL ? progressFillRect.top : progressFillRect.bottom, colors, null, Shader.TileMode.CLAMP);
        progressFillPaint.setShader(linearGradient);

        // The indicator follows the right edge of the fill, so it is placed after the fill is
        // known.
        updateIndicatorPosition();
    }

    /**
     * 计算指示器位置
     */
    private void updateIndicatorPosition() {
        // With the indicator off, its paints stay null and nothing below may run.
        if (!needIndicator) {
            return;
        }
        /*指示器以当前进度末端为水平中心*/
        float markRectLeft = progressFillRect.right - (getIndicatorWidth() >> 1);
        /*指示器顶部对齐内容区顶部*/
        float markRectTop = contentRect.top;
        // Half widths are taken in whole pixels, so an odd width such as 31 gives 15 on each side
        // and a rect 30 px wide.
        float markRectRight = progressFillRect.right + (getIndicatorWidth() >> 1);
        /*指示器底部位于箭头和间隔之上*/
        float markRectBottom = progressFillRect.top - getArrowHeight() - indicatorSpace;

        // The rect's height works out to the text height plus twice the vertical padding plus
        // boldWidth. The fill top is boldWidth below the bar top, and the arrow height and
        // indicatorSpace are subtracted back off.
        indicatorRect = new RectF(markRectLeft, markRectTop, markRectRight, markRectBottom);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the text vertically. Ascent is negative, so with ascent -10 and descent 3 the
        // baseline lands 3.5 px below the center of the rect.
        textBaseline = indicatorRect.top + indicatorRect.height() / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;

        // The arrow path is reused across calls and reset, so each new position replaces the
        // previous one.
        if (arrowPath != null) {
            arrowPath.reset();
        } else {
            arrowPath = new Path();
        }
        // A triangle whose tip is arrowHeight below the bubble, pointing down at the bar, with a
        // base of arrowWidth along the bottom of the bubble.
        arrowPath.moveTo(indicatorRect.centerX(), indicatorRect.bottom + getArrowHeight());
        arrowPath.lineTo(indicatorRect.centerX() - (getArrowWidth() >> 1), indicatorRect.bottom);
        arrowPath.lineTo(indicatorRect.centerX() + (getArrowWidth() >> 1), indicatorRect.bottom);
        arrowPath.close();
    }

    public Path arrowPath;

    /**
     * dip转化成像素
     */
    private int dipToPx(float dipValue) {
        // The result is cast to int, so fractional pixel values are truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    @SuppressLint("CustomViewStyleable")
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // The array is recycled once every value has been read from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // Progress values are read as int attributes and widened into the long fields.
        maxProgress = typedArray.getInt(R.styleable.ProgressView_max_progress, DEFAULT_MAX_PROGRESS);
        progress = typedArray.getInt(R.styleable.ProgressView_progress2, 0);
        startColor = typedArray.getColor(R.styleable.ProgressView_start_color, Color.RED);
        themeColor = typedArray.getColor(R.styleable.ProgressView_theme_color, Color.YELLOW);
        bottomProgressStartColor = typedArray.getColor(R.styleable.ProgressView_bottom_progress_start_color, Color.TRANSPARENT);
        bottomProgressEndColor = typedArray.getColor(R.styleable.ProgressView_bottom_progress_end_color, Color.TRANSPARENT);
        int progressColor = typedArray.getColor(R.styleable.ProgressView_bottom_progress_color, Color.LTGRAY);
        int indicatorColor = typedArray.getColor(R.styleable.ProgressView_indicator_color, Color.YELLOW);
        int textColor = typedArray.getColor(R.styleable.ProgressView_text_color, Color.BLUE);
        // The text size defaults to 10 sp, converted using the display's scaled density.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.ProgressView_text_size, spToPx(10));
        progressHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progress_height, dipToPx(10));
        progressRadius = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progress_radius, dipToPx(2));
        indicatorRadius = typedArray.getDimensionPixelSize(R.styleable.ProgressView_indicator_radius, dipToPx(5));
        // The border width defaults to 0, which also removes the insets of the fill and the second
        // progress.
        boldWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progress_bold_width, 0);
        int boldColor = typedArray.getColor(R.styleable.ProgressView_progress_bold_color, Color.TRANSPARENT);
        indicatorSpace = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progress_indicator_space, 0);

        indicatorHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.ProgressView_indicator_horizontal_padding, dipToPx(5f));
        indicatorVerticalPadding = typedArray.getDimensionPixelSize(R.styleable.ProgressView_indicator_vertical_padding, dipToPx(3f));
        //箭头界限
        arrowWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressView_indicator_arrow_width, dipToPx(5f));
        arrowHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressView_indicator_arrow_height, dipToPx(3f));
        // The indicator is on unless the attribute turns it off; the second progress, below, is
        // off unless the attribute turns it on.
        needIndicator = typedArray.getBoolean(R.styleable.ProgressView_need_indicator, true);
        gradientOrientation = typedArray.getInt(R.styleable.ProgressView_progress_gradient_orientation, ORIENTATION_HORIZONTAL);

        //second progress support
        needSecondProgress = typedArray.getBoolean(R.styleable.ProgressView_need_second_progress, false);
        secondProgressStartColor = typedArray.getColor(R.styleable.ProgressView_second_progress_start_color, Color.GREEN);
        secondProgressEndColor = typedArray.getColor(R.styleable.ProgressView_second_progress_end_color, Color.MAGENTA);
        // Stripe widths use getDimension, which keeps fractional pixels, unlike the other sizes
        // here.
        secondProgressStartWidth = typedArray.getDimension(R.styleable.ProgressView_second_progress_start_width, dipToPx(3f));
        secondProgressEndWidth = typedArray.getDimension(R.styleable.ProgressView_second_progress_end_width, dipToPx(3f));
        secondProgress = typedArray.getInt(R.styleable.ProgressView_second_progress, 0);
        typedArray.recycle();
        // Creates the stripe paints now only if the attribute enabled the second progress;
        // otherwise setSecondProgress creates them later.
        initSecondaryPaints();

        // With no indicator, every indicator dimension and indicatorSpace are zeroed. The bar then
        // starts at the top of the content area, and the measured height is just the bar plus
        // padding. In this case the text and indicator paints are never created.
        if (!needIndicator) {
            arrowHeight = 0;
            arrowWidth = 0;
            indicatorVerticalPadding = 0;
            indicatorHorizontalPadding = 0;
            indicatorSpace = 0;
            indicatorRadius = 0;
        } else {
            indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            indicatorPaint.setStyle(Paint.Style.FILL);
            indicatorPaint.setColor(indicatorColor);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
        }

        progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressBackgroundPaint.setStyle(Paint.Style.FILL);
        // The solid color is skipped when both gradient colors are set, because layoutBounds
        // installs a shader instead.
        if (!hasBottomGradientColors()) {
            progressBackgroundPaint.setColor(progressColor);
        }


        // The fill paint gets its shader only in updateProgressGradient, so it has none before
        // layout.
        progressFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        boldPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        boldPaint.setStyle(Paint.Style.STROKE);
        boldPaint.setColor(boldColor);
        // The stroke width equals boldWidth, which matches the half-width inset used for boldRect
        // in layoutBounds.
        boldPaint.setStrokeWidth(boldWidth);

    }

    /**
     * Creates each stripe paint once, when needed. An existing paint is kept, so later changes to
     * the stripe color fields don't reach it.
     */
    private void initSecondaryPaints() {
        if (needSecondProgress) {
            if (secondProgressStartPaint == null) {
                secondProgressStartPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                secondProgressStartPaint.setStyle(Paint.Style.FILL);
                secondProgressStartPaint.setColor(secondProgressStartColor);
            }
            if (secondProgressEndPaint == null) {
                secondProgressEndPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                secondProgressEndPaint.setStyle(Paint.Style.FILL);
                secondProgressEndPaint.setColor(secondProgressEndColor);
            }
        }
    }

    /**
     * Color.TRANSPARENT is also the attribute default, so leaving either bottom color unset turns
     * the gradient off.
     */
    private boolean hasBottomGradientColors() {
        return bottomProgressStartColor != Color.TRANSPARENT && bottomProgressEndColor != Color.TRANSPARENT;
    }

    private int getArrowHeight() {
        return arrowHeight;
    }

    private int getArrowWidth() {
        return arrowWidth;
    }

    /**
     * 指示器高度 = 文字高度 + 上下内边距 + 指示器底座箭头的高度
     */
    private int getIndicatorHeight() {
        // Text height, vertical padding on both sides and the arrow. The value is 0 without the
        // indicator, which also keeps getTextHeight away from the text paint, which is never
        // created in that case.
        return needIndicator ? getTextHeight() + getIndicatorVerticalPadding() * 2 + getArrowHeight() : 0;
    }

    private int getIndicatorHorizontalPadding() {
        return indicatorHorizontalPadding;
    }

    private int getIndicatorVerticalPadding() {
        return indicatorVerticalPadding;
    }

    private int getIndicatorWidth() {
        // Measured text width plus horizontal padding on both sides; 0 without the indicator.
        return needIndicator ? getTextWidth() + getIndicatorHorizontalPadding() * 2 : 0;
    }

    private int getMinAreaHeight() {
        // Height needed for the bubble, the gap and the bar, used by onMeasure when the height
        // isn't exact; for example, an indicator of 20, a space of 4 and a bar of 10 give 34 px
        // before padding.
        return getIndicatorHeight() + progressHeight + indicatorSpace;
    }

    private int getTextHeight() {
        Rect rect = new Rect();
        // The bubble is sized for the text of maxProgress rather than the current value, so it
        // keeps the same size as progress changes; with the default maximum, the measured text is
        // 100.
        String text = String.valueOf(maxProgress);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private int getTextWidth() {
        // Width of the maxProgress text, truncated to whole pixels.
        String text = String.valueOf(maxProgress);
        return (int) textPaint.measureText(text);
    }


    /**
     * sp转化成像素
     */
    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * View area inside the padding, set in onSizeChanged; layoutBounds and updateIndicatorPosition
     * measure from it.
     */
    public Rect contentRect;

    /**
     * Half the bubble width, which equals the bar's inset from each content edge; 0 before the
     * bubble is placed or when the indicator is off.
     */
    public int getEdgePadding() {
        return indicatorRect == null ? 0 : (int) (indicatorRect.width() / 2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds stripes cleared by an earlier detach; before the first layout it does nothing,
        // because progressBounds is still null.
        updateSecondProgressRects();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the stripe rects are dropped here, they are rebuilt only by the next attach or by a
        // later layout or second-progress update.
        if (secondProgressStartRects != null) {
            secondProgressStartRects.clear();
        }
        if (secondProgressEndRects != null) {
            secondProgressEndRects.clear();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bubble, text and arrow are drawn before the bar clip is applied, because they lie
        // outside the bar.
        if (needIndicator) {
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
            canvas.drawText(String.valueOf(progress), indicatorRect.centerX(), textBaseline, textPaint);
            canvas.drawPath(arrowPath, indicatorPaint);
        }
        /*绘制进度条及背景底色*/
        canvas.clipPath(clipPath);
        // The bar clip applied just above is never restored, so it stays in force for every later
        // layer in this draw, including the fill and the border.
        canvas.drawRoundRect(progressBounds, progressRadius, progressRadius, progressBackgroundPaint);
        /*绘制第二进度*/
        if (needSecondProgress) {
            // Save and restore keep the stripe clip and the skew from affecting the fill and the
            // border drawn after.
            canvas.save();
            canvas.clipPath(secondProgressClipPath);
            // A horizontal skew of 1 moves each point right by its y value, which turns the
            // upright stripe rects into diagonal bands.
            canvas.skew(1f, 0f);
            for (RectF startRect : secondProgressStartRects) {
                canvas.drawRect(startRect, secondProgressStartPaint);
            }
            for (RectF endRect : secondProgressEndRects) {
                canvas.drawRect(endRect, secondProgressEndPaint);
            }
            canvas.restore();
        }
        // The fill is drawn over the stripes, so the second progress shows only past the current
        // progress.
        canvas.drawRoundRect(progressFillRect, progressRadius, progressRadius, progressFillPaint);
        // The border is drawn last so it stays visible over the background and the fill.
        canvas.drawRoundRect(boldRect, progressRadius, progressRadius, boldPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // A non-EXACTLY width becomes 150dp, capped at the limit under AT_MOST.
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : dipToPx(150);
        if (modeWidth == MeasureSpec.AT_MOST) {
            width = Math.min(width, sizeWidth);
        }

        // Any non-exact height mode, including AT_MOST, uses the content height plus vertical
        // padding, without capping it to the limit.
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : getMinAreaHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int innerLeft = getPaddingLeft();
        // The content rect is the measured size minus padding; all bar and indicator geometry is
        // placed inside it.
        int innerRight = getMeasuredWidth() - getPaddingRight();
        int innerTop = getPaddingTop();
        int innerBottom = getMeasuredHeight() - getPaddingBottom();
        contentRect = new Rect(innerLeft, innerTop, innerRight, innerBottom);
        layoutBounds();
        // From now on, the setters recompute geometry immediately instead of waiting for layout.
        laidOut = true;
    }

    public void setMaxProgress(long maxProgress) {
        // A maximum of 0 is ignored, which keeps the progress fractions from dividing by zero; the
        // stored progress values are left as they are.
        if (maxProgress == 0) {
            return;
        }
        this.maxProgress = maxProgress;
        // A new maximum changes every fraction and can change the bubble's size, which depends on
        // the maximum's text, so the whole layout is redone.
        if (laidOut) {
            layoutBounds();
            invalidate();
        }
    }

    public void setProgress(long progress) {
        // Values above maxProgress are clamped to it; only the fill and the indicator need
        // recomputing.
        this.progress = progress > maxProgress ? maxProgress : progress;
        if (laidOut) {
            updateProgressGradient();
            invalidate();
        }
    }

    public void setSecondProgress(long secondProgress) {
        this.secondProgress = secondProgress > maxProgress ? maxProgress : secondProgress;
        // Setting a value turns the second progress on even if the attribute left it off, and
        // creates its paints before any rects are built.
        this.needSecondProgress = true;
        initSecondaryPaints();
        if (laidOut) {
            updateSecondProgressRects();
            invalidate();
        }
    }
}
