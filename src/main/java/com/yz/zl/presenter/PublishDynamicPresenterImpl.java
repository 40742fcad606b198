/*
 * Publishes a dynamic from a PublishDynamicRequestBean and tells the attached PublishDynamicView
 * whether it worked. The response carries nothing the view is given. Success is reported with no
 * arguments, and failure with the error code and message after the base ToastObserver has handled
 * the error.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.PublishDynamicRequestBean;
import com.yz.zl.contract.AppContract;

public class PublishDynamicPresenterImpl extends BasePresenter<AppContract.PublishDynamicView> implements AppContract.PublishDynamicPresenter {
    @Override
    public void publishDynamic(PublishDynamicRequestBean requestBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // The request bean is sent as built by the caller, and nothing is validated or changed
        // here.
        service.publishDynamic(requestBean)
                .compose(new RemoteTransformer<Void>(getContext()))
                .compose(new LifeCycleTransformer<Void>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException exception) {
                        // super.onError runs first, so the base observer's handling happens before
                        // the view is told.
                        super.onError(exception);
                        getView().onPublishDynamicFailure(exception.errorCode, exception.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        // The Void argument is ignored, and the call itself is the success signal.
                        getView().onPublishDynamicSuccess();
                    }
                });
    }
}
