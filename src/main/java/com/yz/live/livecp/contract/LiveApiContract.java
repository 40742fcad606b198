/*
 * Declares the view and presenter contracts for the live-room screens. Each nested presenter
 * extends IPresenter typed with its matching view, and each view extends BaseView and receives
 * outcomes through callbacks. Presenter methods take request beans or plain ids and return void,
 * so results reach the caller only through the view's callbacks, apart from one getter on
 * PKMatchPresenter. Several pairs pass the same extra argument on both sides, for example an
 * Integer position in removeRoomManager and onRemoveRoomManagerSuccess. Many view callbacks are
 * default no-op methods, so an implementer can override only the outcomes it cares about.
 */
package com.yz.live.livecp.contract;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.entity.NobleOpenRewardApiBean;
import com.yz.live.basicres.entity.PKPropUseBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.widget.ReceiveAwardDialogFragment;
import com.yz.live.livecp.bean.AddFlowerResponseBean;
import com.yz.live.livecp.bean.AddRoomManagerResponseBean;
import com.yz.live.livecp.bean.AuthenticationResponseBean;
import com.yz.live.livecp.bean.CheckLuckyGiftShowResponseBean;
import com.yz.live.livecp.bean.EnterRoomBean;
import com.yz.live.livecp.bean.FansRankListBean;
import com.yz.live.livecp.bean.FlowerRankListBean;
import com.yz.live.livecp.bean.GetGuarderRequestBean;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.livecp.bean.GuarderResponseBean;
import com.yz.live.livecp.bean.HasTaskNotReceiveResponseBean;
import com.yz.live.livecp.bean.HeartBeatResponseBean;
import com.yz.live.livecp.bean.HourRankListBean;
import com.yz.live.livecp.bean.KickOutActorRequestBean;
import com.yz.live.livecp.bean.KickOutResponseBean;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.bean.LmActorListRequestBean;
import com.yz.live.livecp.bean.LmActorListResponseBean;
import com.yz.live.livecp.bean.LmActorToActorRequestBean;
import com.yz.live.livecp.bean.LmAgreeRequestBean;
import com.yz.live.livecp.bean.LmAgreeResponseBean;
import com.yz.live.livecp.bean.LmApplyCancelRequestBean;
import com.yz.live.livecp.bean.LmApplyListRequestBean;
import com.yz.live.livecp.bean.LmApplyListResponseBean;
import com.yz.live.livecp.bean.LmApplyRequestBean;
import com.yz.live.livecp.bean.LmEndRequestBean;
import com.yz.live.livecp.bean.LmEndResponseBean;
import com.yz.live.livecp.bean.LmInviteActorRequestBean;
import com.yz.live.livecp.bean.LmInviteRequestBean;
import com.yz.live.livecp.bean.LmUserListRequestBean;
import com.yz.live.livecp.bean.LmUserListResponseBean;
import com.yz.live.livecp.bean.LmWaitAmountRequestBean;
import com.yz.live.livecp.bean.LmWaitAmountResponseBean;
import com.yz.live.livecp.bean.LocChangeSettleBean;
import com.yz.live.livecp.bean.NobleApiBean;
import com.yz.live.livecp.bean.OverLiveResponseBean;
import com.yz.live.livecp.bean.PKLevelOverviewResponseBean;
import com.yz.live.livecp.bean.PKingListResponseBean;
import com.yz.live.livecp.bean.PkCheckCountdownMillisBean;
import com.yz.live.livecp.bean.PkEventualResponseBean;
import com.yz.live.livecp.bean.PkFrListResponseBean;
import com.yz.live.livecp.bean.PkResultResponseBean;
import com.yz.live.livecp.bean.ProhibitResponseBean;
import com.yz.live.livecp.bean.ProhibitStatusRequestBean;
import com.yz.live.livecp.bean.ProhibitStatusResponseBean;
import com.yz.live.livecp.bean.PushAddressRequestBean;
import com.yz.live.livecp.bean.PushAddressResponseBean;
import com.yz.live.livecp.bean.RandomLiveResponseBean;
import com.yz.live.livecp.bean.RecentPKResponseBean;
import com.yz.live.livecp.bean.RedPacketBean;
import com.yz.live.livecp.bean.RemoveRoomManagerResponseBean;
import com.yz.live.livecp.bean.RobRedPacketResponseBean;
import com.yz.live.livecp.bean.RoomConfigResponseBean;
import com.yz.live.livecp.bean.RoomManagerRequestBean;
import com.yz.live.livecp.bean.RoomManagerResponseBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.bean.RoomUserListResponse;
import com.yz.live.livecp.bean.SendAllBarrageRequestBean;
import com.yz.live.livecp.bean.SendAllBarrageResponseBean;
import com.yz.live.livecp.bean.SendBarrageRequestBean;
import com.yz.live.livecp.bean.SendBarrageResponseBean;
import com.yz.live.livecp.bean.SweetBarrierApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceApiBean;
import com.yz.live.livecp.bean.SweetBarrierOnceResultApiBean;
import com.yz.live.livecp.bean.TreasureBoxBean;
import com.yz.live.livecp.bean.TreasureMapResponseBean;
import com.yz.live.livecp.bean.UpdateGuarderRequestBean;
import com.yz.live.livecp.bean.UpdateGuarderResponseBean;
import com.yz.live.livecp.bean.UpdateLiveInfoRequestBean;
import com.yz.live.livecp.bean.UpdateLiveInfoResponseBean;
import com.yz.live.livecp.bean.UploadCoverResponseBean;
import com.yz.live.livecp.bean.UserCardInfoBean;
import com.yz.live.livecp.bean.WatchTreasureResultBean;
import com.yz.live.livecp.bean.WeekStarResponseBean;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.livecp.bean.WishingWellRequestBean;
import com.yz.live.livecp.bean.YouthVideoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pb_msg_live_room.LiveRoom;

