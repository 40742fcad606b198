package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC transceiver type.
 */
public class RtpTransceiver {
}
