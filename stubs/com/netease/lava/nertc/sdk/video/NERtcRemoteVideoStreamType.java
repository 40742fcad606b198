package com.netease.lava.nertc.sdk.video;

/**
 * Stand-in for the NERtc remote stream sizes.
 */
public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh,
    kNERtcRemoteVideoStreamTypeLow
}