/**
 * Outer interface with no members of its own; it only groups the nested interfaces, which Java
 * makes implicitly public and static, so they are referenced as LiveApiContract.XxxView or
 * LiveApiContract.XxxPresenter.
 */
public interface LiveApiContract {
    /**
     * Declares only a success callback and no failure callback, so an implementer of this view
     * gets no signal from this interface when the fetch fails.
     */
    interface PKingListView extends BaseView {
        void onFetchPKingListSuccess(List<PKingListResponseBean> result);
    }

    /**
     * Both callbacks are abstract, so every implementer must handle the failure case as well as
     * the success case.
     */
    interface RecentPKView extends BaseView {
        void onGetRecentPKListSuccess(RecentPKResponseBean response);

        void onGetRecentPKListFailed();
    }

    interface LiveCommonRankListView extends BaseView {
        /**
         * The success handler is abstract while its failure partner has a default body, so
         * implementers must provide only this one.
         */
        void onFetchCommonRankListSuccess(List<LiveCommonRankListResponse> result);

        /**
         * No-op: a failed rank-list fetch is silently ignored.
         */
        default void onFetchCommonRankListFailed() {
        }
    }

    /**
     * Has a single abstract success callback with the whole overview bean and no failure
     * counterpart.
     */
    interface PKActorLevelView extends BaseView {
        void onFetchPKLevelOverviewSuccess(PKLevelOverviewResponseBean result);
    }

    interface TreasureMapView extends BaseView {
        void onReceiveTreasureMapSuccess(TreasureMapResponseBean treasureMapResponseBean);
    }

    /**
     * All five callbacks are abstract, so an implementing screen must supply the result, box, prop
     * and countdown handlers together, even if it uses only some of them.
     */
    interface PkEventualView extends BaseView {
        void onFetchResultSuccess(PkEventualResponseBean result);

        void onFetchResultFail();

        /**
         * The award list uses the nested AwardBean type of ReceiveAwardDialogFragment, so this
         * callback depends on that dialog class; boxType is passed alongside as a plain int.
         */
        void onUsePKBoxSuccess(int boxType, ArrayList<ReceiveAwardDialogFragment.AwardBean> list);

        void onUsePKPropSuccess(PKPropUseBean result);

        void onCheckPkCountdownMillisSuccess(PkCheckCountdownMillisBean result);
    }

    interface PkResultView extends BaseView {
        /**
         * The success callback here is named showAdditionInfo rather than following the
         * on...Success pattern, which matters when searching for handlers of this result.
         */
        void showAdditionInfo(PkResultResponseBean pkResultResponseBean);

        void onFetchResultFail();
    }

    interface PkFrListView extends BaseView {
        void onFetchFrListSuccess(PkFrListResponseBean responseBean);

        /**
         * Only the failure carries the isFan boolean, while the success receives the whole
         * response bean, so an implementer can only tell the failed case apart by this flag.
         */
        void onFetchFrListFail(boolean isFan);
    }

    interface PKCommandView extends BaseView {
        void onSendCommandSuccess(RoomMessage vo);

        /**
         * The failure receives the same RoomMessage type that the presenter was given, plus an
         * error text, so the handler can relate the failure to the message that was sent.
         */
        void onSendCommandFail(RoomMessage vo, String errorMessage);
    }

