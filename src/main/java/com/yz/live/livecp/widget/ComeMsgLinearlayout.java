/*
 * Draws a rounded gradient background under its children, styled by level, which is set through
 * setLevel. Level 35 and up gets an inset diagonal fill plus a fading 1dp outline. Levels 1 to 34
 * get a faint full-size fading fill. Level 0 or below gets a fully transparent fill.
 */
package com.yz.live.livecp.widget;

import android.content.Context;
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

import javax.annotation.Nullable;

public class ComeMsgLinearlayout extends LinearLayout {

    /**
     * 35 is the threshold for the inset outlined style; 0 or below draws nothing visible.
     */
    public int level=0;
    public int paddingRight;
    public ComeMsgLinearlayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ComeMsgLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);//布局默认不调用onDraw
    }

    public ComeMsgLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so this gradient sits beneath them.
        super.onDraw(canvas);
        Rect rect=canvas.getClipBounds();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (level>=35) {
            paint.setStyle(Paint.Style.FILL);
            // The rect is inset 8dp left, 9dp top and 8dp bottom but not on the right; the fill
            // fades diagonally from the opaque #030000 to transparent. Example: a 300×60 px clip
            // at 3 px per dp gives a rect from (24,27) to (300,36).
            paint.setShader(new LinearGradient(rect.left + SizeUtils.dp2px(8), rect.top + SizeUtils.dp2px(9), rect.right, rect.bottom - SizeUtils.dp2px(8), Color.parseColor("#030000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));
            RectF rectF = new RectF(rect.left + SizeUtils.dp2px(8), rect.top + SizeUtils.dp2px(9), rect.right, rect.bottom - SizeUtils.dp2px(8));
            canvas.drawRoundRect(rectF, SizeUtils.dp2px(8), SizeUtils.dp2px(8), paint);
            // The same rect is stroked 1dp wide with a horizontal gradient from #ffffc300 to
            // transparent, so the outline fades left to right.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeUtils.dp2px(1));
            paint.setShader(new LinearGradient(rect.left + SizeUtils.dp2px(8), 0, rect.right, 0, Color.parseColor("#ffffc300"), Color.parseColor("#00ffc300"), Shader.TileMode.CLAMP));
            RectF rectF2 = new RectF(rect.left + SizeUtils.dp2px(8), rect.top + SizeUtils.dp2px(9), rect.right, rect.bottom - SizeUtils.dp2px(8));
            canvas.drawRoundRect(rectF2, SizeUtils.dp2px(8), SizeUtils.dp2px(8), paint);
        } else if (level>0) {
            paint.setStyle(Paint.Style.FILL);
            // Uses the full clip bounds, with a diagonal fade from #33000000 to transparent.
            paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, Color.parseColor("#33000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));
            RectF rectF=new RectF(rect.left-0,rect.top- 0,rect.right-0,rect.bottom- 0);
            canvas.drawRoundRect(rectF,SizeUtils.dp2px(8),SizeUtils.dp2px(8),paint);
        }else{
            paint.setStyle(Paint.Style.FILL);
            // Both colors are fully transparent, so this branch draws nothing visible.
            paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, Color.parseColor("#00000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));
            RectF rectF=new RectF(rect.left-0,rect.top- 0,rect.right-0,rect.bottom- 0);
            canvas.drawRoundRect(rectF,SizeUtils.dp2px(8),SizeUtils.dp2px(8),paint);
        }

    }

    public void setLevel(int level) {
        this.level = level;
        // invalidate makes onDraw run again, so the new style shows at once.
        invalidate();
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }
}
