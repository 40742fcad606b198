/*
 * Pairs presenter interfaces with the view callback interfaces they report to: each presenter
 * extends IPresenter with its view type, so a presenter can only be bound to the matching kind of
 * view. A caller starts work through a presenter method, and the outcome comes back through the
 * view's success or failure methods. Values such as orderId, taskId, taskKey, position and
 * blackStorageType are passed back with the result so a view can match a reply to the request or
 * list row that caused it. Many view methods have default bodies that forward to a static helper
 * with this, so implementers override only the callbacks they care about.
 */
package com.yz.live.basicres.contract;

import app.contract.FansClubViewDefaults;

import app.contract.RelationViewDefaults;

import app.contract.BalanceViewDefaults;

import app.contract.TaskAwardViewDefaults;

import app.contract.EvbeRoRelationViewDefaults;

import app.contract.ComplaintViewDefaults;

import android.view.View;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.entity.AddActiveUserRequestBean;
import com.yz.live.basicres.entity.AddActiveUserResponseBean;
import com.yz.live.basicres.entity.AdvUrlResponseBean;
import com.yz.live.basicres.entity.AnnualAwardBean;
import com.yz.live.basicres.entity.AuthInfoResponseBean;
import com.yz.live.basicres.entity.AwardResponse;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.entity.BalanceResponseBean;
import com.yz.live.basicres.entity.BarrageListResponseBean;
import com.yz.live.basicres.entity.ComplaintRequestBean;
import com.yz.live.basicres.entity.ComplaintResponseBean;
import com.yz.live.basicres.entity.ConfigureResponseBean;
import com.yz.live.basicres.entity.CoverImageResponseBean;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.GuardianClubListWrapperBean;
import com.yz.live.basicres.entity.JoinFansClubResponseBean;
import com.yz.live.basicres.entity.JumpInfoResponseBean;
import com.yz.live.basicres.entity.MainShownTipWrapperBean;
import com.yz.live.basicres.entity.MyFansClubDataResponseBean;
import com.yz.live.basicres.entity.OrderResultBean;
import com.yz.live.basicres.entity.PatchMarketBean;
import com.yz.live.basicres.entity.QueryCoinsResponseBean;
import com.yz.live.basicres.entity.QueryFansClubInfoResponseBean;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.SetFansClubResponseBean;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardResponseBean;
import com.yz.live.basicres.entity.UserFirstChargeInfoResultBean;
import com.yz.live.basicres.entity.UserInFansClubDataResponseBean;
import com.yz.live.basicres.entity.UserInFansClubResponseBean;
import com.yz.live.basicres.entity.UserInGuardianClubInfoResponseBean;
import com.yz.live.basicres.entity.VersionBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public interface CommonContract {

    /**
     * getOrderAward reports to onGetOrderAwardSuccess or onGetOrderAwardFail, and queryOrderAmount
     * reports to onGetOrderAmountSuccess.
     */
    interface AwardPresenter extends IPresenter<AwardView> {
        /**
         * The Android View given here is handed back in onGetOrderAwardSuccess, letting the caller
         * update the same widget that started the request.
         */
        void getOrderAward(View view);

        void queryOrderAmount(String orderId);
    }

    interface AwardView extends BaseView {
        void onGetOrderAwardSuccess(AwardResponse response, View view);

        void onGetOrderAmountSuccess(AwardResponse response);

        void onGetOrderAwardFail();
    }

    /**
     * Both requests key on an order id; status results arrive in onGetOrderStatus*, coin results
     * in onQueryCoins*.
     */
    interface OrderStatusPresenter extends IPresenter<OrderStatusView> {
        void queryOrderStatus(String orderId);

        void queryCoins(String orderId);
    }

    interface OrderStatusView extends BaseView {
        /**
         * orderId is passed back with the result so a view tracking several orders can tell which
         * one this status belongs to.
         */
        void onGetOrderStatusSuccess(OrderResultBean result,String orderId);

        void onGetOrderStatusFailure();

        void onQueryCoinsSuccess(QueryCoinsResponseBean responseBean);

        void onQueryCoinsFail();
    }


    interface AnnualPresenter extends IPresenter<AnnualView> {
        void getAnnualAward();
    }


    /**
     * getAnnualAward has only this one callback, so success and failure both have to be read from
     * the AnnualAwardBean.
     */
    interface AnnualView extends BaseView {
        void onGetAnnualAwardCallBack(AnnualAwardBean response);
    }

    /**
     * No presenter in this contract is bound to CoverImageView; it only fixes the pair of
     * callbacks a cover image query reports to.
     */
    interface CoverImageView extends BaseView {
        void onQueryCoverImageSuccess(CoverImageResponseBean response);

        void onQueryCoverImageFailure();
    }

    interface ComplaintPresenter extends IPresenter<ComplaintView> {
        void doComplaint(ComplaintRequestBean requestBean);
    }

    /**
     * Both methods forward to ComplaintViewDefaults, so a view may leave either one as it is.
     */
    interface ComplaintView extends BaseView {
        default void onComplaintSuccess(ComplaintResponseBean response) { ComplaintViewDefaults.$default$onComplaintSuccess(this, response); }

        default void onComplaintFailure() { ComplaintViewDefaults.$default$onComplaintFailure(this); }
    }

    /**
     * Covers two steps, completing a task and then receiving its award. taskId comes back on every
     * outcome except onTaskCompleteFailed, so a task list can update the matching row. All four
     * methods forward to TaskAwardViewDefaults unless overridden.
     */
    interface TaskCompleteAndReceiveAwardView extends BaseView {
        default void onTaskCompleteSuccess(final int taskId) { TaskAwardViewDefaults.$default$onTaskCompleteSuccess(this, taskId); }

        default void onTaskCompleteFailed() { TaskAwardViewDefaults.$default$onTaskCompleteFailed(this); }

        default void onReceiveTaskAwardSuccess(final int taskId, TaskCompleteAndReceiveAwardResponseBean response) { TaskAwardViewDefaults.$default$onReceiveTaskAwardSuccess(this, taskId, response); }

        default void onReceiveTaskAwardFailed(final int taskId) { TaskAwardViewDefaults.$default$onReceiveTaskAwardFailed(this, taskId); }
    }

    interface QueryMainShownTipView extends BaseView {
        /**
         * userId is returned with the tip data so the view can check that the result is for the
         * user it is showing.
         */
        void onQueryMainShownTipSuccess(MainShownTipWrapperBean bean, String userId);
    }

    interface FetchPendantPresenter extends IPresenter<FetchPendantView> {
        /**
         * One call covers a whole list of user ids; the result arrives as a single map in
         * FetchPendantView.fetchUrlResult.
         */
        void fetchPendant(List<String> userIds);
    }

    interface FetchMedalPresenter extends IPresenter<FetchMedalView> {
        /**
         * Fetches for one user id; FetchMedalView receives the result as a String.
         */
        void fetchMedal(String userId);
    }

    /**
     * Results go to FansClubView. User and anchor ids are long in some methods and String in
     * others, so callers must pass the type each signature declares.
     */
    interface FansClubPresenter extends IPresenter<FansClubView> {
        void getMyFansClubData(final long userId);
        void getFansClubDialogData(final long anchorUserId, String userId);
        void getGuardianClubInfoData(final long anchorUserId, String userId);
        /**
         * taskKey is handed back in onJoinOrRenewalFansClubSuccess; a failed call reports the
         * needDiamond amount instead.
         */
        void joinOrRenewalFansClub(String nick, final long renewalScore, final int taskKey);
        /**
         * A successful guardian join or renewal reports a long renewalScore through
         * onJoinOrRenewalGuardianClubSuccess.
         */
        void joinOrRenewalGuardianClub(final long guardianId, String nick, final int time);
        /**
         * The parameter order differs from joinOrRenewalFansClub, with renewalScore before nick
         * here, so arguments must follow each signature. taskKey is returned in
         * onDeleteFansClubSuccess.
         */
        void deleteFansClub(final long renewalScore, String nick, final int taskKey);
        void setFansClub(final long userId, String renewalPalRemark);
        /**
         * All ids arrive as one String; how they are combined is left to the caller and the
         * presenter.
         */
        void getFansClubListData(String userIds);
        void queryFansClubInfo(String ownerUserId) ;
        void queryUserInFansClub(long ownerUserId, String userId) ;
    }

    /**
     * Every callback has a default body that forwards to FansClubViewDefaults with this. A dialog
     * or page overrides only the results it shows, and the rest fall through to those shared
     * defaults.
     */
    interface FansClubView extends BaseView {
        default void onGetMyFansClubDataSuccess(MyFansClubDataResponseBean response) { FansClubViewDefaults.$default$onGetMyFansClubDataSuccess(this, response); }

        default void onGetMyFansClubDataFailed() { FansClubViewDefaults.$default$onGetMyFansClubDataFailed(this); }

        default void onGetFansClubDialogDataSuccess(UserInFansClubDataResponseBean response) { FansClubViewDefaults.$default$onGetFansClubDialogDataSuccess(this, response); }

        default void onGetFansClubDialogDataFailed() { FansClubViewDefaults.$default$onGetFansClubDialogDataFailed(this); }

        default void onGetGuardianClubInfoDataSuccess(UserInGuardianClubInfoResponseBean response) { FansClubViewDefaults.$default$onGetGuardianClubInfoDataSuccess(this, response); }

        default void onJoinOrRenewalFansClubSuccess(JoinFansClubResponseBean response, int taskKey) { FansClubViewDefaults.$default$onJoinOrRenewalFansClubSuccess(this, response, taskKey); }

        /**
         * The failure is reported as an int needDiamond rather than a response bean.
         */
        default void onJoinOrRenewalFansClubFailed(int needDiamond) { FansClubViewDefaults.$default$onJoinOrRenewalFansClubFailed(this, needDiamond); }

        default void onJoinOrRenewalGuardianClubSuccess(long renewalScore) { FansClubViewDefaults.$default$onJoinOrRenewalGuardianClubSuccess(this, renewalScore); }

        default void onJoinOrRenewalGuardianClubFailed() { FansClubViewDefaults.$default$onJoinOrRenewalGuardianClubFailed(this); }

        default void onDeleteFansClubSuccess(int taskKey) { FansClubViewDefaults.$default$onDeleteFansClubSuccess(this, taskKey); }

        default void onUpgradeFans() { FansClubViewDefaults.$default$onUpgradeFans(this); }

        default void onSetFansClubSuccess(SetFansClubResponseBean response) { FansClubViewDefaults.$default$onSetFansClubSuccess(this, response); }

        default void onGetFansClubListDataSuccess(FansClubListResponseBean response) { FansClubViewDefaults.$default$onGetFansClubListDataSuccess(this, response); }

        default void onGetFansClubListDataFailed() { FansClubViewDefaults.$default$onGetFansClubListDataFailed(this); }
        default void onGetGuardianHeartSuccess(GuardianClubBean response) { FansClubViewDefaults.$default$onGetGuardianHeartSuccess(this, response); }
        default void onQueryFansClubInfoSuccess(QueryFansClubInfoResponseBean response) { FansClubViewDefaults.$default$onQueryFansClubInfoSuccess(this, response); }
        default void onQueryUserInFansClubSuccess(UserInFansClubResponseBean response) { FansClubViewDefaults.$default$onQueryUserInFansClubSuccess(this, response); }
        default void onQueryUserInFansClubFail() { FansClubViewDefaults.$default$onQueryUserInFansClubFail(this); }
        default void onGetGuardianClubListDataSuccess(GuardianClubListWrapperBean response) { FansClubViewDefaults.$default$onGetGuardianClubListDataSuccess(this, response); }
    }

    /**
     * This presenter is bound to plain BaseView, so its three configuration calls have no result
     * callbacks in this contract.
     */
    interface ApplicationConfigPresenter extends IPresenter<BaseView> {
        void configBindMobile() ;
        void configTrackPointSwitch() ;
        void getSensitiveWords() ;
    }

    interface CheckJumpPresenter extends IPresenter<CheckJumpView> {
        /**
         * backupRoomId is the only input; onCheckJump receives the JumpInfoResponseBean, and
         * onCheckJumpFail receives nothing.
         */
        void check(String backupRoomId);
    }

    interface CheckJumpView extends BaseView {
        void onCheckJump(JumpInfoResponseBean response);

        void onCheckJumpFail();
    }

    interface AddActiveUserPresenter extends IPresenter<AddActiveUserView> {
        /**
         * The request bean is built by the caller; the view gets the response bean or a bare
         * failure.
         */
        void addActiveUser(final AddActiveUserRequestBean requestBean);
    }

    interface AddActiveUserView extends BaseView {
        void onAddActiveUserSuccess(AddActiveUserResponseBean response);

        void onAddActiveUserFailure();
    }

    interface BarrageListPresenter extends IPresenter<BarrageListView> {
        void getBarrageList();
    }

    interface BarrageListView extends BaseView {
        void onGetBarrageListSuccess(BarrageListResponseBean response);

        void onGetBarrageListFailure();
    }

    /**
     * getConfigure reports to ConfigureView.
     */
    interface ConfigurePresenter extends IPresenter<ConfigureView> {
        void getConfigure(String key, String version);
        /**
         * Unlike the other presenter methods, this returns the Disposable for the download, so the
         * caller can keep it and dispose it to stop the work, for example when the view goes away.
         */
        Disposable downloadSoFile(String updatePackIds) ;
    }

    interface ConfigureView extends BaseView {
        void onGetConfigureSuccess(ConfigureResponseBean response);

        void onGetConfigureFailure();
    }

    interface BalancePresenter extends IPresenter<BalanceView> {
        void getBalance(final long userId);
    }

    /**
     * Success must be implemented, while failure has a default that forwards to
     * BalanceViewDefaults.
     */
    interface BalanceView extends BaseView {
        void onGetBalanceSuccess(BalanceResponseBean response);

        default void onGetBalanceFailure() { BalanceViewDefaults.$default$onGetBalanceFailure(this); }
    }

    /**
     * getPatchMarketList feeds onGetPatchList or onGetPatchListFail. exchangeGift exchanges num
     * items for the given session and reports through exchangeGiftSuccess.
     */
    interface GetPatchListPresenter extends IPresenter<PatchMarketListView> {
        void getPatchMarketList();

        void exchangeGift(String sessionId, int num);
    }


    /**
     * The result arrives as two BackpackBean lists in onGetBackpackList.
     */
    interface GetBackpackDetailPresenter extends IPresenter<BackpackDetailView> {
        void getBackpackDetail();
    }

    interface AdvUrlPresenter extends IPresenter<AdvUrlView> {
        void getAdvUrl();
    }


    /**
     * The gift list is requested per anchor user id and returned whole in GiftListResponse.
     */
    interface GetGiftListPresenter extends IPresenter<GiftListView> {

        void getGiftList(final long anchorUserId);
    }

    interface PatchMarketListView extends BaseView {
        void onGetPatchList(List<PatchMarketBean> response);

        void onGetPatchListFail();

        void exchangeGiftSuccess();

        /**
         * The count is delivered as a plain int apart from the list callback.
         */
        void showPatchCount(int count);
    }


    interface BackpackDetailView extends BaseView {
        /**
         * The view receives two separate BackpackBean lists, response and froList, in a single
         * call.
         */
        void onGetBackpackList(List<BackpackBean> response, List<BackpackBean> froList);

        void onGetBackpackListFail();
    }

    interface FetchPendantView extends BaseView {
        /**
         * FetchPendantView and FetchMedalView both declare fetchUrlResult but with different
         * parameter types. The two overloads can coexist, so one class may implement both views.
         */
        void fetchUrlResult(Map<String, FetchUserIconUrlResponseBean.IconContain> resultMap);
    }

    interface FetchMedalView extends BaseView {
        void fetchUrlResult(String resultMap);
    }

    interface AdvUrlView extends BaseView {
        void onGetAdvUrl(AdvUrlResponseBean response);

        void onGetAdvUrlFail();
    }


    interface FirstChargePresenter extends IPresenter<FirstChargeView> {
        /**
         * Only a success callback exists, so the view must read any failure state from the
         * returned bean.
         */
        void getFirstChargeInfo();
    }


    interface FirstChargeView extends BaseView {
        void onFirstChargeCallBack(UserFirstChargeInfoResultBean response);

    }


    interface GiftListView extends BaseView {


        void onGetGiftList(GiftListResponse response);

        void onGetGiftListFail();

    }


    /**
     * Same as RelationPresenter except for blackStorageType, which is handed back unchanged on
     * success.
     */
    interface EvbeRoRelationPresenter extends IPresenter<EvbeRoRelationView> {
        void doRelationOperation(final RelationRequestBean requestBean, final int position, final String blackStorageType);
    }

    interface EvbeRoRelationView extends BaseView {
        /**
         * position locates the list row to update. userId is not a parameter of the request call,
         * so it comes from the presenter's handling of the request or response.
         */
        void onDoRelationOperationSuccess(RelationResponseBean response, int position, long userId, final String blackStorageType);

        /**
         * On failure only the position is reported, via EvbeRoRelationViewDefaults unless
         * overridden.
         */
        default void onDoRelationOperationFailure(int position) { EvbeRoRelationViewDefaults.$default$onDoRelationOperationFailure(this, position); }
    }

    interface RelationPresenter extends IPresenter<RelationView> {
        /**
         * position is carried through to onDoRelationOperationSuccess or
         * onDoRelationOperationFailure so the view can update that row.
         */
        void doRelationOperation(final RelationRequestBean requestBean, final int position);
    }

    interface RelationView extends BaseView {
        void onDoRelationOperationSuccess(RelationResponseBean response, int position, long userId);

        /**
         * The default forwards to RelationViewDefaults with the row position.
         */
        default void onDoRelationOperationFailure(int position) { RelationViewDefaults.$default$onDoRelationOperationFailure(this, position); }
    }

    interface AuthInfoPresenter extends IPresenter<AuthInfoView> {
        void getAuthInfo(final long userId);
    }

    interface AuthInfoView extends BaseView {
        void onGetAuthInfoSuccess(final AuthInfoResponseBean response);

        void onGetAuthInfoFailure();
    }

    interface CheckVersionPresenter extends IPresenter<CheckVersionView> {
        /**
         * Both userId and type are Strings; the view receives a VersionBean or a bare failure.
         */
        void doCheckVersion(String userId,String type);
    }

    interface CheckVersionView extends BaseView {
        void onCheckVersionSuccess(VersionBean bean);

        void onCheckVersionFailure();
    }
}