    interface PKCommandPresenter extends IPresenter<PKCommandView> {
        /**
         * Takes the sender and target anchor ids and the message object; the outcome is reported
         * through PKCommandView's success or fail callback, not returned.
         */
        void pkSendCommandToAnotherAnchor(String anchorId, String targetAnchorId, RoomMessage vo);
    }

    interface PKMatchView extends BaseView {
        /**
         * All three callbacks have empty defaults, so a PKMatchView implementer may override none
         * of them and still compile.
         */
        default void onMatchSuccess() {
        }

        /**
         * All three match outcomes, including cancel, are no-ops.
         */
        default void onMatchCancelSuccess() {
        }

        default void onMatchFail() {
        }
    }

    interface PKMatchPresenter extends IPresenter<PKMatchView> {
        /**
         * This is the only presenter method in the contract that returns a value instead of
         * reporting through its view.
         */
        int getCurrentMatchType();

        /**
         * The match kind is an int chosen by the caller; pkMatchCancel takes no argument, so it
         * cannot name which match type to cancel.
         */
        void pkMatch(int matchType);

        void pkMatchCancel();
    }

    interface RoomConfigView extends BaseView {
        /**
         * Success is abstract and receives the whole config bean; the failure has an empty
         * default.
         */
        void onGetRoomConfigSuccess(RoomConfigResponseBean response);

        /**
         * No-op: a failed config fetch is silently ignored.
         */
        default void onGetRoomConfigFail() {
        }
    }

    interface RoomConfigPresenter extends IPresenter<RoomConfigView> {
        /**
         * The room is identified by a String id here, unlike OverLivePresenter, which takes a
         * long.
         */
        void getRoomConfig(String roomId);
    }

    interface RoomNoticePresenter extends IPresenter<RoomNoticeView> {
        /**
         * Declared before RoomNoticeView, which Java allows for nested types; the parameters mix
         * anchor_id and anchorId spellings for the same kind of value.
         */
        void queryNotice(String anchor_id);

        //添加公告
        void doAddNotice(String anchorId, String notice);

        //关闭公告
        void doDeleteNotice(String anchor_id);
    }

    interface RoomNoticeView extends BaseView {
        /**
         * Each of the four notice callbacks has an empty default, so a view can react to any
         * subset of query, add and delete outcomes.
         */
        default void onDeleteNoticeSuccess() {
        }

        /**
         * The notice text passed to the success handlers is discarded; no handler here changes any
         * state.
         */
        default void onGetRoomNoticeSuccess(String notice) {
        }

        /**
         * Only sending a notice has a failure callback; failures of querying or deleting have none
         * in this view.
         */
        default void onSendNoticeFailed() {
        }

        default void onSendNoticeSuccess(String notice) {
        }
    }

    interface GuardView extends BaseView {
        /**
         * Update and fetch successes are abstract and must be implemented, while both failures
         * default to doing nothing.
         */
        void onUpdateGuardSuccess(UpdateGuarderResponseBean response);

        default void onUpdateGuardFail() {
        }

        void onGetGuarderSuccess(GuarderResponseBean response);

        /**
         * Both failure handlers do nothing and ignore the view argument.
         */
        default void onGetGuarderFail() {
        }
    }

    /**
     * Every callback in this view has an empty default, so an implementer overrides only the
     * wishing-well results it displays.
     */
    interface WishingWellView extends BaseView {
        //获取许愿池相关信息
        default void onGetWishingWellInfo(WishingWellRecordItemBean.WishingWellDetailBean response) {
        }

        //获取参与贡献列表
        default void onGetPartakeList(List<WishContributionBean> response) {
        }

        //获取开奖通知列表
        /**
         * The lists are raw List types and are never read, so null or empty lists are harmless here.
         */
        default void onGetOpenNoticeList(List<WishingWellRecordItemBean> response) {
        }

        //许愿
        default void onAddWishesSuccess(WishingWellRecordItemBean.WishingWellInfoBean response) {
        }

        //许愿
        /**
         * Add, cancel and fetch results are all discarded; none of these handlers reads its arguments.
         */
        default void onAddWishesFailed() {
        }

        /**
         * Cancelling has only a success callback with no payload; no cancel-failure callback is
         * declared.
         */
        default void onCancelWishesSuccess() {
        }
    }

    interface WishingWellPresenter extends IPresenter<WishingWellView> {
        //获取许愿池相关信息
        void getWishingWellInfo();

        //获取参与贡献列表
        void getPartakeList(long roomId);

        //获取开奖通知列表
        void getOpenNoticeList();

        //许愿
        void addWishes(WishingWellRequestBean wishingWellRequestBean);

        /**
         * Takes no arguments, so the presenter implementation decides what to cancel.
         */
        void cancelWishes();
    }

