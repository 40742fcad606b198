package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class RoomNoticeViewDefaults {
    public static void onDeleteNoticeSuccess(LiveApiContract.RoomNoticeView roomNoticeView) {
    }

    /**
     * The notice text passed to the success handlers is discarded; no handler here changes any
     * state.
     */
    public static void onGetRoomNoticeSuccess(LiveApiContract.RoomNoticeView roomNoticeView, String str) {
    }

    public static void onSendNoticeFailed(LiveApiContract.RoomNoticeView roomNoticeView) {
    }

    public static void onSendNoticeSuccess(LiveApiContract.RoomNoticeView roomNoticeView, String str) {
    }
}
