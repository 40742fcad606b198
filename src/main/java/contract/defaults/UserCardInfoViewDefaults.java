package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class UserCardInfoViewDefaults {
    /**
     * No-op: a failed card-info request is silently ignored.
     */
    public static void onUserCardInfoFail(LiveApiContract.UserCardInfoView userCardInfoView) {
    }
}
