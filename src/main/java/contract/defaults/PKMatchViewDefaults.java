package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class PKMatchViewDefaults {
    /**
     * All three match outcomes, including cancel, are no-ops.
     */
    public static void onMatchCancelSuccess(LiveApiContract.PKMatchView pKMatchView) {
    }

    public static void onMatchFail(LiveApiContract.PKMatchView pKMatchView) {
    }

    public static void onMatchSuccess(LiveApiContract.PKMatchView pKMatchView) {
    }
}
