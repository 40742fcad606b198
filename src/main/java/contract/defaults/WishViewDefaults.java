package contract.defaults;

import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public final class WishViewDefaults {
    /**
     * The lists, flag and removal index are never read, so null or empty input does nothing.
     */
    public static void onCreateWishCallBack(LiveApiContract.WishView wishView, List list) {
    }

    public static void onGetWishList(LiveApiContract.WishView wishView, List list, boolean z) {
    }

    public static void onRemoveWishCallBack(LiveApiContract.WishView wishView, int i) {
    }
}
