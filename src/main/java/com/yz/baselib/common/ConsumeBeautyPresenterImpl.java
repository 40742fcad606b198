/*
 * Sends a beauty-consume request to the server and reports the outcome to the attached
 * ConsumeBeautyView, handing back the original request on both paths.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.ConsumeBeautyRequestBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class ConsumeBeautyPresenterImpl extends BasePresenter<CommonContact.ConsumeBeautyView> implements CommonContact.ConsumeBeautyPresenter {

    public ConsumeBeautyPresenterImpl() {
    }

    @Override
    public void consumeBeauty(ConsumeBeautyRequestBean request) {
        // The result passes through RemoteTransformer with the presenter's context, then through
        // LifeCycleTransformer bound to the view, before the ToastObserver receives it.
        ServiceFactory.create(CommonApiService.class)
                .consumeBeauty(request)
                .compose(
                new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object response) throws Exception {
                        // The response body is ignored, and only the captured request goes back to
                        // the view.
                        getView().onConsumeBeautySuccess(request);
                    }

                    @Override
                    public void onError(ErrorException error) {
                        // Unlike the other presenters here, this one does not call super.onError,
                        // so ToastObserver's own error handling does not run for this call.
                        getView().onConsumeBeautyFailure(error.errorCode,error.errorMessage,request);
                    }
                });
    }
}
