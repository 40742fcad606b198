/*
 * Submits a call switch change built by the caller and, when the server accepts it, hands that
 * same request object back to the view. changeStatus passes the request straight to the service,
 * so the view learns which state took effect without reading any response body. Failures deliver
 * the error code and message after the base observer's own handling.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.CallSwitchReqBean;
import com.yz.zl.contract.AppContract;

public class ChangeCallStatusPresenterImpl extends BasePresenter<AppContract.ChangeCallStatusView>
        implements AppContract.ChangeCallStatusPresenter {

    @Override
    public void changeStatus(CallSwitchReqBean request) {
        ServiceFactory.createCommonService(AppApiService.class)
                .changeCallSwitchStatus(request)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onChangeStatusSuccess(request);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onChangeStatusFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
