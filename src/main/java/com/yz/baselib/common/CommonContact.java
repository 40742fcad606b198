/*
 * Declares the view and presenter contracts for the app's shared server calls as pairs. Each
 * presenter interface extends IPresenter parameterised by its view, and each view extends BaseView
 * with success and failure callbacks. A presenter's request method starts the call and later calls
 * back on its paired view. The implementations shown pass the server's errorCode and errorMessage
 * straight to the failure callback. Several callbacks hand the request or its arguments back, so a
 * view can tell which call finished.
 */
package com.yz.baselib.common;

import com.yz.baselib.base.BaseView;
import com.yz.baselib.base.IPresenter;
import com.yz.baselib.entity.AlipayBookingRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.AvChatTokenResponseBean;
import com.yz.baselib.entity.BeautyShowResponseBean;
import com.yz.baselib.entity.ConsumeBeautyRequestBean;
import com.yz.baselib.entity.ConsumePackRequestBean;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.entity.NormalQuestionResponseBean;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.VipConfigBean;
import com.yz.baselib.entity.WechatBookingRequestBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;

import java.util.List;

/**
 * 通用Contact
 */

public interface CommonContact {

    /**
     * Both callbacks receive the request that was sent, so a view that consumes several props can
     * match each result to its request.
     */
    interface PropConsumeView extends BaseView{
        void onPropConsumeSuccess(PropConsumeRequestBean request, PropConsumeResBean response);
        void onPropConsumeFailure(int errorCode, String errorMessage, PropConsumeRequestBean request);
    }

    interface PropConsumePresenter extends IPresenter<PropConsumeView>{
        void propConsume(PropConsumeRequestBean request);
    }

    interface RemarksView extends BaseView{
        /**
         * Success carries a remarks string back. The target uid given to saveRemarks is not passed
         * back.
         */
        void onRemarksSuccess(String remarks);
        void onRemarksFailure(int errorCode, String errorMessage);
    }

    interface RemarksPresenter extends IPresenter<RemarksView>{
        void saveRemarks(String remarks, long userUid);
    }

    interface InstructionView extends BaseView{
        /**
         * The type passed to getInstruction comes back with the list, so one view can load several
         * instruction types and tell the results apart.
         */
        void onGetInstructionSuccess(List<InstructionBean> data, long type);
        void onGetInstructionFailed(int code, String errorMessage);
    }
 
    interface InstructionPresenter extends IPresenter<InstructionView>{
        void getInstruction(long type);
    }

    /**
     * 消费美颜
     */
    interface ConsumeBeautyView extends BaseView{
        /**
         * Success carries only the request, because ConsumeBeautyPresenterImpl ignores the
         * response body. Failure also carries the request.
         */
        void onConsumeBeautySuccess(ConsumeBeautyRequestBean request);
        void onConsumeBeautyFailure(int errorCode, String errorMessage, ConsumeBeautyRequestBean request);
    }

    interface ConsumeBeautyPresenter extends IPresenter<ConsumeBeautyView>{
        void consumeBeauty(ConsumeBeautyRequestBean request);
    }

    interface ConsumePackView extends BaseView{
        /**
         * On success, ConsumePackPresenterImpl hands back the pack given to consumePack. Failure
         * carries neither the request nor the pack, so a view that consumes several packs must
         * track for itself which one failed.
         */
        void onConsumePackSuccess(ConsumePackRequestBean request, MyPackBean pack);
        void onConsumePackFailure(int errorCode, String errorMessage);
    }

    interface ConsumePackPresenter extends IPresenter<ConsumePackView>{
        void consumePack(ConsumePackRequestBean request, MyPackBean pack);
    }

    /**
     * 道具（美颜）详情。
     */
    interface GetBeautyShowView extends BaseView{
        void onGetBeautyShowSuccess(BeautyShowResponseBean bean);
        void onGetBeautyShowFailure(int errorCode, String errorMessage);
    }

    interface GetBeautyShowPresenter extends IPresenter<GetBeautyShowView> {
        void getBeautyShow();
    }

    interface MyPackView extends BaseView{
        void onGetMyPackSuccess(List<MyPackBean> myPackBeans);
        void onGetMyPackFailure(int errorCode, String errorMessage);
    }

    interface MyPackPresenter extends IPresenter<MyPackView>{
        void getMyPackList();
    }

    /**
     * 购买VIP配置
     */
    interface GetVipConfigView extends BaseView{
        void onGetVipConfigSuccess(VipConfigBean bean);
        void onGetVipConfigFailure(int errorCode, String errorMessage);
    }

    interface GetVipConfigPresenter extends IPresenter<GetVipConfigView>{
        void getVipConfig();
    }

    /**
     * 购买钻石相关
     */
    interface GetDiamondConfigView extends BaseView{
        void onGetDiamondConfigSuccess(DiamondConfigBean bean);
        void onGetDiamondConfigFailure(int errorCode, String errorMessage);
    }

