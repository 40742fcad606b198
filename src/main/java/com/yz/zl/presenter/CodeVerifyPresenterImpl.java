/*
 * Sends a phone number and verification code to the server and, when the server accepts them,
 * returns the same pair to the view. The reply body is ignored; reaching onCatchNext is the
 * success signal. Failures go to onCodeVerifyFailure after the base observer's error handling.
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

public class CodeVerifyPresenterImpl extends BasePresenter<AppContract.CodeVerifyView> implements AppContract.CodeVerifyPresenter {

    @Override
    public void codeVerify(final String phone, final String code) {
        ServiceFactory.createCommonService(AppApiService.class)
                .codeVerify(phone, code)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onCodeVerifySuccess(phone, code);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onCodeVerifyFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
