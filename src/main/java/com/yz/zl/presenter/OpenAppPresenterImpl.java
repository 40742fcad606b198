/*
 * Reports an app-open event of a given type to the common service and tells OpenAppView whether
 * the call succeeded. The response is typed as Object, and its value is not passed on.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class OpenAppPresenterImpl extends BasePresenter<AppContract.OpenAppView> implements AppContract.OpenAppPresenter {

    /**
     * type goes to openApp as given; on success the view is only notified, with no payload, that a
     * value arrived.
     */
    @Override
    public void openApp(int  type) {
        ServiceFactory.createCommonService(AppApiService.class)
                .openApp(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<Object>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object response) throws Exception {
                        getView().onOpenAppSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // This override does not call super.onError, so ToastObserver's own error
                        // handling is skipped and only the view's failure callback runs.
                        getView().onOpenAppFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
