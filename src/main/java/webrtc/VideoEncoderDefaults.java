/*
 * Supplies fallbacks for two native-called encoder methods. Creating a native encoder returns 0
 * without creating one, and the encoder reports itself as hardware.
 */
package webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoEncoder;

/**
 * Default method implementations for {@link VideoEncoder}.
 */
public final class VideoEncoderDefaults {
    @CalledByNative
    public static long $default$createNativeVideoEncoder(VideoEncoder _this) {
        return 0;
    }

    @CalledByNative
    public static boolean $default$isHardwareEncoder(VideoEncoder _this) {
        return true;
    }
}
