package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kuaishou ad-monitor SDK (not served; an ad service, not rebuilt). Reports go to the
 * log only; B and u keep the shrunk names the app calls.
 */
public class TurboAgent {

    private static final String TAG = "TurboAgent";

    /** Starts the agent. */
    public static void init(TurboConfig turboConfig) {
        Log.d(TAG, "init " + turboConfig.appId + " channel " + turboConfig.channel);
    }

    /** A payment of the given amount (yuan). */
    public static void onPay(int amount) {
        Log.d(TAG, "pay " + amount);
    }

    /** A registration. */
    public static void onRegister() {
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