    interface GuardPresenter extends IPresenter<GuardView> {
        /**
         * Request-bean style: both guard operations take a single bean, and their results arrive
         * via GuardView.
         */
        void updateGuarder(UpdateGuarderRequestBean r);

        void getGuarder(GetGuarderRequestBean bean);
    }

    interface PushAddressView extends BaseView {
        /**
         * Both push-address callbacks are abstract, so implementers must handle success and
         * failure.
         */
        void onGetPushAddressSuccess(PushAddressResponseBean response);

        void onGetPushAddressFail();
    }

    interface WishView extends BaseView {
        /**
         * The lists, flag and removal index are never read, so null or empty input does nothing.
         */
        default void onCreateWishCallBack(List<WishListItemBean> list) {
        }

        /**
         * The isFirst flag passed to getWishList has the same name and type here, so the caller's
         * flag can be matched on the result side.
         */
        default void onGetWishList(List<WishListItemBean> list, boolean isFirst) {
        }

        /**
         * Receives the same int position that removeWish takes, so the view can act on the list
         * row it asked to remove.
         */
        default void onRemoveWishCallBack(int position) {
        }
    }

    interface WishPresenter extends IPresenter<WishView> {
        /**
         * Wishes are sent as untyped String-to-Object maps, while the result callback
         * onCreateWishCallBack receives typed WishListItemBean objects.
         */
        void createWishes(List<Map<String, Object>> list);

        void getWishList(String anchorId, boolean isFirst);

        /**
         * The wish is identified by a long id, and the position travels separately for the view's
         * benefit.
         */
        void removeWish(long wishId, int position);
    }

    interface PushAddressPresenter extends IPresenter<PushAddressView> {
        void getPushAddress(PushAddressRequestBean request);
    }

    interface LuckyGiftView extends BaseView {
        /**
         * The only callback, with no failure counterpart; both checkLuckyGiftShow overloads share
         * this single view.
         */
        void onGameShow(CheckLuckyGiftShowResponseBean response);
    }

    interface LuckyGiftPresenter extends IPresenter<LuckyGiftView> {
        /**
         * Overloaded: this form adds an int type, and the other takes only the room id. Which one
         * runs is chosen at compile time by argument count.
         */
        void checkLuckyGiftShow(String roomId, int type);

        void checkLuckyGiftShow(String roomId);
    }

    interface AddFlowerView extends BaseView {
        void onAddFlowerSuccess(AddFlowerResponseBean response);

        /**
         * Unlike most failure callbacks here, this one carries an int error code, so the view can
         * react differently by code.
         */
        void onAddFlowerFailed(int error_code);
    }

    interface AddFlowerAndGoldCardPresenter extends IPresenter<AddFlowerView> {
        /**
         * Despite the presenter name, only a flower operation is declared, with the anchor id,
         * room id and an int count.
         */
        void addFlower(String anchorId, String roomId, int num);
    }

    interface HeartBeatView extends BaseView {
        /**
         * Both heartbeat callbacks are abstract; the presenter takes only the room id.
         */
        void onHeartBeatSuccess(HeartBeatResponseBean response);

        void onHeartBeatFailed();
    }

    interface HeartBeatPresenter extends IPresenter<HeartBeatView> {
        void heartBeat(String roomId);
    }

    interface FlowerRankListView extends BaseView {
        /**
         * Receives the whole FlowerRankListBean; the matching presenter asks by anchor id.
         */
        void onGetFlowerRankListSuccess(FlowerRankListBean response);

        void onGetFlowerRankListFailed();
    }

    interface FlowerRankListPresenter extends IPresenter<FlowerRankListView> {
        void getFlowerRankList(String anchorId);
    }

    interface WeekStarView extends BaseView {
        /**
         * Receives the inner ContentBean of WeekStarResponseBean plus a separate int total instead
         * of the whole response, and there is no failure callback.
         */
        void onGetWeekStarRankSuccess(WeekStarResponseBean.ContentBean response, int totalFlower);
    }

    interface WeekStarPresenter extends IPresenter<WeekStarView> {
        void getWeekStarRank(String roomId);
    }

    interface HourRankListView extends BaseView {
        void onGetHourRankListSuccess(HourRankListBean response);

        void onGetHourRankListFailed();
    }

    interface HourRankListPresenter extends IPresenter<HourRankListView> {
        /**
         * Asks by anchor id alone; results go to onGetHourRankListSuccess or
         * onGetHourRankListFailed.
         */
        void getHourRankList(String anchorId);
    }

    interface GlamourListView extends BaseView {
        void onGetGlamourListSuccess(GlamourListBean response);

        void onGetGlamourListFailed();
    }

