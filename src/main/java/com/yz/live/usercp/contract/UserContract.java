/*
 * Declares paired view and presenter interfaces for the user-center screens. Each presenter
 * extends IPresenter bound to its view type and starts one request. The matching view receives the
 * outcome through success and failure callbacks, so results flow back only through view methods.
 * Some requests take a caller-supplied value, such as a type or a list position, that reappears as
 * a parameter of the success callback, so the view can match a reply to what it asked for. Failure
 * callbacks differ: some carry the server code and message, others carry nothing.
 */
package com.yz.live.usercp.contract;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.entity.AlipayRequestBean;
import com.yz.live.basicres.entity.AlipayResponseBean;
import com.yz.live.basicres.entity.AttentionAndFansResponseBean;
import com.yz.live.basicres.entity.ReceiveTreasureResponseBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.usercp.bean.AnchorNotificationRequestBean;
import com.yz.live.usercp.bean.AnchorNotificationResponseBean;
import com.yz.live.usercp.bean.BindMobileRequestBean;
import com.yz.live.usercp.bean.BindMobileResponseBean;
import com.yz.live.usercp.bean.ChangeMobileRequestBean;
import com.yz.live.usercp.bean.ChangeMobileResponseBean;
import com.yz.live.usercp.bean.GetMobileCodeRequestBean;
import com.yz.live.usercp.bean.MyActorLevelZipBean;
import com.yz.live.usercp.bean.MyLevelZipBean;
import com.yz.live.usercp.bean.NotificationAllSettingRequestBean;
import com.yz.live.usercp.bean.NotificationAllSettingResponseBean;
import com.yz.live.usercp.bean.NotificationAllStatusRequestBean;
import com.yz.live.usercp.bean.NotificationAllStatusResponseBean;
import com.yz.live.usercp.bean.NotificationNumRequestBean;
import com.yz.live.usercp.bean.NotificationNumResponseBean;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.usercp.bean.RechargeResponseBean;
import com.yz.live.usercp.bean.UpdateCommonInfoRequestBean;
import com.yz.live.usercp.bean.UpdateCommonInfoResponseBean;
import com.yz.live.usercp.bean.UpdateSingleNotificationRequestBean;
import com.yz.live.usercp.bean.UpdateSingleNotificationResponseBean;
import com.yz.live.usercp.bean.UserMemberInfoBean;
import com.yz.live.usercp.bean.WXPayRequestBean;
import com.yz.live.usercp.bean.WXPayResponseBean;

import java.util.List;
import java.util.Map;

/**
 * Serves only as a namespace for the nested interfaces and declares no members of its own.
 */
public interface UserContract {

    interface UserInfoView extends BaseView {
        void onGetUserInfoSuccess(UserInfo data);

        void onFetUserInfoFailure();
    }

    interface UserInfoPresenter extends IPresenter<UserInfoView> {
        /**
         * Both ids are long, so callers must keep the order userId, myUserId; swapping them still
         * compiles.
         */
        void getUserInfo(long userId, long myUserId);
    }

    interface OthersProfileView extends BaseView {
        void onFetchSuccess(OthersProfileBean data);
    }

    interface AttentionAndFansView extends BaseView {
        void onGetAttentionOrFansSuccess(AttentionAndFansResponseBean data);

        void onGetAttentionOrFansFailure();
    }

    interface AttentionAndFansPresenter extends IPresenter<AttentionAndFansView> {
        /**
         * Path and map are separate parameters, and the map's values are typed Long, so only
         * numeric parameters fit in it.
         */
        void getAttentionOrFansList(String path, Map<String, Long> map);
    }

    interface UpdateCommonInfoView extends BaseView {
        /**
         * The request bean and the caller's type come back beside the response, so the view can
         * tell which update the reply belongs to.
         */
        void onUpdateCommonInfoSuccess(UpdateCommonInfoRequestBean bean, UpdateCommonInfoResponseBean data, int type);

        void onUpdateCommonInfoFailure();
    }

    interface UpdateCommonInfoPresenter extends IPresenter<UpdateCommonInfoView> {
        /**
         * The type is a separate argument, not a field of the request bean, and matches the type
         * parameter of the success callback.
         */
        void doUpdateCommonInfo(UpdateCommonInfoRequestBean requestBean, int type);
    }

    interface RechargeListView extends BaseView {
        void onGetRechargeListSuccess(RechargeResponseBean data);

        void onGetRechargeListFailure();
    }

    interface RechargeListPresenter extends IPresenter<RechargeListView> {
        void getRechargeList();
    }

    interface AlipayView extends BaseView {
        void onGetAlipayParamsSuccess(AlipayResponseBean data);

        void onGetAlipayParamsFailure();
    }

    interface AlipayPresenter extends IPresenter<AlipayView> {
        void getAlipayParams(AlipayRequestBean requestBean);
    }

    interface WXPayView extends BaseView {
        void onGetWXPayParamsSuccess(WXPayResponseBean data);

        void onGetWXPayParamsFailure();
    }

    interface WXPayPresenter extends IPresenter<WXPayView> {
        void getWXPayParams(WXPayRequestBean requestBean);
    }

    interface GetMobileCodeView extends BaseView {
        void onGetMobileCodeSuccess();

        /**
         * This and the following eight failure callbacks carry the server code and message; every
         * failure callback declared above takes no arguments.
         */
        void onGetMobileCodeFailure(int code, String msg);
    }

