/*
 * Uploads the result of a call, with a win flag, two account ids and a length, and tells the view
 * whether the upload succeeded. The service call is wrapped in RemoteTransformer and
 * LifeCycleTransformer and consumed by a ToastObserver.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class UploadCallResultPresenterImpl extends BasePresenter<CommonContact.UploadCallResultView> implements CommonContact.UploadCallResultPresenter {
    @Override
    public void uploadCallResult(boolean win, long accid, long successAccid, int length) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .uploadCallResult(win, accid, successAccid, length)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // The answer body is typed Object and ignored; only the fact of success is
                        // passed on.
                        getView().onUploadCallResultSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // As elsewhere, ToastObserver's onError runs before the view hears of the
                        // failure.
                        getView().onUploadCallResultFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
