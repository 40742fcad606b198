package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class RoomManagerViewDefaults {
    /**
     * No-op: a failed add or remove is silently ignored here.
     */
    public static void onAddRoomManagerFail(LiveApiContract.DoRoomManagerView doRoomManagerView) {
    }

    public static void onRemoveRoomManagerFail(LiveApiContract.DoRoomManagerView doRoomManagerView) {
    }
}
