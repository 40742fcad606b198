package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC decoder type.
 */
public interface VideoDecoder {
    long createNativeVideoDecoder();
}
