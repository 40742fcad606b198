package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class SendBarrageViewDefaults {
    /**
     * No-op; the boolean flag is accepted and ignored.
     */
    public static void onSendBarrageFail(LiveApiContract.SendBarrageView sendBarrageView, boolean z) {
    }
}
