/*
 * Sends one barrage message to the live API and reports the outcome to the attached view. The call
 * runs through RemoteTransformer and then a LifeCycleTransformer built from the current view. A
 * ToastObserver receives the result. On success it replaces the cached diamond and charge-coin
 * balances and posts a BackpackPropCountChangeEvent on the default EventBus before notifying the
 * view. Both callbacks do nothing once the view has detached.
 */
package com.yz.live.livecp.presenter;

import android.text.TextUtils;

import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.event.BackpackPropCountChangeEvent;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.SendBarrageRequestBean;
import com.yz.live.livecp.bean.SendBarrageResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import org.greenrobot.eventbus.EventBus;

public class SendBarragePresenterImpl extends BasePresenter<LiveApiContract.SendBarrageView> implements LiveApiContract.SendBarragePresenter {
    @Override
    public void sendBarrage(SendBarrageRequestBean sendBarRequest) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendBarrage(sendBarRequest)
                .compose(new RemoteTransformer<SendBarrageResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SendBarrageResponseBean>() {
                    @Override
                    public void onData(SendBarrageResponseBean response) throws Exception {
                        // The response can arrive after the room screen is gone, so stop here
                        // rather than touch a missing view.
                        if(!isViewAttached()){
                            return;
                        }
                        // Any non-zero send code is a refusal. The server message is toasted and
                        // the per-room barrage count is reset to 0. If the message is empty,
                        // neither the toast nor the reset happens.
                        if (response.getSendCode() != 0) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showShortText(response.getMessage());

                                YzUserManager.putInt("key_barrage_count_room", 0);
                            }
                            return;
                        }
                        // Balances are overwritten with the server's values only when the code is
                        // 0.
                        UserManager.setDiamond(response.getDiamondBalance());
                        YzUserManager.setChargeCoinBalance(response.getNewBalance());

                        EventBus.getDefault().post(new BackpackPropCountChangeEvent(1, 1));

                        // The view gets a new bean that carries only the text from the request,
                        // plus the request's backpack flag.
                        SendBarrageResponseBean sendBarrageResponseBean = new SendBarrageResponseBean();
                        sendBarrageResponseBean.setContent(sendBarRequest.getContent());
                        getView().onSendBarrage(sendBarrageResponseBean, sendBarRequest.isBackPackFlag());
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if(!isViewAttached()){
                            return;
                        }
                        // The failure callback passes the same backpack flag, so the view can tell
                        // which kind of send failed.
                        getView().onSendBarrageFail(sendBarRequest.isBackPackFlag());
                    }
                });
    }
}
