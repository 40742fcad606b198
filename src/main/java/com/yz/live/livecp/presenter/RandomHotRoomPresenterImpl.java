/*
 * Asks LiveApiService for a random hot room and hands either the result or a failure signal to
 * LiveApiContract.RandomHotRoomView.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.RandomLiveResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class RandomHotRoomPresenterImpl extends BasePresenter<LiveApiContract.RandomHotRoomView>
        implements LiveApiContract.RandomHotRoomPresenter {

    @Override
    public void getRandomHotRoom() {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getRandomHotRoom()
                .compose(new RemoteTransformer<RandomLiveResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(),true))
                .subscribe(new ToastObserver<RandomLiveResponseBean>() {
                    @Override
                    public void onData(RandomLiveResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRandomHotRoomSuccess(data);
                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        // The ToastObserver's own error handling runs before the view hears
                        // onGetRandomHotRoomFailure. A detached view gets nothing.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRandomHotRoomFailure();
                    }

                });
    }
}
