package com.netease.lava.nertc.sdk.video;

/**
 * Stand-in for the NERtc capture filter callback.
 */
public interface NERtcVideoCallback {
    boolean onVideoCallback(NERtcVideoFrame frame);
}
