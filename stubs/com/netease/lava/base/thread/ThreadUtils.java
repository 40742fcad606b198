package com.netease.lava.base.thread;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the NERtc thread helpers the app calls.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Waits for the latch, keeping an interrupt for the caller instead of throwing it. */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