    interface GetDiamondConfigPresenter extends IPresenter<GetDiamondConfigView>{
        void getDiamondConfig();
    }

    /**
     * 微信/支付宝购买钻石、套餐相关
     */
    interface PayView extends BaseView{
        /**
         * Two separate booking flows share this view, so an implementing view must supply all four
         * callbacks even if it books through only one channel.
         */
        void onWechatBookingSuccess(WechatBookingResponseBean bean);
        void onWechatBookingFailure(int errorCode, String errorMessage);
        void onAlipayBookingSuccess(AlipayBookingResponseBean bean);
        void onAlipayBookingFailure(int errorCode, String errorMessage);
    }

    interface PayPresenter extends IPresenter<PayView>{
        void wechatBooking(WechatBookingRequestBean requestBean);
        void alipayBooking(AlipayBookingRequestBean requestBean);
    }

    /**
     * 礼物单子相关
     */
    interface GetGiftListView extends BaseView{
        void onGetGiftListSuccess(List<ZhiLiaoGiftBean> bean);
        void onGetGiftListFailure(int errorCode, String errorMessage);
    }

    interface GetGiftListPresenter extends IPresenter<GetGiftListView>{
        void getGiftList();
    }

    /**
     *获取用户详情
     */
    interface UserDetailView extends BaseView{
        void onGetUserDetailSuccess(UserDetailBean bean);
        void onGetUserDetailFailure(int errorCode, String errorMessage);
    }

    interface UserDetailPresenter extends IPresenter<UserDetailView>{
        /**
         * These four ways of looking up a user all report to the same two callbacks on
         * UserDetailView. The callbacks carry no marker of which lookup was used.
         */
        void getUserDetailByImId(long imId);
        void getUserDetailByYxId(String fid);
        void getUserDetailByImId(long imId, String yxId);
        void getUserDetailByUid(long Uid);
    }

    /**
     * 上报话单相关
     */
    interface UploadCallResultView extends BaseView{
        void onUploadCallResultSuccess();
        void onUploadCallResultFailure(int errorCode, String errorMessage);
    }

    interface UploadCallResultPresenter extends IPresenter<UploadCallResultView>{
        /**
         * The friend flag, the start and end times and the call type are sent as given. Success
         * carries no data back.
         */
        void uploadCallResult(boolean isFriend,long startTime,long endTime,int callType);
    }

    /**
     * 我的页面
     */
    interface MineView extends BaseView{
        void onLoadMineDataSuccess(MineResponseBean bean);
        void onLoadMineDataFailed(int errorCode, String errorMessage);
    }

    interface MinePresenter extends IPresenter<MineView>{
        void loadMineData();
    }

    /**
     * 五子棋相关
     */
    interface GameConsumeView extends BaseView{
        /**
         * Success carries no data, because GameConsumePresenterImpl ignores the response body.
         */
        void onGameConsumeSuccess();
        void onGameConsumeFailure(int errorCode, String errorMessage);
    }

    interface GameConsumePresenter extends IPresenter<GameConsumeView>{
        void gameConsume();
    }

    interface ReportGameResultView extends BaseView{
        void onReportGameResultSuccess();
        void onReportGameResultFailure(int errorCode, String errorMessage);
    }

    interface ReportGameResultPresenter extends IPresenter<ReportGameResultView>{
        /**
         * isWin is the only input, and neither callback reports any game data.
         */
        void reportGameResult(boolean isWin);
    }

    interface CreateGameView extends BaseView{
        void onCreateGameSuccess(CreateGameResBean data);
        void onCreateGameFailure(int errorCode, String errorMessage);
    }

    interface CreateGamePresenter extends IPresenter<CreateGameView>{
        /**
         * The request bean goes to the server, and the created game comes back through
         * onCreateGameSuccess.
         */
        void createGame(CreateGameReqBean gameReqBean);
    }

    interface SendNormalQuestionView extends BaseView{
        void onSendNormalQuestionSuccess(NormalQuestionResponseBean responseBean);
        void onSendNormalQuestionFailure(int errorCode, String errorMessage);
    }

    interface SendNormalQuestionPresenter extends IPresenter<SendNormalQuestionView>{
        void sendNormalQuestion(long count, int consumptionType);
    }

    interface GetAvChat2TokenView extends BaseView{
        /**
         * These generic names belong to the token request. GetAvChat2TokenPresenterImpl passes the
         * response bean to onGetSuccess unchanged.
         */
        void onGetSuccess(AvChatTokenResponseBean responseBean);
        void onGetFailure(int errorCode, String errorMessage);
    }

    interface GetAvChat2TokenPresenter extends IPresenter<GetAvChat2TokenView>{
        void getToken();
    }

}
