package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the NERtc video surface: a plain view. It is filled with one colour while the stream bound to it
 * runs (blue for the local camera, green for the peer) and stays dark with its label otherwise; no frames are drawn.
 */
public class NERtcVideoView extends View {

    public String label = "";
    public boolean local;
    public boolean live;
    public boolean mediaOverlay;
    public int scalingType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        mediaOverlay = overlay;
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    /** Called by the engine when a stream is bound to this view or its state changes. */
    public void show(String label, boolean local, boolean live) {
        this.label = label == null ? "" : label;
        this.local = local;
        this.live = live;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(live ? (local ? 0xFF2F5F8F : 0xFF2F7F4F) : 0xFF202020);
        canvas.drawText(label, 16, 40, paint);
    }
}
