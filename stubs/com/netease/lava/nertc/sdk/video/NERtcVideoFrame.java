package com.netease.lava.nertc.sdk.video;

/**
 * Stand-in for a captured video frame handed to {@link NERtcVideoCallback}; the stand-in captures no frames.
 */
public class NERtcVideoFrame {
    public int width;
    public int height;
    public byte[] data;
}
