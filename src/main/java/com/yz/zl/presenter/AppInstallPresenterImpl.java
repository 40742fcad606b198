/*
 * Reports an app install to the server and tells the AppInstallView whether it succeeded; the
 * response body is ignored.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

/**
 * APP安装上报
 */
public class AppInstallPresenterImpl extends BasePresenter<AppContract.AppInstallView> implements AppContract.AppInstallPresenter {

    @Override
    public void appInstall() {
        // Only RemoteTransformer is composed here; unlike most presenters in this package, no
        // LifeCycleTransformer is tied to the view.
        ServiceFactory.create(AppApiService.class)
                .appInstall()
                .compose(new RemoteTransformer<>(getContext()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onAppInstallSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called, so the view's failure callback is the only
                        // error handling.
                        getView().onAppInstallFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
