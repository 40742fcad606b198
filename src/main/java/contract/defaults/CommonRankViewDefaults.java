package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class CommonRankViewDefaults {
    /**
     * No-op: a failed rank-list fetch is silently ignored.
     */
    public static void onFetchCommonRankListFailed(LiveApiContract.LiveCommonRankListView liveCommonRankListView) {
    }
}