    interface GlamourListPresenter extends IPresenter<GlamourListView> {
        /**
         * Needs both an anchor id and a user id, unlike the other rank presenters, which take only
         * the anchor id.
         */
        void getGlamourList(String anchorId, String userId);
    }

    /**
     * Declares eleven cross-room mic operations, each taking a request bean; each has a matching
     * success and failure callback pair in LmView.
     */
    interface LmViewPresenter extends IPresenter<LmView> {
        //设置跨房间麦位请求
        void lmApply(LmApplyRequestBean m);

        //获取跨房间麦位信息请求
        void getLmApplyList(LmApplyListRequestBean m);

        //允许或拒绝跨房间麦位
        void lmAgree(LmAgreeRequestBean r, boolean isAgree);

        //结束跨房间麦位请求
        void lmEnd(LmEndRequestBean r);

        //跨房间麦位获取我的屋的跨房PK的主播
        void getLmActorList(LmActorListRequestBean m);

        //跨房间麦位获取我的屋的贵宾列表
        void getLmUserList(LmUserListRequestBean m);

        //跨房间麦位获取等待数量
        void getLmWaitAmount(LmWaitAmountRequestBean r);

        //取消跨房间麦位请求
        void lmApplyCancel(LmApplyCancelRequestBean r, int t, boolean isAll);

        //邀请跨房 麦位
        void lmInvite(LmInviteRequestBean r);

        //邀请主播连麦
        void lmInviteActor(LmInviteActorRequestBean r);

        //主播和主播发消息
        void sendAnchorToAnchorLmCustomCommand(LmActorToActorRequestBean command);
    }

    /**
     * Every callback has an empty default, so LmView can be implemented with no methods at all and
     * overridden only where the screen shows results.
     */
    interface LmView extends BaseView {
        default void onLmApplySuccess() {
        }

        default void onLmApplyFail() {
        }


        /**
         * The int and boolean are accepted and discarded.
         */
        default void onLmApplyCancelSuccess(int t, boolean isAll) {
        }

        /**
         * Failure handlers receive only the view, so no error detail reaches them.
         */
        default void onLmApplyCancelFail() {
        }


        default void onGetLmApplyListSuccess(LmApplyListResponseBean m) {
        }

        default void onGetLmApplyListFail() {
        }


        /**
         * Receives the full agree response but not the isAgree flag given to lmAgree.
         */
        default void onLmAgreeSuccess(LmAgreeResponseBean response) {
        }

        default void onLmAgreeFail() {
        }


        //主播结束连麦
        default void onLmEndSuccess(LmEndResponseBean m) {
        }

        default void onLmEndFail() {
        }


        //跨房间麦位获取我的屋的跨房PK的主播
        /**
         * Every handler in this class is a no-op that ignores its view and payload, so both success
         * and failure results are dropped.
         */
        default void onGetLmActorListSuccess(LmActorListResponseBean response) {
        }

        default void onGetLmActorListFail() {
        }


        //跨房间麦位获取我的屋的贵宾列表
        default void onGetLmUserListSuccess(LmUserListResponseBean response) {
        }

        default void onGetLmUserListFail() {
        }


        //跨房间麦位获取等待数量
        default void onGetLmWaitAmountSuccess(LmWaitAmountResponseBean response) {
        }

        default void onGetLmWaitAmountFailure() {
        }


        //邀请跨房 麦位
        /**
         * The int argument is discarded as well.
         */
        default void onLmInviteSuccess(int isLive) {
        }

        default void onLmInviteFail() {
        }


        //邀请主播连麦
        default void onLmInviteActorSuccess() {
        }

        default void onLmInviteActorFail() {
        }

        //主播和主播发消息
        default void onSendAnchorToAnchorLmCustomCommandSuccess() {
        }

        /**
         * Command success and failure are both ignored.
         */
        default void onSendAnchorToAnchorLmCustomCommandFail() {
        }
    }

    interface RandomHotRoomPresenter extends IPresenter<RandomHotRoomView> {
        /**
         * Takes no arguments; the result or failure goes to RandomHotRoomView.
         */
        void getRandomHotRoom();
    }

    interface RandomHotRoomView extends BaseView {
        void onGetRandomHotRoomSuccess(RandomLiveResponseBean response);

        void onGetRandomHotRoomFailure();
    }

    interface UploadCoverPresenter extends IPresenter<UploadCoverView> {
        /**
         * Uploads a java.io.File for the given anchor; the result arrives as
         * UploadCoverResponseBean or a bare failure.
         */
        void uploadCover(String anchorId, File file);
    }

    interface UploadCoverView extends BaseView {
        void onUploadCoverSuccess(UploadCoverResponseBean response);

