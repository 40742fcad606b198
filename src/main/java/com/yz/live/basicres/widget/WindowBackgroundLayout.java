/*
 * Lays out exactly one child on top of a filled rounded-rectangle bubble with a triangular arrow
 * on its top edge (arrowGravity 0) or its bottom edge (any other value). Styled attributes supply
 * the corner radius, arrow size, a solid color or two-color horizontal gradient, and an optional
 * shadow. onMeasure reserves room for the arrow and shadow around the child, and onLayout centers
 * the child. onSizeChanged computes contentRect and bodyRect and builds the path that onDraw
 * fills. setOffset moves the arrow tip horizontally and rebuilds the path once the view has been
 * sized.
 */
package com.yz.live.basicres.widget;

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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yz.live.yequ.R;

public class WindowBackgroundLayout extends ViewGroup{

    /**
     * 三次贝塞尔曲线，0.5523为控制点比例,计算公式为p * (4 * ((√2 - 1) / 3))
     */
    public static final float KAPPA = 0.5522848f;
    /**
     * arrowGravity value that puts the arrow on the top edge; every other value puts it on the
     * bottom edge.
     */
    public static final int DEFAULT_GRAVITY_TOP = 0;
    /**
     * 圆角半径
     */
    public float radius;
    public Paint paint;
    /**
     * 内容区域矩形
     */
    public RectF contentRect;
    /**
     * 主体矩形区域
     */
    public RectF bodyRect;
    /**
     * 绘制区域
     */
    public Path path;
    /**
     * 小三角形宽度
     */
    public int arrowWidth;
    /**
     * 小三角形高度
     */
    public int arrowHeight;
    /**
     * 小三角形重心位置
     */
    public int arrowGravity;
    /**
     * X coordinate of the arrow tip in view pixels; 0 means the tip is centered on contentRect.
     */
    public int offset;

    public int[] gradientColors;
    /**
     * Width of the shadow margin kept on every side; it is forced to 0 when no shadow color is
     * set, so no extra space is reserved.
     */
    public int shadowRadius;
    /**
     * Set once onSizeChanged has built the path; until then setOffset only stores the offset.
     */
    public boolean laidOut;

    public WindowBackgroundLayout(Context context) {
        this(context, null);
    }

