/*
 * Requests room entry for a room and user. The call is retried according to RetryFunction before
 * the result is unwrapped, and the view receives either the entry bean or the error message.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.EnterRoomBean;
import com.yz.live.livecp.bean.EnterRoomRequestBean;
import com.yz.live.livecp.contract.LiveApiContract;

/**
 * 进入直播间处理
 */
public class EnterRoomPresenterImpl extends BasePresenter<LiveApiContract.EnterRoomView> implements LiveApiContract.EnterRoomPresenter {
    @Override
    public void enterRoom(String rRoomId, String rUid) {
        EnterRoomRequestBean requestBean = new EnterRoomRequestBean(rRoomId, rUid);
        // retryWhen is placed on the raw call before RemoteTransformer, so retries resubscribe to
        // the network request itself. Errors raised later by RemoteTransformer are not retried.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .enterRoom(requestBean)
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<EnterRoomBean>())
                .compose(new LifeCycleTransformer<>(getView(),true))
                .subscribe(new ToastObserver<EnterRoomBean>() {
                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        // No super call is made, so only the view's failure callback runs,
                        // carrying the exception's message field.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onEnterRoomFail(remoteErrorException.message);
                    }

                    @Override
                    public void onData(EnterRoomBean responseBean) throws Exception {
                        // The result may arrive after the user has left the screen; a detached
                        // view is skipped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onEnterRoom(responseBean);
                    }
                });
    }
}
