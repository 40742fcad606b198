/*
 * Supplies the upload callback defaults for the live module's file service: empty error and
 * progress handlers, and a flag that turns progress off.
 */
package app.obvato;

import com.yz.live.basicres.net.service.OssService;

/**
 * OssService.Callback 接口默认方法的实现
 */
public final class ObvaToCallbackDefaults {
    public static void $default$onError(OssService.Callback callback) {
    }

    public static void $default$onProgress(OssService.Callback callback, float f) {
    }

    /**
     * Returning false reports that progress updates are not wanted, matching the empty progress
     * handler above.
     */
    public static boolean $default$isNeedProgress(OssService.Callback callback) {
        return false;
    }
}
