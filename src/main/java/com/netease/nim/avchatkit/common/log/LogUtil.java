/*
 * Thin wrappers over android.util.Log that put "AVChat-" before every tag, so this module's lines
 * can be filtered together.
 */
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

/**
 * 音视频模块日志
 */
public class LogUtil {

    public static final String PREFIX = "AVChat-";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
