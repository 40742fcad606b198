package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC decoder factory type.
 */
public interface VideoDecoderFactory {
    VideoDecoder createDecoder(String codecType);

    VideoDecoder createDecoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
