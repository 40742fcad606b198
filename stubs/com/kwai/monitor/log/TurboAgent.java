package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kuaishou ad-monitor SDK (not served; an ad service, not rebuilt). Reports go to the
 * log only; the methods carry the names the app calls.
 */
public class TurboAgent {

    private static final String TAG = "TurboAgent";

    /** Starts the agent. */
    public static void a(TurboConfig turboConfig) {
        Log.d(TAG, "init " + turboConfig.appId + " channel " + turboConfig.channel);
    }

    /** A payment of the given amount (yuan). */
    public static void v(int amount) {
        Log.d(TAG, "pay " + amount);
    }

    /** A registration. */
    public static void C() {
        Log.d(TAG, "register");
    }

    /** An order event. */
    public static void B(int eventId) {
        Log.d(TAG, "order " + eventId);
    }

    /** A paid order event. */
    public static void u(int eventId) {
        Log.d(TAG, "order paid " + eventId);
    }
}
