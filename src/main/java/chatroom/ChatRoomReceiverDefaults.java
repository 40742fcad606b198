/*
 * Gives the chat room receiver its fallback handlers. The PK notifications get empty bodies. The
 * three room-message handlers that take an extra long drop that value and forward to the
 * one-argument overload on the same receiver.
 */
package chatroom;

import com.normelio.msg.chatroom.ICRReceiver;

import pb_msg_live_room.LiveRoom;

import pb_msg_pk_room.PkRoom;

/**
 * Default method implementations for {@link ICRReceiver}.
 */
public final class ChatRoomReceiverDefaults {
    public static void $default$onPassivePkNotify(ICRReceiver _this, PkRoom.PassivePkNotify passivePkNotify) {
    }

    public static void $default$onPKStatusChangeNotify(ICRReceiver _this, PkRoom.PKStatusChangeNotify pKStatusChangeNotify) {
    }

    public static void $default$onPKStartNotify(ICRReceiver _this, PkRoom.PKStartNotify pKStartNotify) {
    }

    public static void $default$onPKTournamentChangeNotify(ICRReceiver _this, PkRoom.PKTournamentChangeNotify pKTournamentChangeNotify) {
    }

    /**
     * The long argument is ignored, and only the message reaches the one-argument handler. An
     * implementation that overrides just that overload still receives enter-room events through
     * this path.
     */
    public static void $default$onReceiveEnterRoom(ICRReceiver _this, LiveRoom.AudienceEnterRoom audienceEnterRoom, long j) {
        _this.onReceiveEnterRoom(audienceEnterRoom);
    }

    /**
     * This follows the same pattern as enter-room: the long is dropped and the action goes to
     * onReceiveRoomAction(roomAction).
     */
    public static void $default$onReceiveRoomAction(ICRReceiver _this, LiveRoom.RoomAction roomAction, long j) {
        _this.onReceiveRoomAction(roomAction);
    }

    /**
     * Normal room messages are forwarded the same way, without the long.
     */
    public static void $default$onReceiveRoomNormal(ICRReceiver _this, LiveRoom.RoomNormal roomNormal, long j) {
        _this.onReceiveRoomNormal(roomNormal);
    }

    /**
     * Game-over is ignored by default, like the other PK notifications.
     */
    public static void $default$ongetPKGameOverNotify(ICRReceiver _this, PkRoom.PKGameOverNotify pKGameOverNotify) {
    }

    public static void $default$onPKMatchedNotify(ICRReceiver _this, PkRoom.PKMatchedNotify pKMatchedNotify) {
    }

    public static void $default$onPKPeerRefusedNotify(ICRReceiver _this, PkRoom.PKPeerRefusedNotify pKPeerRefusedNotify) {
    }

    public static void $default$onPKOverNotify(ICRReceiver _this, PkRoom.PKOverNotify pKOverNotify) {
    }

}
