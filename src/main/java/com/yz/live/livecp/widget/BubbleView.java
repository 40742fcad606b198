package com.yz.live.livecp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 气泡动画：每次 startBubbleAnimation 从底部放出 minHeartNum 到 maxHeartNum 个心形气泡，上浮并淡出。
 */
public class BubbleView extends View {

    public int minHeartNum = 1;
    public int maxHeartNum = 1;
    public final List<float[]> bubbles = new ArrayList<>();   // x, y, alpha, radius
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinHeartNum(int minHeartNum) {
        this.minHeartNum = minHeartNum;
    }

    public void setMaxHeartNum(int maxHeartNum) {
        this.maxHeartNum = maxHeartNum;
    }

    public void startBubbleAnimation(int width, int height) {
        int count = minHeartNum + random.nextInt(Math.max(1, maxHeartNum - minHeartNum + 1));
        for (int i = 0; i < count; i++) {
            final float[] bubble = {width / 2f + (random.nextFloat() - 0.5f) * width / 2f, height, 1f,
                    Math.max(4, width / 12f)};
            bubbles.add(bubble);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
            animator.setStartDelay(i * 200L);
            animator.addUpdateListener(animation -> {
                float fraction = animation.getAnimatedFraction();
                bubble[1] = height * (1 - fraction);
                bubble[2] = 1 - fraction;
                if (fraction >= 1f) {
                    bubbles.remove(bubble);
                }
                invalidate();
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] bubble : bubbles) {
            paint.setColor(Color.argb((int) (bubble[2] * 255), 255, 64, 129));
            canvas.drawCircle(bubble[0], bubble[1], bubble[3], paint);
        }
    }
}
