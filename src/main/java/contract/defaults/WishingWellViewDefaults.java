package contract.defaults;

import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.List;

public final class WishingWellViewDefaults {
    /**
     * Add, cancel and fetch results are all discarded; none of these handlers reads its arguments.
     */
    public static void onAddWishesFailed(LiveApiContract.WishingWellView wishingWellView) {
    }

    public static void onAddWishesSuccess(LiveApiContract.WishingWellView wishingWellView, WishingWellRecordItemBean.WishingWellInfoBean wishingWellInfoBean) {
    }

    public static void onCancelWishesSuccess(LiveApiContract.WishingWellView wishingWellView) {
    }

    /**
     * The lists are raw List types and are never read, so null or empty lists are harmless here.
     */
    public static void onGetOpenNoticeList(LiveApiContract.WishingWellView wishingWellView, List list) {
    }

    public static void onGetPartakeList(LiveApiContract.WishingWellView wishingWellView, List list) {
    }

    public static void onGetWishingWellInfo(LiveApiContract.WishingWellView wishingWellView, WishingWellRecordItemBean.WishingWellDetailBean wishingWellDetailBean) {
    }
}
