package com.netease.lava.nertc.sdk.video;

/**
 * Stand-in for the NERtc local video settings.
 */
public class NERtcVideoConfig {
    public boolean frontCamera = true;
}
