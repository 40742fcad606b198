/*
 * Debounces user input with static timestamps shared across the process. Each check reads the
 * clock, compares it with the previous recorded time and always stores the new time, so a call
 * both tests and restarts its window. isFastClick and isFastDoubleClick share lastActionTime, so
 * calling one changes the next result of the other. isMultiClick counts a rapid sequence of
 * presses. The methods are synchronized on the class, so concurrent callers update the counters
 * one at a time.
 */
package com.yz.baselib.utils;

public class CheckClickUtils {

    // 两次点击按钮之间的点击间隔不能少于指定毫秒

    // 上次点击的时间戳
    public static long lastActionTime = 0;
    public static long lastSequenceTime = 0;
    public static long lastTapTime = 0;
    // 点击次数
    public static int clickCount;

    public synchronized static boolean isFastClick() {
        long MIN_ACTION_TIME = 1000;
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Returns true when less than 1000 ms have passed since the last call. For example, calls
        // at 0 and 800 ms make the second one return true.
        if ((currentClickTime - lastActionTime) < MIN_ACTION_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastActionTime = currentClickTime;
        return flag;
    }

    public synchronized static boolean isFastDoubleClick() {
        long MIN_ACTION_TIME = 2000;
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastActionTime) < MIN_ACTION_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastActionTime = currentClickTime;
        return flag;
    }

    /**
     * Uses its own lastTapTime with a 500 ms window, so it does not interact with the other two
     * checks.
     */
    public static synchronized boolean isFastTap() {
        long TAP_TIME = 500;
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastTapTime) < TAP_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastTapTime = currentClickTime;
        return flag;
    }

    public static synchronized boolean isMultiClick() {

        long android_miracle_clickinterval = 500;

        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Each press within 500 ms of the previous one extends the streak. Presses at 0, 300, 600,
        // 900 and 1200 ms give counts 1 through 5, and only the fifth returns true. A gap of 500
        // ms or more restarts the count at 1.
        if (currentClickTime - lastSequenceTime < android_miracle_clickinterval) {
            lastSequenceTime = currentClickTime;
            clickCount = clickCount + 1;
            if (clickCount == 5) {
                flag = true;
                // Zeroing lastSequenceTime makes the next press start a fresh streak instead of
                // counting toward another five.
                clickCount = 0;
                lastSequenceTime = 0;
            } else {
                flag = false;
            }
        } else {
            flag = false;
            lastSequenceTime = currentClickTime;
            clickCount = 1;
        }
        return flag;
    }
}
