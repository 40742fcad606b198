/*
 * Shows a RecyclerView whose top edge fades out and which holds off programmatic jumps while the
 * user is touching it. dispatchTouchEvent records down and up times and posts events on the
 * default EventBus: one to turn a room refresh off during a touch, and one to turn it back on
 * afterwards. scrollToPosition reads those times. onSizeChanged builds the alpha mask that draw
 * applies over the rendered content.
 */
package com.yz.live.livecp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.event.DisableLiveRoomRefreshEvent;
import com.yz.live.livecp.event.EnableLiveRoomRefreshEvent;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class FadingRecyclerView extends RecyclerView {

    public Paint maskPaint;
    public int width, height;
    /**
     * Length of the fade in pixels, measured from the top edge.
     */
    public int fadeLength = 100;
    public static final String TAG = "FadingRecyclerView";
    public long lastTouchUpTime, lastTouchDownTime;
    public boolean scrolling;

    public FadingRecyclerView(Context context) {
        super(context);
        initPaint(context, null);
        setWillNotDraw(false);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // DST_IN keeps the content already drawn and scales its alpha by the mask's alpha, so
        // transparent mask pixels erase content.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        YzLogUtils.log("--> dispatchTouchEvent(MotionEvent ev)");
        // getAction keeps the pointer-index bits, so only single-pointer down, up and cancel
        // match. Secondary pointer events pass through without posting anything.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchDownTime = System.currentTimeMillis();
                EventBus.getDefault().post(new DisableLiveRoomRefreshEvent());
                break;
            case MotionEvent.ACTION_UP:
                // falls through: up and cancel are handled alike
            case MotionEvent.ACTION_CANCEL:
                lastTouchUpTime = System.currentTimeMillis();
                EventBus.getDefault().post(new EnableLiveRoomRefreshEvent());
                break;
        }


        return super.dispatchTouchEvent(ev);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
        setWillNotDraw(false);
    }

    public FadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer confines the DST_IN mask to this view's own content; without it, the
        // mask would also erase whatever lies beneath the view. width and height stay zero until
        // the first onSizeChanged.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restore();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
        width = w;

        // transparent at the top, fully opaque after fadeLength pixels
        float l1Stop = ((float) fadeLength) / ((float) height / (float) 2);
        LinearGradient maskGradient = new LinearGradient(0, 0,
                0, height / 2,
                new int[]{0x00000000, 0xff000000, 0xff000000},
                new float[]{0, l1Stop, 1}, Shader.TileMode.CLAMP);
        maskPaint.setShader(maskGradient);
    }

    @Override
    public void scrollToPosition(int position) {
        // A down time newer than the last up time means a finger is still on the list. Both times
        // start at zero, so jumps are allowed before any touch.
        if (lastTouchDownTime > lastTouchUpTime) {
            //down not up.
            return;
        }

        // Example: lifting the finger at 10,000 ms blocks calls up to 16,000 ms, and a call at
        // 16,001 ms scrolls.
        if (lastTouchUpTime + 6 * 1000 > System.currentTimeMillis()) {
            return;
        }

        super.scrollToPosition(position);
    }
}
