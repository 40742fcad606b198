package debug;

import com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo;
import com.netease.nrtc.debug.NrtcDebugLocalEncodeDecodeVideoDev;
import com.netease.nrtc.debug.NrtcDebugLocalEncodeDecodeVideoNop;
import com.netease.nrtc.engine.impl.a_2;

/**
 * Picks the debug local encode/decode video implementation.
 */
public final class DebugVideoCodecFactory {
    // The engine flag selects the dev implementation, otherwise a no-op one is used.
    public static INrtcDebugLocalEncodeDecodeVideo createLocalEncodeDecodeVideo() {
        // The flag is read on every call, so its value at that moment decides. Each call returns a
        // new instance.
        if (a_2.s) {
            return new NrtcDebugLocalEncodeDecodeVideoDev();
        }
        return new NrtcDebugLocalEncodeDecodeVideoNop();
    }
}
