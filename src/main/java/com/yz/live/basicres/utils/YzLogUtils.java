/*
 * Provides thin Logcat wrappers under the YzLog tag: logMessage and log write at info level,
 * logDebug and debug at debug level, and d takes the caller's own tag. String.valueOf turns a null
 * message into "null".
 */
package com.yz.live.basicres.utils;

import android.util.Log;

/**
 * 直播端日志
 */
public class YzLogUtils {
    public static final String TAG = "YzLog";

    public static void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
