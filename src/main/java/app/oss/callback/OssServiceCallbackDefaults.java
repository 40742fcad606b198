/*
 * Supplies the upload callback defaults for the base library's file service: empty error and
 * progress handlers, and a flag that turns progress off.
 */
package app.oss.callback;

import com.yz.baselib.net.oss.OssService;

/**
 * OssService.Callback 接口默认方法的实现
 */
public final class OssServiceCallbackDefaults {
    public static void $default$onError(OssService.Callback callback) {
    }

    public static void $default$onProgress(OssService.Callback callback, float f) {
    }

    /**
     * Returning false reports that progress updates are not wanted, matching the empty progress
     * handler.
     */
    public static boolean $default$isNeedProgress(OssService.Callback callback) {
        return false;
    }
}
