package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC encoder type.
 */
public interface VideoEncoder {
    long createNativeVideoEncoder();

    boolean isHardwareEncoder();
}
