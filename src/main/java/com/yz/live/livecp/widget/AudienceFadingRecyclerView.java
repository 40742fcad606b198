/*
 * A RecyclerView that can fade its right edge to transparent. Each draw renders into an offscreen
 * layer, then masks it with a horizontal gradient using DST_IN, which keeps each pixel scaled by
 * the mask's alpha. The gradient is built only in onSizeChanged, so setShouldFade takes effect at
 * the next size change. With no shader set, the default opaque black mask leaves the content
 * unchanged.
 */
package com.yz.live.livecp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mars.xlog.Log;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class AudienceFadingRecyclerView extends RecyclerView {


	public Paint maskPaint;
	public int viewHeight;
	public int viewWidth;
	public int fadeWidth = 30;
	public boolean shouldFade;

	private void initAttrs(final Context context, final AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveAudienceFadingRecyclerView);
			// The attribute is a dimension read as whole pixels; the default is 30px.
			fadeWidth = (int)ta.getDimension(R.styleable.LiveAudienceFadingRecyclerView_live_dst_in_to_right, 30);
			shouldFade = ta.getBoolean(R.styleable.LiveAudienceFadingRecyclerView_live_should_fade, false);
			ta.recycle();
		}

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Makes sure draw runs, so the mask is applied.
		setWillNotDraw(false);
	}

	public boolean getShouldFade() {
		return shouldFade;
	}

	@Override
	public void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	@Override
	public void draw(final Canvas canvas) {
		// The layer confines DST_IN to this view's own pixels instead of erasing what lies
		// beneath.
		canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
		canvas.restore();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;
		Log.d("屠龙宝刀", "should Fade : " + shouldFade + " -- " + fadeWidth / (viewWidth / 2F));
		if (shouldFade) {
			// percent is taken against half the width, so the fade spans 2×fadeWidth. E.g. width
			// 600, fadeWidth 30: percent 0.1, stops at 0, 0.9 and 1.0, opaque up to x=540 and
			// clear at x=600.
			float percent = (float)fadeWidth / (float)(viewWidth / 2F);
			LinearGradient linearGradient = new LinearGradient(0, 0, w, 0,
				new int[]{
					0xFF000000, 0xFF000000, 0x00000000}, new float[]{
					0.0f, 1.0f - percent, 1.0f}, Shader.TileMode.CLAMP);
			maskPaint.setShader(linearGradient);
		}
	}

	public void setShouldFade(final boolean shouldFade) {
		this.shouldFade = shouldFade;
	 }

	public AudienceFadingRecyclerView(final Context context) {
		super(context);
		initAttrs(context, null);
	}

	public AudienceFadingRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public AudienceFadingRecyclerView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}


}
