package com.netease.nrtc.debug;

/**
 * Stand-in for the nrtc debug hook that encodes and decodes local video in a loop; the stand-in has no codecs.
 */
public interface INrtcDebugLocalEncodeDecodeVideo {
}
