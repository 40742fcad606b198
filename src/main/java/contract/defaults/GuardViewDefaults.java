package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

public final class GuardViewDefaults {
    /**
     * Both failure handlers do nothing and ignore the view argument.
     */
    public static void onGetGuarderFail(LiveApiContract.GuardView guardView) {
    }

    public static void onUpdateGuardFail(LiveApiContract.GuardView guardView) {
    }
}
