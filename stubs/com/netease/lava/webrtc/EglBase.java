package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC EGL wrapper: the types the app's factory (webrtc.EglBaseFactory) names.
 */
public interface EglBase {

    int[] CONFIG_PLAIN = new int[0];

    interface Context {
    }
}
