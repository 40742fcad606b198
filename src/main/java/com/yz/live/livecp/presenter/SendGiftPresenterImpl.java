/*
 * Sends gifts for one live room and keeps a GiftController in step with each request's result.
 * Gifts enter through addGift and queue inside the controller. When the controller calls
 * doMergeTask on giftInterface, the basket is drained twice, first with merge=true and then with
 * merge=false. Each drained batch is grouped by GiftSortUtils, and each group goes out through
 * sendMergeGfit or sendBackpackMergeGfit. Those methods mark the gifts as sent, post the request
 * and report SUCCESS or FAIL back to the controller and the view. roomId, liveType and secretFlag
 * are shared by every request and by the controller. The presenter also sends one-off requests for
 * a one-money gift, experience and noble cards, and combo broadcasts.
 */
package com.yz.live.livecp.presenter;

import com.yz.baselib.base.UserManager;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.MyMultiAnchorGiftBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftRequestBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.SendBackpackGiftResponseBean;
import com.yz.live.livecp.bean.SendBubblesGiftBroadcastResponseBean;
import com.yz.live.livecp.bean.UseNobleCardApiBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.utils.gift.GiftBasket;
import com.yz.live.livecp.utils.gift.GiftController;
import com.yz.live.livecp.utils.gift.GiftResultBean;
import com.yz.live.livecp.utils.gift.GiftSortUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pb_msg_live_room.LiveRoom;

public class SendGiftPresenterImpl extends BasePresenter<LiveApiContract.SendGiftView> implements LiveApiContract.SendGiftPresenter {

    /**
     * Built in the constructor from giftInterface and this room's settings. detachView releases
     * it.
     */
    public final GiftController giftController;
    /**
     * Room id used as the actor id of several requests and as the room id of all gift requests. It
     * is public and not final, so it can change after the controller was created with the old
     * value.
     */
    public String roomId;
    public final LiveType liveType;

    /**
     * Callback the controller uses to flush a basket. This field initializer runs before the
     * constructor body, so the interface already exists when the controller is built.
     */
    public GiftController.GiftInterface giftInterface = new GiftController.GiftInterface() {
        @Override
        public void doMergeTask(GiftBasket giftBasket) {
            try {
                if (giftBasket == null) {
                    return;
                }


                // With no view attached, requests go out with gift source 1.
                int giftSource = 1;
                if (getView() != null) {
                    giftSource = getView().getGiftSource();
                }
                // Batches drained with merge=true go to the regular send endpoint first. Then
                // batches drained with merge=false go to the backpack endpoint.
                sendGiftsFromBasket(giftSource, giftBasket, true);
                sendGiftsFromBasket(giftSource, giftBasket, false);

            } catch (InterruptedException e) {
                // An interrupt while draining is logged and swallowed. If it happens in the first
                // drain, the second drain does not run.
                LiveRoomLogger.logException(e);
            }
        }

        private void sendGiftsFromBasket(int giftSource, GiftBasket giftBasket, boolean merge) throws InterruptedException {
            // Removes the gifts of the requested kind from the basket. A null or empty result
            // means there is nothing to send.
            List<SendGiftBean> giftsToBackSend = giftBasket.drainGifts(merge);
            if (giftsToBackSend == null || giftsToBackSend.size() == 0) {
                return;
            }

            // Groups the drained gifts into a map of groups. Each group holds one merged gift and
            // the list of original gifts it stands for. One request is sent per group.
            Map<String, GiftSortUtils.RealSendGiftBean> realSendGiftBeans = GiftSortUtils.groupGifts(giftsToBackSend);

            LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，排序后，送礼的队列" + YzUserManager.gson.toJson(realSendGiftBeans));
            for (String index : realSendGiftBeans.keySet()) {
                GiftSortUtils.RealSendGiftBean realSendGiftBean = realSendGiftBeans.get(index);
                // A null group is logged and skipped, so the remaining groups are still sent.
                if (realSendGiftBean == null) {
                    LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，当前结果为空???what" + index);
                    continue;
                }
                if (merge) {
                    sendMergeGfit(giftSource, realSendGiftBean.getMergedGift(), realSendGiftBean.getGifts());
                } else {
                    sendBackpackMergeGfit(giftSource, realSendGiftBean.getMergedGift(), realSendGiftBean.getGifts());
                }
            }
        }
    };

