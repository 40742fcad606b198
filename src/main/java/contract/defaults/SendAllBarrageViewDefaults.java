package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class SendAllBarrageViewDefaults {
    /**
     * No-op; the boolean flag is accepted and ignored.
     */
    public static void onSendAllBarrageFail(LiveApiContract.SendAllBarrageView sendAllBarrageView, boolean z) {
    }
}
