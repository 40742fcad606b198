/*
 * Draws a progress ring as one round-capped arc with a yellow-to-orange sweep gradient, starting
 * at twelve o'clock and running clockwise. initParams builds the paint and geometry, either lazily
 * on the first draw or whenever the bounds change. setProgress stores a percentage and requests a
 * redraw.
 */
package com.yz.live.livecp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

//圆环ProgressDrawable
@Keep
public class CircularProgressDrawable extends Drawable
{
	public static final String TAG = "CircularProgressDrawable";

	/**
	 * Percentage in [0,100]. It starts full, so the ring is complete until setProgress is called.
	 */
	public float mProgress = 100;
	public Paint mPaint;
	public RectF mRectF;
	public final int ringWidth = SizeUtils.dp2px(4f);//圆环宽度
	public float mOffset;//从12点钟方向开始有多长的偏移,单位：角度（360度为一周）

	public CircularProgressDrawable()
	{
		mPaint = new Paint();
	}

	//初始化参数
	private void initParams()
	{
		Rect rect = getBounds();
		int diameter = Math.min(rect.height(), rect.width());//以宽高较小值为准
		float center = diameter / 2f;//中心位置
		double arcLength = diameter * Math.PI;//圆周长
		// Converts half the stroke width into degrees of arc, so the round caps, which stick out
		// half a stroke past each end, meet at the top instead of overlapping. ringWidth / 2 is
		// integer division. Example: a diameter of 200 px and a ringWidth of 12 px give 6 * 360 /
		// 628.3 ≈ 3.44 degrees.
		mOffset = (float) (ringWidth / 2 * 360 / arcLength);//偏移量为圆环宽度的一半
		SweepGradient shader = new SweepGradient(center, center, Color.parseColor("#fffc46"), Color.parseColor("#ffa53f"));
		//渐变 可以使用Matrix移动渐变色
		Matrix matrix = new Matrix();
		// SweepGradient starts at three o'clock, so rotating it by -90 around the centre starts
		// the colour run at twelve o'clock, where the arc begins.
		matrix.setRotate(-90, center, center);
		shader.setLocalMatrix(matrix);//保证渐变色效果
		mPaint.setAntiAlias(true);//抗锯齿
		mPaint.setShader(shader);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ringWidth);//笔的宽度
		//Cap:圆弧端点样式
		//Cap.BUTT结束点的样式为平直、没有多余部分（默认）
		//Cap.SQUARE结束点的样式为方形，多出部分为设置的线条宽度的一半
		//Cap.ROUND结束点的样式为半圆形,多出部分为设置的线条宽度的一半
		mPaint.setStrokeCap(Paint.Cap.ROUND);//弧线首尾端点样式
		// Insets the oval by half the stroke so the stroke stays inside the square. The square is
		// anchored at 0,0 rather than at the bounds' left and top.
		mRectF = new RectF(0 + ringWidth / 2, 0 + ringWidth / 2,
				diameter - ringWidth / 2, diameter - ringWidth / 2);
	}

	/**
	 * @param canvas The canvas to draw into
	 */
	@Override
	public void draw(@NonNull Canvas canvas)
	{
		// Geometry is built on the first draw and rebuilt whenever the bounds change.
		if (mRectF == null)
		{
			initParams();
		}
		// Scales progress over the circle minus both cap offsets. With a 3.44 degree offset, 100
		// gives 353.1 degrees and 50 gives about 176.6.
		float sweep = mProgress * (360 - mOffset * 2) / 100;//扫过的角度
		// drawArc measures 0 degrees at three o'clock, so subtracting 90 starts the arc at twelve
		// o'clock plus the cap offset. useCenter false draws only the stroke.
		canvas.drawArc(mRectF, mOffset - 90, sweep, false, mPaint);
	}

	@Override
	protected void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		initParams();
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int i)
	{
		mPaint.setAlpha(i);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		mPaint.setColorFilter(colorFilter);//设置滤镜
	}

	/**
	 * @param progress 当前进度 [0,100]
	 */
	public void setProgress(@FloatRange(from = 0, to = 100) float progress)
	{
		mProgress = progress;
		invalidateSelf();
	}


}
