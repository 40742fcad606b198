/*
 * Supplies fallback receiver handlers. The anchor-location notify that takes a long drops that
 * value and forwards to its one-argument overload. Host-mode and other messages are ignored.
 */
package evbero;

import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

/**
 * Default method implementations for {@link IEvbeRoReceiver}.
 */
public final class EvbeRoReceiverDefaults {
    public static void $default$onAnchorLocChangeNotify(IEvbeRoReceiver _this, LiveRoom.MAnchorLocChangeNotify anchorLocChangeNotify, long j) {
        _this.onAnchorLocChangeNotify(anchorLocChangeNotify);
    }

    public static void $default$onReceiveHostMode(IEvbeRoReceiver _this, LiveRoom.HostMode hostMode) {
    }

    public static void $default$onReceiveOther(IEvbeRoReceiver _this, Object obj, long j) {
    }

}
