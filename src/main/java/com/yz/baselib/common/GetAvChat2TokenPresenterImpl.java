/*
 * Fetches a token through the getAvChat2Token service call and hands the AvChatTokenResponseBean,
 * or the error code and message, to GetAvChat2TokenView.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.AvChatTokenResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class GetAvChat2TokenPresenterImpl extends BasePresenter<CommonContact.GetAvChat2TokenView> implements CommonContact.GetAvChat2TokenPresenter {
    @Override
    public void getToken() {
        // No arguments are sent. The result passes through the remote transformer with the
        // context, then through the lifecycle transformer bound to the view.
        ServiceFactory.create(CommonApiService.class)
                .getAvChat2Token()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AvChatTokenResponseBean>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // ToastObserver's own error handling runs first, then the view's generic
                        // failure callback.
                        super.onError(e);
                        getView().onGetFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(AvChatTokenResponseBean avChatTokenResponseBean) throws Exception {
                        // The response bean is forwarded unchanged, and any checks on the token
                        // are left to the view.
                        getView().onGetSuccess(avChatTokenResponseBean);
                    }
                });
    }
}
