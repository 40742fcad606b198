/*
 * Sends one heartbeat for a private room and reports the server reply to the HeartBeatView. The
 * room id is wrapped in a HearBeatRequestBean and sent through RemoteTransformer and a
 * LifeCycleTransformer built with true. A ToastObserver routes errors to onHeartBeatFailed and
 * replies to onHeartBeatSuccess. Each call sends exactly one request and schedules nothing itself.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.HearBeatRequestBean;
import com.yz.live.livecp.bean.HeartBeatResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class HeartBeatPresenterImpl extends BasePresenter<LiveApiContract.HeartBeatView>
        implements LiveApiContract.HeartBeatPresenter {

    @Override
    public void heartBeat(String privateRoomId) {
        // A new bean is built on each call from the room id alone.
        HearBeatRequestBean requestBean = new HearBeatRequestBean(privateRoomId);

        ServiceFactory.getDefaultService(LiveApiService.class)
                .heartBeat(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<HeartBeatResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // super.onApiError always runs; the view is told of the failure only while
                        // attached.
                        if(isViewAttached()) {
                            getView().onHeartBeatFailed();
                        }
                    }

                    @Override
                    public void onData(HeartBeatResponseBean data) throws Exception {
                        // The reply bean is forwarded unchanged.
                        if(isViewAttached()) {
                            getView().onHeartBeatSuccess(data);
                        }
                    }
                });
    }
}
