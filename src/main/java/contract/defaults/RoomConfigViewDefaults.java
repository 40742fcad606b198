package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class RoomConfigViewDefaults {
    /**
     * No-op: a failed config fetch is silently ignored.
     */
    public static void onGetRoomConfigFail(LiveApiContract.RoomConfigView roomConfigView) {
    }
}
