/*
 * Serves the message view with two requests: loading a gift list for an actor, and sending several
 * gift entries merged into one send-gift request. Both go through ServiceFactory,
 * RemoteTransformer and LifeCycleTransformer and report to the attached MessageView. For the
 * merged send, the reply's sendCode picks one of three view callbacks.
 */
package com.yz.live.basicres.presenter;

import com.normelio.ui.contract.NimApiContract;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.NimGiftResponse;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftRequestBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenterImpl extends BasePresenter<NimApiContract.MessageView> implements NimApiContract.MessagePresenter {
    @Override
    public void getNimGiftList(long actorId) {
        ServiceFactory.create(CommonApiService.class)
                .getNimGiftList(actorId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NimGiftResponse>() {

                    @Override
                    public void onData(NimGiftResponse giftNimResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The only handling on failure is ToastObserver's default, since
                        // onApiError is not overridden.
                        getView().onGetNimGiftListSuccess(giftNimResponse);
                    }
                });
    }

    /**
     * 发送合并礼物的接口
     */

    @Override
    public void sendMergeGift(SendGiftBean sendGiftBean, List<SendGiftBean> list) {
        // Each merged entry's gift number is parsed to a long in list order; entries with gift
        // numbers "1" and "10" give [1, 10].
        List<Long> batteryTypeList = new ArrayList<>();
        for (SendGiftBean sendGiftBean2 : list) {
            batteryTypeList.add(Long.valueOf(FormatUtils.parseLong(sendGiftBean2.getGiftNumber())));
        }
        // The parsed list is stored on the leading bean and then read back from it when the
        // request is built.
        sendGiftBean.setBatteryTypeList(batteryTypeList);

        // The leading bean supplies the gift, user, actor and count fields, and its actor id fills
        // two argument slots; the constants 2, 0 and null go straight into the constructor.
        SendGiftRequestBean request = new SendGiftRequestBean(sendGiftBean.getGiftId(), sendGiftBean.getUserId(),
                sendGiftBean.getActorId(), sendGiftBean.getGiftNumber(), sendGiftBean
                .getActorId(), sendGiftBean.getPassVerify(), 2, sendGiftBean.getBatteryTypeList(),
                0, null);
        ServiceFactory.create(CommonApiService.class)
                .sendGift(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<SendGiftResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // On an API error the leading bean is returned to the view so it can tell
                        // which send failed.
                        getView().onSendMergeGiftFailed(sendGiftBean);
                    }

                    @Override
                    public void onData(SendGiftResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // sendCode 0 passes the leading bean and the whole list back; sendCode 2
                        // uses the balance callback; any other code, or a null reply, counts as
                        // failure and also shows a fixed toast.
                        if (data != null && data.getSendCode() == 0) {//success
                            getView().onSendMergeGift(sendGiftBean, list);
                        } else if (data != null && data.getSendCode() == 2) {//余额不足
                            getView().onSendMergeGiftFailedBalanceNotEnough();
                        } else {
                            getView().onSendMergeGiftFailed(sendGiftBean);
                            ToastUtils.show("发送礼物失败");
                        }
                    }
                });
    }
}
