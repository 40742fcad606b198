/*
 * Submits a problem report for an exception id with a problem type and returns the server's
 * NormalQuestionResponseBean to the view. The call passes through RemoteTransformer with the
 * context, then LifeCycleTransformer with the view, before a ToastObserver subscribes.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.NormalQuestionResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class SendNormalQuestionPresenterImpl extends BasePresenter<CommonContact.SendNormalQuestionView> implements CommonContact.SendNormalQuestionPresenter {
    @Override
    public void sendNormalQuestion(long exceptionId, int problemType) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .sendNormalQuestion(exceptionId, problemType)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NormalQuestionResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(NormalQuestionResponseBean responseBean) throws Exception {
                        getView().onSendNormalQuestionSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // super.onError runs before the view callback, so ToastObserver's handling
                        // comes first.
                        getView().onSendNormalQuestionFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
