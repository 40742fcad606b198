/*
 * Log wrapper that prefixes each tag with IM_SDK. before passing it to xlog's Log, so tag
 * ProcessUtil becomes IM_SDK.ProcessUtil.
 */
package cn.brivovia.im.sdk.util;

import com.tencent.mars.xlog.Log;

public class Lg {

    public static final String TAG_PREFIX = "IM_SDK.";

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, msg);
    }

}
