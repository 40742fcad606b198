/*
 * Sends every toast through the blankj ToastUtils short variant; the many show methods are aliases
 * for text or string-resource ids. showDebug stays silent whenever BuildConfig.DEBUG is false.
 * dismissText writes to Logcat under the ToastUtils tag instead of showing anything.
 */
package com.yz.live.basicres.utils;

import android.util.Log;

import com.yz.live.yequ.BuildConfig;

/**
 * 直播端的提示: 都是短提示; showDebug 只在调试包里出现, dismissText 只记日志不提示.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void showShortText(CharSequence text) {
        showShort(text);
    }

    public static void showText(CharSequence text) {
        showShort(text);
    }

    public static void showTextRes(int resId) {
        showShort(resId);
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void showToast(int resId) {
        showShort(resId);
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showDebug(CharSequence text) {
        if (BuildConfig.DEBUG) {
            showShort(text);
        }
    }

    public static void dismissText(CharSequence text) {
        Log.d("ToastUtils", String.valueOf(text));
    }
}
