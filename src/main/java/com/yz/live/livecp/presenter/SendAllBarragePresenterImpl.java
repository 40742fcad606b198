/*
 * Sends an all-room barrage message and applies the result on the client. When the send code is 0,
 * it updates the stored diamond and charge-coin balances, posts a BackpackPropCountChangeEvent on
 * the EventBus, and then hands the view a bean holding only the sent text. A non-zero code shows
 * the server message instead, with no view callback. An API error tells the view that the send
 * failed. Both view callbacks carry the request's backpack flag.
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
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.SendAllBarrageRequestBean;
import com.yz.live.livecp.bean.SendAllBarrageResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import org.greenrobot.eventbus.EventBus;

public class SendAllBarragePresenterImpl extends BasePresenter<LiveApiContract.SendAllBarrageView>
        implements LiveApiContract.SendAllBarragePresenter {

    @Override
    public void sendAllBarrage(final SendAllBarrageRequestBean request) {
        YzLogUtils.logMessage("请求" + request.toString());
        ServiceFactory.getDefaultService(LiveApiService.class)
                .sendAllBarrage(request)
                .compose(new RemoteTransformer<SendAllBarrageResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<SendAllBarrageResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        YzLogUtils.logMessage("服务器返回");
                        getView().onSendAllBarrageFail(request.isBackPackFlag());
                    }

                    @Override
                    public void onData(SendAllBarrageResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A response that reaches onData can still carry a non-zero sendCode. That
                        // case is handled as a refusal here rather than in onApiError.
                        if (data.getSendCode() == 0) {
                            // The balances are written before the view is told, so anything that
                            // reads UserManager or YzUserManager during onSendAllBarrage sees the
                            // new values.
                            UserManager.setDiamond(data.getDiamondBalance());
                            YzUserManager.setChargeCoinBalance(data.getNewBalance());
                            EventBus.getDefault().post(new BackpackPropCountChangeEvent(2, 1));
                            // The fresh bean carries only the message content from the request.
                            // The balances and code from the server bean are not passed on.
                            SendAllBarrageResponseBean barrageResponse =
                                    new SendAllBarrageResponseBean();
                            barrageResponse.setContent(request.getMsgContent());
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().onSendAllBarrage(barrageResponse, request.isBackPackFlag());
                        } else {
                            // An empty server message means nothing is shown and the stored count
                            // is left as it was.
                            if (!TextUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showShortText(data.getMessage());
                                // a non-zero send code resets the all-room barrage count
                                YzUserManager.putInt("key_barrage_count_all_room", 0);
                            }
                        }
                    }
                });
    }
}
