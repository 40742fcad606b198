package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class RoomUserListViewDefaults {
    /**
     * No-op: a failed user-list fetch is silently ignored.
     */
    public static void onGetUserListFail(LiveApiContract.RoomUserListView roomUserListView) {
    }
}