    /**
     * Passed unchanged into every gift and backpack request and into the controller. The
     * two-argument constructor sets it to 0.
     */
    public final int secretFlag;

    public SendGiftPresenterImpl(String roomId, LiveType liveType) {
        this(roomId, liveType, 0);
    }

    public SendGiftPresenterImpl(String roomId, LiveType liveType, int secretFlag) {
        this.roomId = roomId;
        this.liveType = liveType;
        this.secretFlag = secretFlag;
        // The controller keeps the same roomId, liveType and secretFlag that this presenter puts
        // into its requests.
        giftController = new GiftController(giftInterface, roomId, liveType, secretFlag);
        // The listener forwards the controller's needs to the view. The two getters return null
        // while no view is attached, so the controller must accept null.
        giftController.setListener(new GiftController.ControllerListener() {
            @Override
            public void addSelfActionMsg(LiveRoom.RoomAction action) {
                if (!isViewAttached()) {
                    return;
                }
                getView().addSelfGiftMessage(action);
            }

            @Override
            public void checkSendBroadcast(GiftBean giftBean) {
                if (!isViewAttached()) {
                    return;
                }
                getView().checkSendBroadcast(giftBean);
            }

            @Override
            public String getFansCardName() {
                if (!isViewAttached()) {
                    return null;
                }
                return getView().getFansCardName();
            }

            @Override
            public LiveRoom.UserProp getUserProp() {
                if (!isViewAttached()) {
                    return null;
                }
                return getView().getUserProp();
            }
        });
    }

