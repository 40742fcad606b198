/*
 * Paints a rounded gradient background with an optional gradient border behind a LinearLayout's
 * children, taking its colours from a TYPE preset. init reads the noble flag from the XML
 * attributes and picks the starting preset, and setInfo swaps presets and requests a redraw. On
 * each onDraw the current clip is copied into the shared clipBounds rect. drawFill and then
 * drawStroke reuse the one Paint in that order, so the border is painted over the fill's edge.
 * DISABLE draws nothing, and a preset with zero fill colours gets the default fill and no border.
 */
package com.yz.live.livecp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class CommentMagicLinearLayout extends LinearLayout {

    /**
     * Set from the XML attribute. Besides choosing the starting preset, it turns the fill gradient
     * from a left-to-right line into a top-left to bottom-right diagonal.
     */
    public boolean isNoble = false;
    /**
     * Fallback fill colours, used when the preset's own fill colour is zero.
     */
    public int startColor, endColor;
    /**
     * Reused on every draw so nothing is allocated here; it is overwritten with the canvas clip
     * before the shapes are sized.
     */
    public Rect clipBounds;
    public boolean ready = false;
    public Paint paint;

    public TYPE type;
    public float strokeWidth;
    public float cornerRadius;

    public CommentMagicLinearLayout(Context context) {
        super(context);
        // LinearLayout skips onDraw when it has no background, so the gradient would never appear
        // without this call.
        setWillNotDraw(false);
        init(context, null);
    }

    public CommentMagicLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context, attrs);
    }

    public CommentMagicLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        init(context, attrs);
    }

    private void drawFill(Canvas canvas) {
        if(type == null)
            return;

        // a zero colour in the type falls back to the default fill colour
        int fillStart = TYPE.getFillStart(type) == 0 ? startColor : TYPE.getFillStart(type);
        int fillEnd = TYPE.getFillEnd(type) == 0 ? endColor : TYPE.getFillEnd(type);

        LinearGradient gradient =
                new LinearGradient(clipBounds.left,
                        clipBounds.top,
                        clipBounds.right,
                        isNoble ? (float) clipBounds.bottom : clipBounds.top,
                        fillStart,
                        fillEnd, Shader.TileMode.CLAMP);

        // The fill is inset by the full stroke width while the stroke path is inset by half,
        // because a stroke is centred on its path. With a 3 px stroke, the border covers 0 to 3 px
        // from the edge and the fill starts at 3 px, so the two meet without overlapping.
        RectF fillRec = new RectF(clipBounds.left + strokeWidth,
                clipBounds.top + strokeWidth,
                clipBounds.right - strokeWidth,
                clipBounds.bottom - strokeWidth);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);

        canvas.drawRoundRect(fillRec, cornerRadius, cornerRadius, paint);
    }

    private void drawStroke(Canvas canvas) {
        if(type == null)
            return;

        // Whether a border is drawn depends on the preset's fill colours, not its stroke colours.
        // NORMAL has zero fills, so it never draws a border.
        if(TYPE.getFillStart(type) == 0 && TYPE.getFillEnd(type) == 0)
            return;

        // The border gradient always runs horizontally, whatever isNoble is set to.
        LinearGradient gradient =
                new LinearGradient(clipBounds.left,
                        clipBounds.top,
                        clipBounds.right,
                        clipBounds.top,
                        TYPE.getStrokeStart(type),
                        TYPE.getStrokeEnd(type), Shader.TileMode.CLAMP);

        RectF strokeRec = new RectF(clipBounds.left + strokeHalfWidth(),
                clipBounds.top + strokeHalfWidth(),
                clipBounds.right - strokeHalfWidth(),
                clipBounds.bottom - strokeHalfWidth());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(gradient);
        canvas.drawRoundRect(strokeRec, cornerRadius, cornerRadius, paint);
    }

    private float strokeHalfWidth() {
        return strokeWidth / 2.0f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        clipBounds = new Rect();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // dp2px converts density-independent units to pixels, so on a density-3 screen the stroke
        // is 3 px and the corners are 12 px.
        strokeWidth = SizeUtils.dp2px(1.0F);
        cornerRadius = SizeUtils.dp2px(4.0F);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveCommentMagicStyle);

        isNoble = ta.getBoolean(R.styleable.LiveCommentMagicStyle_live_noble, false);

        startColor = Color.parseColor("#63000000");
        endColor = Color.parseColor("#63000000");

        if(isNoble){
            type = TYPE.NOBLE;
        }else{
            type = TYPE.NORMAL;
        }

        // The TypedArray must be recycled once it has been read, so every attribute read has to
        // come before this line.
        ta.recycle();
    }

    /**
     * Each preset holds fill start, fill end, stroke start and stroke end colours. A zero fill
     * colour means the layout's default fill is used. DISABLE is detected by identity in onDraw,
     * not by its colours.
     */
    public enum TYPE{
        NOBLE(Color.parseColor("#8077503C"),
                Color.parseColor("#66C18B56"),
                Color.parseColor("#FFF5B5"),
                Color.parseColor("#D69C51")),
        HIGH_NOBLE(Color.parseColor("#4DDF420C"),
                Color.parseColor("#4DDB0D69"),
                Color.parseColor("#F4FF42"),
                Color.parseColor("#FF005A")),
        HIGH_LEVEL(Color.parseColor("#4D5E077F"),
                Color.parseColor("#4D068088"),
                Color.parseColor("#E5A0FF"),
                Color.parseColor("#9EE4FF")),
        ACTION_SPECIAL(Color.parseColor("#FF5EC4"),
                Color.parseColor("#FF3C67"),
                0,
                0),
        NORMAL(0, 0, 0, 0),
        DISABLE(0,0,0,0);

        public int fillStart, fillEnd, strokeStart, strokeEnd;

        TYPE(int fillStart, int fillEnd, int strokeStart, int strokeEnd){
            this.fillStart = fillStart;
            this.fillEnd = fillEnd;
            this.strokeStart = strokeStart;
            this.strokeEnd = strokeEnd;
        }

        /**
         * These static getters throw on a null preset, which is why both draw methods check type
         * first.
         */
        public static int getFillStart(TYPE info){
            return info.fillStart;
        }

        public static int getFillEnd(TYPE info){
            return info.fillEnd;
        }

        public static int getStrokeStart(TYPE info){
            return info.strokeStart;
        }

        public static int getStrokeEnd(TYPE info){
            return info.strokeEnd;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // View.draw has already painted any background, and the children are drawn later in
        // dispatchDraw, so the gradient sits between the two.
        super.onDraw(canvas);

        if(TYPE.DISABLE.equals(type))
            return;

        // Fills clipBounds with the current clip in this view's canvas coordinates. When only part
        // of the view is invalidated, the clip can be smaller, and both shapes are then sized to
        // that part.
        canvas.getClipBounds(clipBounds);

        drawFill(canvas);
        drawStroke(canvas);
    }

    /**
     * A null preset is ignored and the current one stays. invalidate schedules an onDraw with the
     * new colours.
     */
    public void setInfo(TYPE type) {
        if(type == null)
            return;

        this.type = type;

        invalidate();
    }
}
