/*
 * Supplies empty fallbacks for two peer-connection observer callbacks reached from native code. An
 * observer that does not override them ignores new tracks and connection-state changes.
 */
package webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.PeerConnection;
import com.netease.lava.webrtc.RtpTransceiver;

/**
 * Default method implementations for {@link PeerConnection.Observer}.
 */
public final class ObserverDefaults {
    @CalledByNative("Observer")
    public static void $default$onTrack(PeerConnection.Observer _this, RtpTransceiver transceiver) {
    }

    @CalledByNative("Observer")
    public static void $default$onConnectionChange(PeerConnection.Observer _this, PeerConnection.PeerConnectionState newState) {
    }
}
