package com.netease.nrtc.debug;

/**
 * Stand-in for the nrtc no-op loop of local video.
 */
public class NrtcDebugLocalEncodeDecodeVideoNop implements INrtcDebugLocalEncodeDecodeVideo {
}
