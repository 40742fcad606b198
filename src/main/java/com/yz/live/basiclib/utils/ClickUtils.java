/*
 * Debounces clicks in two ways. Synchronized static methods compare the current time with shared
 * class-wide timestamps, and checkClickInterval keeps a separate timestamp for each view in a view
 * tag. isMultiClick counts rapid successive calls and reports each fifth one.
 * setTouchLongClickListener builds long-press detection out of raw touch events and a Handler.
 */
package com.yz.live.basiclib.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.yz.live.yequ.R;

/**
 * 安全的点击事件
 */
public class ClickUtils {

    /**
     * Minimum gap in ms that isClickAllowed requires between accepted clicks on one view.
     */
    public static final int DEFAULT_INTERVAL = 400;
    /**
     * 快速点击
     */
    public static long lastClickTime;
    /**
     * 连续点击
     */
    public static int multiClickCount = 0;
    /**
     * Reset to 0 after a fifth click, so the next call starts a new count.
     */
    public static long lastMultiClickTime;
    /**
     * 频繁点击
     */
    public static long lastLongClickTime;

    /**
     * 检测是否是频繁点击
     *
     * @return 点击间隔小于2000毫秒返回true, 否则返回false
     */
    public static synchronized boolean isFrequentClick() {
        // The timestamp updates even on a rejected click, so clicking steadily every 1.5 s keeps
        // returning true.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastLongClickTime;
        if (timeInterval < 2000) {
            lastLongClickTime = currentTime;
            return true;
        } else {
            lastLongClickTime = currentTime;
            return false;
        }
    }

    /**
     * 检测是否是快速点击
     *
     * @return 如果是快速点击, 返回true (点击间隔小于500毫秒), 否则返回false
     */
    public static synchronized boolean isQuickClick() {
        // isQuickClick and isFastClick share lastClickTime, so a call to one shifts the other's
        // next result.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < 500) {
            lastClickTime = currentTime;
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 检测是否是快速点击
     *
     * @return 如果是快速点击, 返回true (点击间隔小于300毫秒), 否则返回false
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < 300) {
            lastClickTime = currentTime;
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 检测是否为多次点击
     *
     * @return 是否为默认的连续点击次数, 默认为5连击
     */
    public static synchronized boolean isMultiClick() {
        // Each call within 500 ms of the previous one adds to the count, and a longer gap restarts
        // it at 1. With five taps 200 ms apart, counts 1 to 4 return false and the fifth returns
        // true and resets the count to 0.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastMultiClickTime;
        if (timeInterval < 500) {
            lastMultiClickTime = currentTime;

            multiClickCount++;
            if (multiClickCount == 5) {
                multiClickCount = 0;
                lastMultiClickTime = 0;
                return true;
            }
        } else {
            lastMultiClickTime = currentTime;
            multiClickCount = 1;
        }

        return false;
    }

    /**
     * 检查控件是否可以安全的点击，为防止重复点击该方法使用了{@code DEFAULT_INTERVAL}
     *
     * @param view The view with tag.
     * @return true if the click is allowed, false otherwise.
     */
    public static boolean isClickAllowed(@NonNull View view) {
        return checkClickInterval(view, DEFAULT_INTERVAL);
    }

    /**
     * Check the click interval.
     *
     * @param view     The view with tag.
     * @param interval The click interval.
     * @return If the click interval greater then the given interval,<br>
     * return {@code true}, else {@code false}.
     */
    public static boolean checkClickInterval(@NonNull View view, long interval) {
        // The last accepted time lives in the view's click_tag tag, so each view is throttled on
        // its own, and a view without a tag passes its first click. Only accepted clicks update
        // the tag. With a 400 ms interval, clicks at t, t+300 and t+450 pass, fail and pass.
        Object tag = view.getTag(R.id.click_tag);
        long lastTime = tag != null ? ((Long) tag).longValue() : 0L;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > interval) {
            view.setTag(R.id.click_tag, currentTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置触摸监听长按事件
     *
     * @param delay 延时, 长按时间
     */
    public static void setTouchLongClickListener(Handler handler, View view, long delay, View.OnLongClickListener listener) {
        // flags[0] holds the long-click listener's return value, which lets the touch listener
        // consume the end of a gesture whose long press was handled.
        final boolean[] flags = {false};
        view.setOnTouchListener(new View.OnTouchListener() {
            private Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        flags[0] = listener.onLongClick(view);
                    }
                }
            };
            private int downX;
            private int downY;
            // Movement threshold in pixels, measured from the down point on either axis.
            private int touchSlop = 50;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // ACTION_DOWN restarts the timer, movement beyond the threshold cancels it, and UP
                // or CANCEL cancels it and consumes the event only when the long press was
                // handled.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing any pending runnable first stops a quick second press from
                        // firing the long press of the first.
                        handler.removeCallbacks(longPressRunnable);

                        downX = x;
                        downY = y;
                        handler.postDelayed(longPressRunnable, delay);
                        return flags[0];
                    case MotionEvent.ACTION_MOVE:
                        boolean isMove = Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop;
                        if (isMove) {
                            handler.removeCallbacks(longPressRunnable);
                        }
                        return flags[0];
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(longPressRunnable);

                        if (flags[0]) {
                            // The flag is cleared so the next gesture starts unhandled.
                            flags[0] = false;
                            return true;
                        }
                        return false;
                }
                return true;
            }
        });
    }

}
