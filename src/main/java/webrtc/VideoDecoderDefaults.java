/*
 * Supplies a fallback for the native-called decoder hook, which returns 0 without creating
 * anything.
 */
package webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoDecoder;

/**
 * Default method implementations for {@link VideoDecoder}.
 */
public final class VideoDecoderDefaults {
    @CalledByNative
    public static long $default$createNativeVideoDecoder(VideoDecoder _this) { return 0; }

}
