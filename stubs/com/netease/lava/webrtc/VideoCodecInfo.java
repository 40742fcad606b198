package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC codec description.
 */
public class VideoCodecInfo {

    public final String name;

    public VideoCodecInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
