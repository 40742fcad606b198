/*
 * Supplies fallback send-result callbacks. Errors and the one-argument success are ignored, a
 * timeout is logged, and the two-argument success forwards to the one-argument one.
 */
package chatroom;

import com.normelio.msg.chatroom.ISendResult;
import com.yz.live.basicres.utils.YzLogUtils;

/**
 * Default method implementations for {@link ISendResult}.
 */
public final class SendResultDefaults {
    public static void $default$onError(ISendResult _this, int i, long j, String str) {
    }

    public static void $default$onTimeOut(ISendResult _this, long j) {
        YzLogUtils.logMessage("yim-->live_room_error TimeOut" + _this + j);
    }

    /**
     * The long is dropped, so success reaches only onSuccess(Object).
     */
    public static void $default$onSuccess(ISendResult _this, Object obj, long j) {
        _this.onSuccess(obj);
    }

    public static void $default$onSuccess(ISendResult _this, Object obj) {
    }

}
