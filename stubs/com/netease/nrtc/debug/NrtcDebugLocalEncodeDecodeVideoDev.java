package com.netease.nrtc.debug;

/**
 * Stand-in for the nrtc development loop of local video; the stand-in has no codecs to loop through.
 */
public class NrtcDebugLocalEncodeDecodeVideoDev implements INrtcDebugLocalEncodeDecodeVideo {
}
