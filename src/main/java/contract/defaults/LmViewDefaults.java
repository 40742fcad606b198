package contract.defaults;

import com.yz.live.livecp.bean.LmActorListResponseBean;
import com.yz.live.livecp.bean.LmAgreeResponseBean;
import com.yz.live.livecp.bean.LmApplyListResponseBean;
import com.yz.live.livecp.bean.LmEndResponseBean;
import com.yz.live.livecp.bean.LmUserListResponseBean;
import com.yz.live.livecp.bean.LmWaitAmountResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public final class LmViewDefaults {
    /**
     * Every handler in this class is a no-op that ignores its view and payload, so both success
     * and failure results are dropped.
     */
    public static void onGetLmActorListSuccess(LiveApiContract.LmView lmView, LmActorListResponseBean lmActorListResponseBean) {
    }

    public static void onGetLmApplyListSuccess(LiveApiContract.LmView lmView, LmApplyListResponseBean lmApplyListResponseBean) {
    }

    public static void onGetLmUserListSuccess(LiveApiContract.LmView lmView, LmUserListResponseBean lmUserListResponseBean) {
    }

    public static void onGetLmWaitAmountSuccess(LiveApiContract.LmView lmView, LmWaitAmountResponseBean lmWaitAmountResponseBean) {
    }

    public static void onLmAgreeSuccess(LiveApiContract.LmView lmView, LmAgreeResponseBean lmAgreeResponseBean) {
    }

    /**
     * Failure handlers receive only the view, so no error detail reaches them.
     */
    public static void onLmApplyCancelFail(LiveApiContract.LmView lmView) {
    }

    /**
     * The int and boolean are accepted and discarded.
     */
    public static void onLmApplyCancelSuccess(LiveApiContract.LmView lmView, int i, boolean z) {
    }

    public static void onLmApplyFail(LiveApiContract.LmView lmView) {
    }

    public static void onLmApplySuccess(LiveApiContract.LmView lmView) {
    }

    public static void onLmEndSuccess(LiveApiContract.LmView lmView, LmEndResponseBean lmEndResponseBean) {
    }

    public static void onLmInviteFail(LiveApiContract.LmView lmView) {
    }

    /**
     * The int argument is discarded as well.
     */
    public static void onLmInviteSuccess(LiveApiContract.LmView lmView, int i) {
    }

    public static void onGetLmActorListFail(LiveApiContract.LmView lmView) {
    }

    public static void onGetLmApplyListFail(LiveApiContract.LmView lmView) {
    }

    public static void onGetLmUserListFail(LiveApiContract.LmView lmView) {
    }

    public static void onGetLmWaitAmountFailure(LiveApiContract.LmView lmView) {
    }

    public static void onLmAgreeFail(LiveApiContract.LmView lmView) {
    }

    public static void onLmEndFail(LiveApiContract.LmView lmView) {
    }

    public static void onLmInviteActorFail(LiveApiContract.LmView lmView) {
    }

    public static void onLmInviteActorSuccess(LiveApiContract.LmView lmView) {
    }

    /**
     * Command success and failure are both ignored.
     */
    public static void onSendAnchorToAnchorLmCustomCommandFail(LiveApiContract.LmView lmView) {
    }

    public static void onSendAnchorToAnchorLmCustomCommandSuccess(LiveApiContract.LmView lmView) {
    }
}
