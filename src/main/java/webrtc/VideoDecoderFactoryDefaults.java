package webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoCodecInfo;
import com.netease.lava.webrtc.VideoDecoder;
import com.netease.lava.webrtc.VideoDecoderFactory;

import javax.annotation.Nullable;

/**
 * Default method implementations for {@link VideoDecoderFactory}.
 */
public final class VideoDecoderFactoryDefaults {
    @Nullable
    @CalledByNative
    public static VideoDecoder $default$createDecoder(VideoDecoderFactory _this, VideoCodecInfo videoCodecInfo) {
        // Forwards to the name-based overload, which throws unless overridden. A factory must
        // therefore override one of the two. A null videoCodecInfo throws NullPointerException
        // here.
        return _this.createDecoder(videoCodecInfo.getName());
    }

    /**
     * The codec name form is deprecated and always throws.
     */
    @Deprecated
    @Nullable
    public static VideoDecoder $default$createDecoder(VideoDecoderFactory _this, String codec) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    /**
     * Reports no supported codecs by default.
     */
    @CalledByNative
    public static VideoCodecInfo[] $default$getSupportedCodecs(VideoDecoderFactory _this) {
        return new VideoCodecInfo[0];
    }
}