        void onUploadCoverFailure();
    }

    /**
     * Declares no methods beyond what IPresenter provides; its view has only
     * onHasTaskNotReceiveSuccess.
     */
    interface AudienceRoomInfoPresenter extends IPresenter<AudienceRoomInfoView> {
    }

    interface AudienceRoomInfoView extends BaseView {
        void onHasTaskNotReceiveSuccess(HasTaskNotReceiveResponseBean response);
    }

    interface LocChangePresenter extends IPresenter<LocChangeView> {
        /**
         * The room status is an int passed alongside the String room id; the view has a single
         * settle callback and no failure callback.
         */
        void locChange(String roomId, int room_status);
    }

    interface LocChangeView extends BaseView {
        void onLocChangeSettle(LocChangeSettleBean response);
    }

    interface UpdateLiveInfoPresenter extends IPresenter<UpdateLiveInfoView> {
        /**
         * Takes one request bean; both success and failure callbacks are abstract.
         */
        void updateLiveInfo(UpdateLiveInfoRequestBean request);
    }

    interface UpdateLiveInfoView extends BaseView {
        void onUpdateLiveInfoSuccess(UpdateLiveInfoResponseBean response);

        void onUpdateLiveInfoFailure();
    }

    interface OverLivePresenter extends IPresenter<OverLiveView> {
        /**
         * Identifies the room by a long, whereas most other presenters here pass room ids as
         * Strings.
         */
        void getOverLiveInfo(long roomId);
    }

    interface OverLiveView extends BaseView {
        void onGetOverLiveInfoSuccess(OverLiveResponseBean response);

        void onGetOverLiveInfoFailure();
    }

    interface FansRankPresenter extends IPresenter<FansRankView> {
        /**
         * Takes an anchor id and a guard id, both Strings.
         */
        void getFansRankList(String anchorId, String guardId);
    }

    interface FansRankView extends BaseView {
        void onGetFansRankListSuccess(FansRankListBean response);

        void onGetFansRankListFailure();
    }

    interface AuthenticationPresenter extends IPresenter<AuthenticationView> {
        /**
         * Takes nine parameters, three of them Files, in a fixed order; because most are Strings
         * or Files, swapped arguments of the same type still compile.
         */
        void doAuthenticate(long template_id, int style, String username, String cardid, String telephone, String address,
                            File f1, File f2, File f3);
    }

    interface AuthenticationView extends BaseView {
        void onAuthenticateSuccess(AuthenticationResponseBean response);

        void onAuthenticateFail();
    }

    interface KickOutPresenter extends IPresenter<KickOutView> {
        //用户踢人接口
        void kickOut(List<String> bUserIds, String adminID, String roomId, String roomSource, boolean isMobileKickOut);

        //主播踢人接口
        void actorKickOut(KickOutActorRequestBean kickOutActorRequestBean, String roomId);
    }

    interface KickOutView extends BaseView {
        //踢人接口返回
        void onKickOut(KickOutResponseBean response, String id, String room_source, boolean isMobileKickOut);

        void onKickOutFail();

        //主播踢人接口返回
        void onActorKickOut(String id);

        //主播踢人接口失败
        void onActorKickOutFail();
    }

    interface ProhibitPresenter extends IPresenter<ProhibitView> {
        //touser 被禁言用户
        //operator 发起禁言的人(管理员)
        //describe 禁言理由
        //expire 禁言时长
        void prohibitUser(String user_id, String operator, String describe, String touser, String expire, boolean isFromAllChat);
    }

    interface ProhibitView extends BaseView {
        /**
         * Repeats touser and isFromAllChat from the presenter call, so the view need not keep them
         * itself.
         */
        void onProhibit(ProhibitResponseBean response, String touser, boolean isFromAllChat);

        void onProhibitFail();
    }

    interface LeaveRoomPresenter extends IPresenter<LeaveRoomView> {
        /**
         * Both callbacks carry no data; the view only learns whether leaving succeeded.
         */
        void leaveRoom(String roomId, String roomSource);
    }

    interface LeaveRoomView extends BaseView {
        void onLeaveRoom();

        void onLeaveRoomFail();
    }

    interface EnterRoomPresenter extends IPresenter<EnterRoomView> {
        void enterRoom(String roomId, String roomSource);
    }

    interface EnterRoomView extends BaseView {
        void onEnterRoom(EnterRoomBean response);

        /**
         * The failure carries a String of tips, unlike most failure callbacks here, which carry
         * nothing.
         */
        void onEnterRoomFail(String tips);
    }