    interface GetMobileCodePresenter extends IPresenter<GetMobileCodeView> {
        void getMobileCode(GetMobileCodeRequestBean requestBean);
    }

    interface VerifyCodeView extends BaseView {
        /**
         * Success here only means the check completed. The boolean still says whether the code was
         * correct, so the view must read the flag rather than treat this call as a match.
         */
        void onVerifyCodeSuccess(boolean isVerifyCodeCorrect);

        void onVerifyCodeFailure(int code, String msg);
    }

    interface VerifyCodePresenter extends IPresenter<VerifyCodeView> {
        /**
         * Takes the mobile number and code as plain strings rather than a request bean, unlike its
         * neighbouring presenters.
         */
        void verifyCode(String mobile, String code);
    }

    interface BindMobileView extends BaseView {
        void onBindMobileSuccess(BindMobileResponseBean data);

        void onBindMobileFailure(int code, String msg);
    }

    interface BindMobilePresenter extends IPresenter<BindMobileView> {
        void bindMobile(BindMobileRequestBean requestBean);
    }

    interface ChangeMobileView extends BaseView {
        void onChangeMobileSuccess(ChangeMobileResponseBean data);

        void onChangeMobileFailure(int code, String msg);
    }

    interface ChangeMobilePresenter extends IPresenter<ChangeMobileView> {
        void changeMobile(ChangeMobileRequestBean requestBean);
    }

    interface GetNotificationNumView extends BaseView {
        void onGetNotificationNumSuccess(NotificationNumResponseBean data);

        void onGetNotificationNumFailure(int code, String msg);
    }

    interface GetNotificationNumPresenten extends IPresenter<GetNotificationNumView> {
        void getNotificationNum(NotificationNumRequestBean requestBean);
    }

    interface UpdateSingleNotificationView extends BaseView {
        /**
         * The failure callback below carries no position, so a failed update cannot be tied to a
         * particular entry from its arguments alone.
         */
        void onUpdateSingleNotificationSuccess(UpdateSingleNotificationResponseBean data, int notificationPosition);

        void onUpdateSingleNotificationFailure(int code, String msg);
    }

    interface UpdateSingleNotificationPresenter extends IPresenter<UpdateSingleNotificationView> {
        /**
         * notificationPosition travels with the request and matches the position parameter of the
         * success callback, letting the view update that one entry.
         */
        void updateSingleNotification(UpdateSingleNotificationRequestBean requestBean, int notificationPosition);
    }

    interface AnchorNotificationListView extends BaseView {
        void onGetAnchorNotificationListSuccess(AnchorNotificationResponseBean data);

        void onGetAnchorNotificationListFailure(int code, String msg);
    }

    interface AnchorNotificationListPresenter extends IPresenter<AnchorNotificationListView> {
        void getAnchorNotificationList(AnchorNotificationRequestBean requestBean);
    }

    interface NotificationAllSettingView extends BaseView {
        void onNotificationSettingSuccess(NotificationAllSettingResponseBean data);

        void onNotificationSettingFailure(int code, String msg);
    }

    interface NotificationAllSettingPresenter extends IPresenter<NotificationAllSettingView> {
        void notificationAllSetting(NotificationAllSettingRequestBean requestBean);
    }

    interface NotificationAllStatusView extends BaseView {
        void onGetNotificationAllStatusSuccess(NotificationAllStatusResponseBean data);

        void onGetNotificationAllStatusFailure(int code, String msg);
    }

    interface NotificationAllStatusPresenter extends IPresenter<NotificationAllStatusView> {
        void getNotificationAllStatus(NotificationAllStatusRequestBean requestBean);
    }

    interface MyLevelView extends BaseView {
        /**
         * Neither this view nor MyActorLevelView declares a failure callback, so no error outcome
         * reaches them through this contract.
         */
        void onGetMyLevelDataSuccess(MyLevelZipBean data);

        /**
         * position matches the parameter of receiveTreasure, so the view can attach the rewards to
         * the item that was claimed.
         */
        void onReceiveTreasureSuccess(List<ReceiveTreasureResponseBean.RewardsBean> rewards, int position);
    }

    interface MyLevelPresenter extends IPresenter<MyLevelView> {
        void getMyLevelData(long userId);

        void receiveTreasure(String treasureId, int position);
    }

    interface MyActorLevelView extends BaseView {
        void onGetActorLevelDataSuccess(MyActorLevelZipBean data);
    }

    interface MyActorLevelPresenter extends IPresenter<MyActorLevelView> {
        void getActorLevelData(long userId);
    }

    /**
     * Bound to plain BaseView, so the contract gives this presenter no typed result callback.
     */
    interface UserFirstChargeInfoPresenter extends IPresenter<BaseView> {
        void getUserFirstChargeInfo(long userId);
    }

    /**
     * Covers opening, fetching and closing one on/off setting; onFetchSuccess reports the current
     * state as a boolean.
     */
    interface PrivilegeView extends BaseView {
        void onOpenSuccess();

        void onOpenFail();

        void onFetchSuccess(boolean isOpen);

        void onCloseSuccess();

        void onCloseFail();
    }

    /**
     * Declared before its view type, which nested interfaces allow. The id is a String here,
     * although other user ids in this contract are long.
     */
    interface UserMemberInfoPresenter extends IPresenter<UserMemberInfoView> {
        void getGetUserMemberInfo(String id);
    }

    interface UserMemberInfoView extends BaseView {
        void onGetUserMemberInfo(UserMemberInfoBean data);

        void onGetUserMemberInfoFail();
    }
}
