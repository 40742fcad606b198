/*
 * Submits a ThrowBottleReqBean to the server and tells the ThrowBottleView how it went. The
 * response body is typed as Object and never read. Success reports only the request's type, while
 * failure returns the whole request bean with the error code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ThrowBottleReqBean;
import com.yz.zl.contract.AppContract;

public class ThrowBottlePresenterImpl extends BasePresenter<AppContract.ThrowBottleView> implements AppContract.ThrowBottlePresenter {

    @Override
    public void throwBottleInfo(ThrowBottleReqBean bean) {
        ServiceFactory.createCommonService(AppApiService.class).throwBottle(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // bean is the captured method argument, so getType is read when the reply
                        // arrives, not when the request is sent.
                        getView().onThrowBottleSuccess(bean.getType());
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base onError is skipped, so the view alone handles the failure.
                        getView().onThrowBottleFailure(e.errorCode,e.errorMessage,bean);
                    }
                });
    }
}