    interface DoLotteryPresenter extends IPresenter<DoLotteryView> {
        /**
         * The qualification check has a plain form and a form whose name says it also robs, both
         * taking the same bean and anchor id.
         */
        void checkIsQualified(RedPacketBean bean, String anchorId);

        void checkIsQualifiedAndRob(RedPacketBean bean, String anchorId);

        /**
         * Takes two separate int ids, redId and redId2, plus a count and a password String.
         */
        void robRedPacket(int redId, String anchor_id, int num, int redId2, String password);

        void searchHistory(RedPacketBean bean);
    }

    /**
     * No success/fail pair: outcomes arrive as a dialog with an int type, a status change with an
     * error type and count, or a no-argument message trigger.
     */
    interface DoLotteryView extends BaseView {
        void showRobRedPacketDialog(int type, RobRedPacketResponseBean response);

        void changeRobStatus(int errType, int num);

        void sendRobMessage();
    }

    interface DoRoomManagerPresenter extends IPresenter<DoRoomManagerView> {
        void getRoomManagerList(RoomManagerRequestBean bean);

        void addRoomManager(RoomManagerRequestBean bean);

        /**
         * The position is a boxed Integer, so it may be null; unboxing it to int in an
         * implementation would throw NullPointerException.
         */
        void removeRoomManager(Integer position, RoomManagerRequestBean bean);
    }

    interface DoRoomManagerView extends BaseView {
        void onGetRoomManagerListSuccess(List<RoomManagerResponseBean> responseList);

        /**
         * isShowDialog is not a parameter of addRoomManager, so the presenter implementation
         * chooses its value.
         */
        void onAddRoomManagerSuccess(AddRoomManagerResponseBean response, boolean isShowDialog);

        /**
         * No-op: a failed add or remove is silently ignored here.
         */
        default void onAddRoomManagerFail() {
        }

        /**
         * Receives the same Integer position passed to removeRoomManager, letting the view update
         * the row it asked to remove.
         */
        void onRemoveRoomManagerSuccess(Integer position, RemoveRoomManagerResponseBean response, boolean isShowDialog);

        default void onRemoveRoomManagerFail() {
        }
    }

    interface GetProhibitStatusPresenter extends IPresenter<GetProhibitStatusView> {
        /**
         * One request bean in; the view gets either the status bean or a bare failure.
         */
        void getProhibitStatus(ProhibitStatusRequestBean bean);
    }

    interface GetProhibitStatusView extends BaseView {
        void onGetProhibitStatus(ProhibitStatusResponseBean response);

        void onGetProhibitStatusFail();
    }

    interface SendAllBarragePresenter extends IPresenter<SendAllBarrageView> {
        void sendAllBarrage(SendAllBarrageRequestBean bean);
    }

    interface SendAllBarrageView extends BaseView {
        /**
         * The isSendToPK flag is not a parameter of sendAllBarrage, so it comes from the bean or
         * the presenter implementation.
         */
        void onSendAllBarrage(SendAllBarrageResponseBean response, boolean isSendToPK);

        /**
         * No-op; the boolean flag is accepted and ignored.
         */
        default void onSendAllBarrageFail(boolean isSendToPK) {
        }
    }

    interface WatchTreasureView extends BaseView {
        /**
         * A single callback with the result list, and no failure callback or paired presenter in
         * this contract.
         */
        void onWatchTreasure(List<WatchTreasureResultBean> list);
    }

    interface SendBarragePresenter extends IPresenter<SendBarrageView> {
        void sendBarrage(SendBarrageRequestBean bean);
    }

    interface SendBarrageView extends BaseView {
        /**
         * Success must be implemented; the failure and its flag have a default.
         */
        void onSendBarrage(SendBarrageResponseBean response, boolean isFromReceiveCardBarrage);

        /**
         * No-op; the boolean flag is accepted and ignored.
         */
        default void onSendBarrageFail(boolean isFromReceiveCardBarrage) {
        }
    }

    interface SendGiftPresenter extends IPresenter<SendGiftView> {
        /**
         * Five gift operations share one view; the two combo broadcast methods take the same bean
         * and differ only in name.
         */
        void sendComboGiftBroadcast(SendGiftBean sendGiftBean);

        void sendComboGiftBroadcastWithNoLifeBind(SendGiftBean sendGiftBean);

        void addGift(SendGiftBean sendGiftBean, boolean isBackpack);

        /**
         * Takes an int priceIndex, while onSendMergeGift receives a long index; this contract does
         * not state how the two relate.
         */
        void sendMergeGfit(int priceIndex, SendGiftBean sendGiftBean, List<SendGiftBean> sendGiftBeanList);

        void sendBackpackMergeGfit(int priceIndex, SendGiftBean sendGiftBean, List<SendGiftBean> sendGiftBeanList);
    }

