/*
 * A singleton holding registered observers and one delayed task on the main thread's handler.
 */
package com.netease.nim.avchatkit.module;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫超时：有观察者注册后开始计时，去电 45 秒、来电 55 秒（来电一方晚于主叫超时，以便先收到主叫的取消）
 * 未被注销则通知所有观察者；最后一个观察者注销时停止计时。
 */
public class AVChatTimeoutObserver {

    public static final long OUTGOING_TIME_OUT = 45 * 1000;
    public static final long INCOMING_TIME_OUT = 55 * 1000;

    private static final AVChatTimeoutObserver instance = new AVChatTimeoutObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Notifies a copy of the list, so an observer may unregister itself inside onEvent; the event
     * value is always 0.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            for (Observer<Integer> observer : new ArrayList<>(observers)) {
                observer.onEvent(0);
            }
        }
    };

    public static AVChatTimeoutObserver getInstance() {
        return instance;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean isIncoming) {
        if (register) {
            // Registering the same observer twice keeps one entry.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
            // Each registration cancels the pending timeout and starts a full new delay. So the
            // latest registration decides both the start time and whether 45 or 55 seconds apply.
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, isIncoming ? INCOMING_TIME_OUT : OUTGOING_TIME_OUT);
        } else {
            observers.remove(observer);
            // Removing one of several observers leaves the countdown running for the rest.
            if (observers.isEmpty()) {
                handler.removeCallbacks(timeout);
            }
        }
    }
}
