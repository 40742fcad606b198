/*
 * Sends youth-mode password requests to the remote API and reports each outcome to the attached
 * YouthPasswordView. Both methods get the default LiveApiService, run the call through
 * RemoteTransformer and subscribe a ToastObserver whose onData and onApiError map to the view's
 * success and failure callbacks. Every callback checks isViewAttached first, so a reply that
 * arrives after the view has detached is dropped.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.contract.LiveApiContract;

public class YouthPasswordPresenter extends BasePresenter<LiveApiContract.YouthPasswordView> {


    /**
     * Unlike setPassword, this error override does not call super.onApiError, so an API error only
     * triggers onCheckPasswordFailed.
     */
    public void checkPassword(String code) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .checkYouthPassword(code)
                .compose(new RemoteTransformer<>())
                .subscribe(new ToastObserver<NoDataResponse>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        if (isViewAttached()) {
                            getView().onCheckPasswordFailed();
                        }
                    }

                    @Override
                    public void onData(NoDataResponse response) throws Exception {
                        if (isViewAttached()) {
                            getView().onCheckPasswordSuccess();
                        }
                    }
                });

    }

    public void setPassword(String password) {

        ServiceFactory.getDefaultService(LiveApiService.class)
                .setYouthPassword(password)
                .compose(new RemoteTransformer<>())
                .subscribe(new ToastObserver<NoDataResponse>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // super.onApiError runs before the view callback, so ToastObserver's own
                        // error handling still applies to a failed set.
                        super.onApiError(e);
                        if (isViewAttached()) {
                            getView().onSetPasswordFailed();
                        }
                    }

                    @Override
                    public void onData(NoDataResponse response) throws Exception {
                        if (isViewAttached()) {
                            getView().onSetPasswordSuccess();
                        }
                    }
                });

    }
}