    interface SendGiftView extends BaseView {
        /**
         * Besides result callbacks, this view also exposes getters that code holding the view can
         * query, and several defaults do nothing.
         */
        default void addExp(long exp) {
        }

        default void addSelfGiftMessage(LiveRoom.RoomAction roomAction) {
        }

        default void checkHasNoSendMessage() {
        }

        /**
         * Receives the chosen bean together with the whole list and an index; the failure gets
         * only the bean.
         */
        void onSendMergeGift(SendGiftBean sendGiftBean, List<SendGiftBean> sendGiftBeanList, long index);

        void onSendMergeGiftFail(SendGiftBean sendGiftBean);

        default LiveRoom.UserProp getUserProp() {
            // Returns null: no user props are supplied.
            return null;
        }

        /**
         * Returns null, so callers must tolerate a missing fans card name.
         */
        default String getFansCardName() {
            return null;
        }

        void onSendGiftFail();

        void onUseExpCardSuccess();

        /**
         * Receives an int type and the list of reward beans; there is no failure callback specific
         * to noble cards.
         */
        void onUseNobleCardSuccess(int type, List<NobleOpenRewardApiBean> nobleGiftBeanList);

        /**
         * Takes the database GiftBean rather than SendGiftBean, unlike the other gift callbacks.
         */
        void checkSendBroadcast(GiftBean giftBean);

        default int getGiftSource() {
            // Defaults the gift source to 1, not 0.
            return 1;
        }
    }

    interface RoomUserListPresenter extends IPresenter<RoomUserListView> {
        /**
         * Both methods share one view whose only success callback is onGetUserList, so the view
         * cannot tell from the callback which request produced the list.
         */
        void getRoomUserList(String anchorId, String roomId);

        void getFakeRoomUserList(String anchorId);
    }

    interface RoomUserListView extends BaseView {
        void onGetUserList(RoomUserListResponse response);

        /**
         * No-op: a failed user-list fetch is silently ignored.
         */
        default void onGetUserListFail() {
        }
    }

    interface UserCardInfoPresenter extends IPresenter<UserCardInfoView> {
        /**
         * The isShowMessage flag is not passed back in onUserCardInfo, so the view cannot read it
         * from the result.
         */
        void getUserCardInfo(String anchorId, String selectedUserId, String roomId, boolean isShowMessage);
    }

    interface UserCardInfoView extends BaseView {
        void onUserCardInfo(UserCardInfoBean response);

        /**
         * No-op: a failed card-info request is silently ignored.
         */
        default void onUserCardInfoFail() {
        }
    }

    interface SweetBarrierView extends BaseView {
        /**
         * Three overloads of onSuccess, chosen at compile time by the argument's static type;
         * passing a bare null literal would not compile because the call is ambiguous.
         */
        void onSuccess(SweetBarrierApiBean bean);

        void onSuccess(SweetBarrierOnceApiBean bean);

        void onSuccess(SweetBarrierOnceResultApiBean bean);
    }

    interface YouthPasswordView extends BaseView {
        /**
         * All four youth-password callbacks carry no payload, so the view learns only success or
         * failure of check and set.
         */
        void onCheckPasswordSuccess();

        void onCheckPasswordFailed();

        void onSetPasswordSuccess();

        void onSetPasswordFailed();
    }

    interface YouthMainView extends BaseView {
        /**
         * Success receives the video list and failure carries nothing; both must be implemented.
         */
        void onGetVideoSuccess(List<YouthVideoBean> videos);

        void onGetVideoFailed();
    }

    /**
     * A data interface rather than a view: it does not extend BaseView and exposes only a title
     * and a URL.
     */
    interface ActivityCenterViewBean {
        String getTitle();

        String getUrl();
    }

    /**
     * The type parameter is bounded by ActivityCenterViewBean, so the view can read getTitle and
     * getUrl from every element; the String type arrives alongside the list.
     */
    interface ActivityCenterView<T extends ActivityCenterViewBean> extends BaseView {
        void onSuccess(List<T> list, String type);
    }

    interface NobleView extends BaseView {
        /**
         * The success gets the whole noble bean and the failure carries nothing.
         */
        void onFetchSuccess(NobleApiBean nobleApiBean);

        void onFail();
    }

    interface ActiveView extends BaseView {
        /**
         * Box and red-packet results both use TreasureBoxBean, and each failure passes a String
         * message.
         */
        void onTreasureBox(TreasureBoxBean bean);

        void onTreasureBoxFail(String message);

        void onRedPacket(TreasureBoxBean bean);

        void onRedPacketFail(String message);
    }
}
