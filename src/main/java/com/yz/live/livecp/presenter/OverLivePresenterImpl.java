/*
 * Fetches the summary for a finished live session by its liveId and reports it to the
 * OverLiveView. Success passes the response bean to onGetOverLiveInfoSuccess, and an API error
 * calls onGetOverLiveInfoFailure after the base observer handles it.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.OverLiveResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class OverLivePresenterImpl extends BasePresenter<LiveApiContract.OverLiveView> implements LiveApiContract.OverLivePresenter {

    @Override
    public void getOverLiveInfo(long liveId) {
        // liveId is sent as given; no range check is done here, so zero or negative ids go to the
        // server as is.
        ServiceFactory.getDefaultService(LiveApiService.class).getOverLiveInfo(liveId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<OverLiveResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Runs only while attached, so a detached view misses the failure callback
                        // and gets only the base observer's handling.
                        getView().onGetOverLiveInfoFailure();
                    }

                    @Override
                    public void onData(OverLiveResponseBean overLiveBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The bean is passed without a null check, unlike the lucky-gift and noble
                        // presenters.
                        getView().onGetOverLiveInfoSuccess(overLiveBean);
                    }
                });
    }
}
