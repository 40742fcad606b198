package com.yz.live.livecp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * PK 双方的分数区域：每次加分飘出一行 "+分数"，上浮并淡出后移除。
 */
public class WaveLayout extends FrameLayout {

    public WaveLayout(Context context) {
        super(context);
    }

    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addText(String text) {
        final TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textView.animate().translationY(-getHeight() / 2f).alpha(0f).setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(textView);
                    }
                }).start();
    }

    public void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }
}
