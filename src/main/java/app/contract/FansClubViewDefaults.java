/*
 * Gathers empty bodies for the fans-club and guardian-club callbacks of the fans-club view. Each
 * static method takes the view as its first argument, followed by that callback's own values, and
 * returns without reading or changing any of them. Calling one therefore has no effect on the view
 * or on any other state. The class keeps no fields, so there is no call order to respect: the
 * methods can run in any sequence, from any thread, and as often as needed.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListWrapperBean;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.MyFansClubDataResponseBean;
import com.yz.live.basicres.entity.QueryFansClubInfoResponseBean;
import com.yz.live.basicres.entity.SetFansClubResponseBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInFansClubResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;

/**
 * CommonContract.FansClubView 接口默认方法的实现
 */
public final class FansClubViewDefaults {
    public static void $default$onQueryFansClubInfoSuccess(CommonContract.FansClubView fansClubView, QueryFansClubInfoResponseBean queryFansClubInfoResponseBean) {
    }

    /**
     * The int passed on failure is discarded, so a view that needs it has to give this callback
     * its own body.
     */
    public static void $default$onJoinOrRenewalFansClubFailed(CommonContract.FansClubView fansClubView, int i) {
    }

    public static void $default$onSetFansClubSuccess(CommonContract.FansClubView fansClubView, SetFansClubResponseBean setFansClubResponseBean) {
    }

    public static void $default$onGetMyFansClubDataFailed(CommonContract.FansClubView fansClubView) {
    }

    public static void $default$onGetFansClubListDataFailed(CommonContract.FansClubView fansClubView) {
    }

    public static void $default$onGetFansClubListDataSuccess(CommonContract.FansClubView fansClubView, FansClubListResponseBean fansClubListResponseBean) {
    }

    public static void $default$onQueryUserInFansClubFail(CommonContract.FansClubView fansClubView) {
    }

    public static void $default$onJoinOrRenewalGuardianClubFailed(CommonContract.FansClubView fansClubView) {
    }

    /**
     * The int argument is dropped unread, so any value, including zero or a negative number, gives
     * the same result.
     */
    public static void $default$onDeleteFansClubSuccess(CommonContract.FansClubView fansClubView, int i) {
    }

    public static void $default$onUpgradeFans(CommonContract.FansClubView fansClubView) {
    }

    public static void $default$onGetFansClubDialogDataFailed(CommonContract.FansClubView fansClubView) {
    }

    public static void $default$onGetGuardianHeartSuccess(CommonContract.FansClubView fansClubView, GuardianClubBean guardianClubBean) {
    }

    /**
     * The long argument is ignored, so an overflowing or zero value changes nothing here.
     */
    public static void $default$onJoinOrRenewalGuardianClubSuccess(CommonContract.FansClubView fansClubView, long l) {
    }

    public static void $default$onGetGuardianClubInfoDataSuccess(CommonContract.FansClubView fansClubView, UserInGuardianClubInfoResponseBean userInGuardianClubInfoResponseBean) {
    }

    public static void $default$onGetFansClubDialogDataSuccess(CommonContract.FansClubView fansClubView, UserInFansClubDataResponseBean userInFansClubDataResponseBean) {
    }

    public static void $default$onGetGuardianClubListDataSuccess(CommonContract.FansClubView fansClubView, GuardianClubListWrapperBean guardianClubListWrapperBean) {
    }

    /**
     * Both the response bean and the int are left unread, so a null bean cannot fail here.
     */
    public static void $default$onJoinOrRenewalFansClubSuccess(CommonContract.FansClubView fansClubView, JoinFansClubResponseBean joinFansClubResponseBean, int i) {
    }

    public static void $default$onQueryUserInFansClubSuccess(CommonContract.FansClubView fansClubView, UserInFansClubResponseBean userInFansClubResponseBean) {
    }

    public static void $default$onGetMyFansClubDataSuccess(CommonContract.FansClubView fansClubView, MyFansClubDataResponseBean myFansClubDataResponseBean) {
    }
}
