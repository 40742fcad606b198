package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

import pb_msg_live_room.LiveRoom;

public final class SendGiftViewDefaults {
    public static void addExp(LiveApiContract.SendGiftView sendGiftView, long j) {
    }

    public static void addSelfGiftMessage(LiveApiContract.SendGiftView sendGiftView, LiveRoom.RoomAction roomAction) {
    }

    public static void checkHasNoSendMessage(LiveApiContract.SendGiftView sendGiftView) {
    }

    /**
     * Returns null, so callers must tolerate a missing fans card name.
     */
    public static String getFansCardName(LiveApiContract.SendGiftView sendGiftView) {
        return null;
    }

    public static int getGiftSource(LiveApiContract.SendGiftView sendGiftView) {
        // Defaults the gift source to 1, not 0.
        return 1;
    }

    public static LiveRoom.UserProp getUserProp(LiveApiContract.SendGiftView sendGiftView) {
        // Returns null: no user props are supplied.
        return null;
    }
}