    public WindowBackgroundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowBackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default, so without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WindowBackgroundLayout);
        radius = typedArray.getDimension(R.styleable.WindowBackgroundLayout_window_rect_radius, dpToPx(3f));
        int color = typedArray.getColor(R.styleable.WindowBackgroundLayout_window_color, Color.parseColor("#64000000"));
        arrowWidth = typedArray.getDimensionPixelOffset(R.styleable.WindowBackgroundLayout_window_arrow_width, dpToPx(7f));
        arrowHeight = typedArray.getDimensionPixelOffset(R.styleable.WindowBackgroundLayout_window_arrow_height, dpToPx(5f));
        int gradiantStartColor = typedArray.getColor(R.styleable.WindowBackgroundLayout_window_gradient_start_color, 0);
        int gradiantEndColor = typedArray.getColor(R.styleable.WindowBackgroundLayout_window_gradient_end_color, 0);
        arrowGravity = typedArray.getInt(R.styleable.WindowBackgroundLayout_window_arrow_gravity, DEFAULT_GRAVITY_TOP);
        int shadowColor = typedArray.getColor(R.styleable.WindowBackgroundLayout_window_shadow_color, 0);
        shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.WindowBackgroundLayout_window_shadow_radius, 0);
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // A color of 0 counts as unset, so the gradient is used only when both colors are given;
        // otherwise the solid color fills the bubble. The shader itself is created in
        // onSizeChanged because it needs contentRect.
        if (gradiantStartColor != 0 && gradiantEndColor != 0) {
            gradientColors = new int[2];
            gradientColors[0] = gradiantStartColor;
            gradientColors[1] = gradiantEndColor;
        } else {
            paint.setColor(color);
        }
        if (shadowColor != 0) {
            // The view switches to a software layer so the paint's shadow layer is rendered around
            // the filled path.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Zero x and y offsets spread the shadow evenly, which matches the equal shadowRadius
            // inset used on all four sides.
            paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor);
        } else {
            shadowRadius = 0;
        }
    }

    private LinearGradient createGradient(@NonNull int[] argumentColors) {
        int[] colors;
        colors = argumentColors;
        // The start and end points share the top y, so the colors change only from left to right
        // across the bubble.
        return new LinearGradient(contentRect.left, contentRect.top, contentRect.right, contentRect.top, colors, null, Shader.TileMode.CLAMP);
    }

    /**
     * Traces the outline from the arrow tip through the arrow base, around the four rounded
     * corners, and back, then closes it to the tip. Each corner is a cubic curve whose control
     * points lie radius * KAPPA from its ends. Example: with radius 10 and the body's top-left at
     * (0,5), the curve from (10,5) uses control points (4.48,5) and (0,9.48) and ends at (0,15).
     */
    private void buildPath() {
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        float baseX = getBaseX();
        if (arrowGravity == DEFAULT_GRAVITY_TOP) {
            path.moveTo(baseX, contentRect.top);
            // The arrow base spans arrowWidth >> 1 on each side of baseX; width 14 gives 7 per
            // side, while width 15 also gives 7 because of the shift.
            path.lineTo(baseX - (arrowWidth >> 1), bodyRect.top);
            path.lineTo(bodyRect.left + radius, bodyRect.top);
            path.cubicTo(bodyRect.left + radius - radius * KAPPA, bodyRect.top, bodyRect.left, bodyRect.top + radius - radius * KAPPA, bodyRect.left, bodyRect.top + radius);
            path.lineTo(bodyRect.left, bodyRect.bottom - radius);
            path.cubicTo(bodyRect.left, bodyRect.bottom - radius + radius * KAPPA, bodyRect.left + radius - radius * KAPPA, bodyRect.bottom, bodyRect.left + radius, bodyRect.bottom);
            path.lineTo(bodyRect.right - radius, bodyRect.bottom);
            path.cubicTo(bodyRect.right - radius + radius * KAPPA, bodyRect.bottom, bodyRect.right, bodyRect.bottom - radius + radius * KAPPA, bodyRect.right, bodyRect.bottom - radius);
            path.lineTo(bodyRect.right, bodyRect.top + radius);
            path.cubicTo(bodyRect.right, bodyRect.top + radius - radius * KAPPA, bodyRect.right - radius + KAPPA * radius, bodyRect.top, bodyRect.right - radius, bodyRect.top);
            path.lineTo(baseX + (arrowWidth >> 1), bodyRect.top);
        } else {
            // Mirror image of the top case, with the tip on contentRect.bottom and the arrow base
            // on bodyRect.bottom.
            path.moveTo(baseX, contentRect.bottom);
            path.lineTo(baseX - (arrowWidth >> 1), bodyRect.bottom);
            path.lineTo(bodyRect.left + radius, bodyRect.bottom);
            path.cubicTo(bodyRect.left + radius - radius * KAPPA, bodyRect.bottom, bodyRect.left, bodyRect.bottom - radius + radius * KAPPA, bodyRect.left, bodyRect.bottom - radius);
            path.lineTo(bodyRect.left, bodyRect.top + radius);
            path.cubicTo(bodyRect.left, bodyRect.top + radius - radius * KAPPA, bodyRect.left + radius - radius * KAPPA, bodyRect.top, bodyRect.left + radius,bodyRect.top);
            path.lineTo(bodyRect.right - radius, bodyRect.top);
            path.cubicTo(bodyRect.right - radius + radius * KAPPA, bodyRect.top, bodyRect.right, bodyRect.top + radius - radius * KAPPA, bodyRect.right, bodyRect.top + radius);
            path.lineTo(bodyRect.right, bodyRect.bottom - radius);
            path.cubicTo(bodyRect.right, bodyRect.bottom - radius + radius * KAPPA, bodyRect.right - radius + KAPPA * radius, bodyRect.bottom, bodyRect.right - radius, bodyRect.bottom);
            path.lineTo(baseX + (arrowWidth >> 1), bodyRect.bottom);
        }
        path.close();
    }

    /**
     * 生成一个默认的布局属性
     *
     * @return 默认的布局属性
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children always get MarginLayoutParams because onMeasure casts the child's params to
        // that type.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 生成一个属性集
     *
     * @return 布局属性
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private int dpToPx(float dp) {
        // The pixel value is truncated toward zero; for example, 3 dp at density 2.75 is 8.25 px,
        // which becomes 8.
        int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return pxValue;
    }

    private float getBaseX() {
        // Because 0 means centered, an offset of exactly 0 cannot place the tip at the left edge.
        return offset == 0 ? contentRect.centerX() : offset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is built in onSizeChanged, so it is null until the first size change, and
        // nothing is drawn before that (e.g. a view laid out at zero size).
        if (laidOut) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Precondition: exactly one child; a second child makes layout throw here.
        if (getChildCount() > 1) {
            throw new IllegalArgumentException("child count must only one");
        }
        int selfWidth = getMeasuredWidth();
        int selfHeight = getMeasuredHeight();
        final View contentView = getChildAt(0);
        final int contentWidth = contentView.getMeasuredWidth();
        final int contentHeight = contentView.getMeasuredHeight();
        // The child is centered horizontally. Vertically, the space left after the arrow is split
        // evenly, then the child moves down by arrowHeight when the arrow is on top. Example:
        // height 60, arrow 5, child 35 gives (60-5-35)/2 = 10, so top is 15 with a top arrow and
        // 10 with a bottom arrow.
        int left = (selfWidth - contentWidth) / 2;
        int top = (selfHeight - arrowHeight - contentHeight) / 2
                + (arrowGravity == DEFAULT_GRAVITY_TOP ? arrowHeight : 0);
        contentView.layout(left, top, left+contentWidth, top+contentHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 有且只能有一个子元素
        if (getChildCount() > 1) {
            throw new IllegalArgumentException("只能有一个子控件");
        }
        // 测量子元素的尺寸
        final View contentView = getChildAt(0);
        // The child is measured in the space left after padding, its margins, the shadow and the
        // arrow, so the bubble fits its parent's limit and the child fits the bubble.
        measureChildWithMargins(contentView, widthMeasureSpec, shadowRadius * 2, heightMeasureSpec, arrowHeight + shadowRadius * 2);
        // 装载子元素的尺寸，用于ViewGroup的自身的测量
        // 子元素的布局参数只能是MarginLayoutParams类型
        final MarginLayoutParams margin = (MarginLayoutParams) contentView.getLayoutParams();
        final int childWidth = contentView.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
        final int childHeight = contentView.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
        // Example: a 100×40 child with no margins, shadowRadius 4 and arrowHeight 5 gives a 108×53
        // bubble before padding is added.
        int contentWidth = childWidth+shadowRadius*2;
        int contentHeight = childHeight + arrowHeight+shadowRadius*2;
        // 更新ViewGroup自身尺寸
        if (widthMode != MeasureSpec.EXACTLY) {
            width = contentWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable area is the measured size inset by padding and shadow; it includes the
        // arrow strip.
        contentRect = new RectF(
                getPaddingLeft()+shadowRadius,
                getPaddingTop()+shadowRadius,
                getMeasuredWidth() - getPaddingRight()-shadowRadius,
                getMeasuredHeight() - getPaddingBottom()-shadowRadius
        );
        // bodyRect is the rounded-rectangle part: contentRect minus the arrowHeight strip on the
        // arrow's side.
        if (arrowGravity == DEFAULT_GRAVITY_TOP) {
            bodyRect = new RectF(contentRect.left, contentRect.top + arrowHeight, contentRect.right, contentRect.bottom);
        } else {
            bodyRect = new RectF(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom - arrowHeight);
        }
        if (gradientColors != null) {
            // The gradient is recreated on each size change because its end points come from the
            // new contentRect.
            paint.setShader(createGradient(gradientColors));
        }
        buildPath();
        // Set only after buildPath, so onDraw and setOffset never see a null path once this flag
        // is true.
        laidOut = true;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Before the first size change the offset is only stored; buildPath in onSizeChanged
        // applies it later.
        if (laidOut) {
            buildPath();
            invalidate();
        }
    }

}
