/*
 * Asks the server for an automatic greeting and reports success, or the error code and message, to
 * the AutoSayHelloView.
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
 * 自动打招呼
 */
public class AutoSayHelloPresenterImpl extends BasePresenter<AppContract.AutoSayHelloView> implements AppContract.AutoSayHelloPresenter {

    @Override
    public void autoSayHello() {
        // The observer is typed Void, and only RemoteTransformer is composed, with no
        // LifeCycleTransformer for the view.
        ServiceFactory.create(AppApiService.class)
                .autoSayHello()
                .compose(new RemoteTransformer<>(getContext()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is skipped, so the view's failure callback is the only
                        // error handling here.
                        getView().onAutoSayHelloFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onAutoSayHelloSuccess();
                    }
                });
    }
}
