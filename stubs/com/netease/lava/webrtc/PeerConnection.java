package com.netease.lava.webrtc;

/**
 * Stand-in for the NERtc WebRTC peer connection: the observer type the app's defaults (webrtc.ObserverDefaults) name.
 */
public class PeerConnection {

    public enum PeerConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED
    }

    public interface Observer {
        void onTrack(RtpTransceiver transceiver);

        void onConnectionChange(PeerConnectionState newState);
    }
}
