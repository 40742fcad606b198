/*
 * Asks the server to send a code to a phone number for a given codeType, and returns the
 * SendCodeBean, or the error code and message, to the attached SendCodeView. The request chain
 * matches the other presenters, except that the error path differs, as noted at its override.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SendCodeBean;
import com.yz.zl.contract.AppContract;

public class SendCodePresenterImpl extends BasePresenter<AppContract.SendCodeView> implements AppContract.SendCodePresenter {
    @Override
    public void sendCode(String phone, int codeType) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // phone and codeType are passed through without any check in this method.
        service.sendCode(phone,codeType)
                .compose(new RemoteTransformer<SendCodeBean>(getContext()))
                .compose(new LifeCycleTransformer<SendCodeBean>(getView()))
                .subscribe(new ToastObserver<SendCodeBean>(getContext()) {
                    @Override
                    public void onCatchNext(SendCodeBean result) throws Exception {
                        // The SendCodeBean is handed over as received and is not stored.
                        getView().onSendCodeSuccess(result);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // This onError does not call super.onError, so ToastObserver's own error
                        // handling does not run here and only the view's failure callback does.
                        getView().onSendCodeFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