    /**
     * 发送连击礼物
     *
     * @param gift 赠送礼物Bean,包括礼物id,个数,接收者id
     */
    @Override
    public void addGift(SendGiftBean gift, boolean peekFlag) {
        try {
            // The controller gets a clone, not the caller's bean. If cloning is unsupported, the
            // gift is dropped after its stack trace is printed.
            giftController.addGift(gift.clone(), peekFlag);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachView() {
        // The order matters: the view checks for unsent messages while it is still attached, then
        // the controller is released, then the base class detaches the view.
        getView().checkHasNoSendMessage();
        giftController.release();
        super.detachView();
    }

    public void handleGiftEnd(GiftBean giftData) {
        // Only gift-end events from the current user that carry a non-empty serial-number list
        // reach the controller, and a clone is passed on.
        if (giftData.getUserId() == YzUserManager.getUid()) {
            if (giftData.getSnList() == null || giftData.getSnList().size() == 0) {
                return;
            }
            try {
                giftController.onGiftEnd((GiftBean) giftData.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the one-money super gift from the current user to this room with count "1". The
     * diamond value goes in the argument slot that sendMergeGfit fills with the gift source. No
     * secret flag is set.
     */
    public void sendOneMoneyGift(int diamond) {
        SendGiftRequestBean giftBean = new SendGiftRequestBean(GiftUtils.SuperGift.ONE_MONEY_GIFT.getId(),
                YzUserManager.getUid() + "", roomId, "1",
                roomId, null, diamond, null, liveType.getType(), null);

        ServiceFactory.getDefaultService(CommonApiService.class)
                .sendGift(giftBean)
                .compose(new RemoteTransformer<SendGiftResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<SendGiftResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onData(SendGiftResponseBean sendGiftResponseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (sendGiftResponseBean == null) {
                            return;
                        }
                        // Only the charge-coin balance and the gained experience are applied here.
                        // The diamond balance is left unchanged.
                        YzUserManager.setChargeCoinBalance(sendGiftResponseBean.getNewBalance());

                        getView().addExp(sendGiftResponseBean.getAddExpValue());
                    }
                });
    }

    /**
     * Uses one item of goods id 14 on this room's actor. Success shows a toast and notifies the
     * view. Failures are left to ToastObserver.
     */
    public void useExpCard() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "14");
        params.put("actorId", roomId);
        params.put("qty", "1");
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendExpCard(params)
                .compose(new RemoteTransformer<BaseResponse.ErrorResponse>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseResponse.ErrorResponse>() {
                    @Override
                    public void onData(BaseResponse.ErrorResponse errorResponse) throws Exception {
                        ToastUtils.showShortText("经验道具卡使用成功");
                        getView().onUseExpCardSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void useNobleCard(int bodyId) {

        Map<String, String> params = new HashMap<>(2);
        params.put("id", String.valueOf(bodyId));
        params.put("roomId", roomId);

        ServiceFactory.getDefaultService(LiveApiService.class)
                .useNobleCard(params)
                .compose(new RemoteTransformer<UseNobleCardApiBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UseNobleCardApiBean>() {
                    @Override
                    public void onData(UseNobleCardApiBean useNobleCardApiBean) throws Exception {
                        // Flag 0 means the card was applied. The cached user info gets the new
                        // nobility id, the trial flag and the end time, and is saved before the
                        // view is told. Flags 1 and 2 get their own toasts. Any other flag gets a
                        // generic error toast.
                        if (useNobleCardApiBean.getFlag() == 0) {
                            ToastUtils.showShortText("贵族体验卡使用成功");
                            UserInfo userInfo = YzUserManager.getUserInfo();
                            userInfo.setNobilityId(useNobleCardApiBean.getNobilityId());
                            userInfo.setNobilityTrialFlag(true);
                            userInfo.setNobilityEndTime(useNobleCardApiBean.getEndTime());
                            YzUserManager.saveUserInfo(userInfo);

                            getView().onUseNobleCardSuccess(useNobleCardApiBean.getNobilityId(), useNobleCardApiBean.getRewards());
                        } else if (useNobleCardApiBean.getFlag() == 1) {
                            ToastUtils.showShortText("体验卡数量不足");
                        } else if (useNobleCardApiBean.getFlag() == 2) {
                            ToastUtils.showShortText("无法同时使用不同种类的贵族体验卡");
                        } else {
                            ToastUtils.showShortText("系统异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void sendMergeGfit(int source, final SendGiftBean sendGiftBean, final List<SendGiftBean> mergeGiftList) {
        // The gifts are marked as sent on the controller before the request starts. Every outcome
        // below then reports back to the controller for the same list.
        giftController.sendGift(mergeGiftList);
        List<Long> batteryTypeList = new ArrayList<>();
        // Each original gift's count becomes one entry, in list order. For example, gifts with
        // counts "1", "10" and "1" give [1, 10, 1].
        for (SendGiftBean mergeGift : mergeGiftList) {
            batteryTypeList.add(FormatUtils.parseLong(mergeGift.getGiftNumber()));
        }
        sendGiftBean.setBatteryTypeList(batteryTypeList);
        SendGiftRequestBean requestBean;
        // A negative actor id in a party room means the gift goes to several users. The actor
        // field then takes roomId, and the recipient ids are read from sendToUsers. Each entry
        // there must be a MyMultiAnchorGiftBean, or the cast fails.
        if (FormatUtils.parseLong(sendGiftBean.getActorId()) < 0 && liveType == LiveType.LIVE_PARTY) {
            //是发给多个用户的
            List<Long> sendToUserIds = new ArrayList<>();
            for (int k = 0; k < sendGiftBean.getSendToUsers().size(); k++) {
                sendToUserIds.add(((MyMultiAnchorGiftBean) sendGiftBean.getSendToUsers().get(k)).getUserId());
            }
            requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), roomId,
                    sendGiftBean.getGiftNumber(), roomId, sendGiftBean.getPassVerify(), source, batteryTypeList, liveType.getType(), sendToUserIds);
        } else {
            requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), sendGiftBean.getActorId(),
                    sendGiftBean.getGiftNumber(), roomId, sendGiftBean.getPassVerify(), source, batteryTypeList, liveType.getType(), null);
        }
        requestBean.setSecretFlag(secretFlag);
        LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，排序后，送礼的真实请求" + YzUserManager.gson.toJson(requestBean));
        ServiceFactory.getDefaultService(CommonApiService.class)
                .sendGift(requestBean)
                .compose(new RemoteTransformer<SendGiftResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<SendGiftResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        // After detach, the controller is not told about the failure, and no view
                        // callback runs.
                        if (!isViewAttached()) {
                            return;
                        }
                        giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.FAIL, null);
                        LiveRoomLogger.getInstance().enqueueLog("发送礼物异常reason->" + e.message + ";roomID->" + roomId + ";userId->" + sendGiftBean.getUserId() + ";anchorID->" + sendGiftBean.getActorId());
                        getView().onSendMergeGiftFail(sendGiftBean);
                    }

                    @Override
                    public void onData(SendGiftResponseBean sendGiftResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (sendGiftResponse == null) {
                            return;
                        }
                        // Balances are applied before the send code is checked, so they update
                        // even when the send code reports a failure.
                        UserManager.setDiamond(sendGiftResponse.getDiamondBalance());
                        YzUserManager.setChargeCoinBalance(sendGiftResponse.getNewBalance());
                        // Code 0 is success, and only success passes the response to the
                        // controller. Code 2 calls onSendGiftFail. Any other code is logged,
                        // reported through onSendMergeGiftFail and toasted.
                        if (sendGiftResponse.getSendCode() == 0) {
                            if (sendGiftResponse.getLuckyBagResultVo() != null) {
                                LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，被添加送礼的数据--刚请求完" + YzUserManager.gson.toJson(sendGiftResponse.getLuckyBagResultVo()));
                            }
                            giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.SUCCESS, sendGiftResponse);
                            // Lucky-draw and lucky-bag results are copied only when present, so
                            // values already on the bean stay unless the server sends new ones.
                            if (sendGiftResponse.getLuckyWinInfo() != null) {
                                sendGiftBean.setLuckyWinInfo(sendGiftResponse.getLuckyWinInfo());
                            }
                            if (sendGiftResponse.getLuckyBagResultVo() != null) {
                                sendGiftBean.setLuckyBagResultVo(sendGiftResponse.getLuckyBagResultVo());
                            }
                            // PK value and version are copied onto the merged bean before it goes
                            // to the view with the gift list and the experience gained.
                            sendGiftBean.setPkValue(sendGiftResponse.getPkValue());
                            sendGiftBean.setVersion(sendGiftResponse.getVersion());
                            getView().onSendMergeGift(sendGiftBean, mergeGiftList, sendGiftResponse.getAddExpValue());
                        } else if (sendGiftResponse.getSendCode() == 2) {
                            giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.FAIL, null);
                            getView().onSendGiftFail();
                        } else {
                            giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.FAIL, null);
                            LiveRoomLogger.getInstance().enqueueLog("发送礼物失败reason->" + sendGiftResponse.getMessage() + ";roomID->" + roomId + ";userId->" + sendGiftBean.getUserId() + ";anchorID->" + sendGiftBean.getActorId());
                            HashMap<String, String> stringHashMap = new HashMap<String, String>();
                            stringHashMap.put("user_id", String.valueOf(YzUserManager.getUid()));
                            stringHashMap.put("anchor_id", roomId);
                            getView().onSendMergeGiftFail(sendGiftBean);
                            ToastUtils.showShortText("发送礼物失败");
                        }
                    }
                });
    }

    @Override
    public void sendBackpackMergeGfit(int source, final SendGiftBean sendGiftBean, final List<SendGiftBean> mergeGiftList) {
        giftController.sendGift(mergeGiftList);
        SendGiftRequestBean requestBean;
        // Same multi-recipient rule as in sendMergeGfit: a negative actor id in a party room sends
        // to every user in sendToUsers, with roomId as the actor.
        if (FormatUtils.parseLong(sendGiftBean.getActorId()) < 0 && liveType == LiveType.LIVE_PARTY) {
            //是发给多个用户的
            List<Long> sendToUserIds = new ArrayList<>();
            for (int k = 0; k < sendGiftBean.getSendToUsers().size(); k++) {
                sendToUserIds.add(((MyMultiAnchorGiftBean) sendGiftBean.getSendToUsers().get(k)).getUserId());
            }
            requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), roomId,
                    sendGiftBean.getGiftNumber(), roomId, sendGiftBean.getPassVerify(), source, liveType.getType(), sendToUserIds);
        } else {
            requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), sendGiftBean.getActorId(),
                    sendGiftBean.getGiftNumber(), roomId, sendGiftBean.getPassVerify(), source, liveType.getType(), null);
        }
        requestBean.setSecretFlag(secretFlag);
        LiveRoomLogger.getInstance().enqueueLog("送礼异常排查，排序后，送礼的真实请求" + YzUserManager.gson.toJson(requestBean));
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendBackpackGift(requestBean)
                .compose(new RemoteTransformer<SendBackpackGiftResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<SendBackpackGiftResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.FAIL, null);
                        LiveRoomLogger.getInstance().enqueueLog("发送背包礼物异常reason->" + e.message + ";roomID->" + roomId + ";userId->" + sendGiftBean.getUserId() + ";anchorID->" + sendGiftBean.getActorId());
                        ToastUtils.showShortText("网络状况不佳，背包礼物数量可能不准确，重新打开背包可获取最新礼物数量");
                    }

                    @Override
                    public void onData(SendBackpackGiftResponseBean sendGiftResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The send code is boxed, so it is checked for null first. A null code
                        // counts as a failure instead of throwing on unboxing.
                        if (sendGiftResponse.getSendCode() != null && sendGiftResponse.getSendCode() == 0) {
                            giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.SUCCESS, null);
                            sendGiftBean.setPkValue(sendGiftResponse.getPkValue());
                            // A backpack send reports 0 experience gained and passes no response
                            // to the controller.
                            getView().onSendMergeGift(sendGiftBean, mergeGiftList, 0L);

                        } else {
                            giftController.updateGiftState(mergeGiftList, GiftResultBean.RESULT.FAIL, null);
                            LiveRoomLogger.getInstance().enqueueLog("发送背包礼物失败reason->" + sendGiftResponse.getSendCode() + ";roomID->" + roomId + ";userId->" + sendGiftBean.getUserId() + ";anchorID->" + sendGiftBean.getActorId());
                            HashMap<String, String> stringHashMap = new HashMap<String, String>();
                            stringHashMap.put("user_id", String.valueOf(YzUserManager.getUid()));
                            stringHashMap.put("anchor_id", roomId);

                            // Any non-zero or null send code is logged with its value. The user is
                            // told that backpack counts may be stale and that reopening the
                            // backpack refreshes them.
                            ToastUtils.showShortText("送礼失败，背包礼物数量可能不准确，重新打开背包可获取最新礼物数量");
                        }
                    }
                });
    }

    @Override
    public void sendComboGiftBroadcast(SendGiftBean sendGiftBean) {
        SendGiftRequestBean requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), sendGiftBean.getActorId(),
                sendGiftBean.getGiftNumber(), roomId, null, liveType.getType());
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendComboGiftBroadcast(requestBean)
                .compose(new RemoteTransformer<SendBubblesGiftBroadcastResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<SendBubblesGiftBroadcastResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                    }

                    @Override
                    public void onData(SendBubblesGiftBroadcastResponseBean sendBubblesGiftBroadcastResponse) throws Exception {

                    }
                });
    }

    @Override
    public void sendComboGiftBroadcastWithNoLifeBind(SendGiftBean sendGiftBean) {
        SendGiftRequestBean requestBean = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(), sendGiftBean.getActorId(),
                sendGiftBean.getGiftNumber(), roomId, null, liveType.getType());
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendComboGiftBroadcast(requestBean)
                .flatMap(new Function<BaseResponse<SendBubblesGiftBroadcastResponseBean>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(BaseResponse<SendBubblesGiftBroadcastResponseBean> response) throws Exception {
                        return Observable.error(new Throwable());
                    }
                })
                .subscribe();
    }

}
