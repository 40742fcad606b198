/*
 * Sends an account cancellation request and tells the view whether it succeeded. cancelledAccount
 * takes no arguments and passes no user data from this class to the service. On success the
 * response body is ignored. On error the base observer's handling runs, then the code and message
 * go to onCancelledAccountFailure.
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

public class CancelledAccountPresenterImpl extends BasePresenter<AppContract.CancelledAccountView>
        implements AppContract.CancelledAccountPresenter {

    @Override
    public void cancelledAccount() {
        ServiceFactory.createCommonService(AppApiService.class)
                .cancelledAccount()
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onCancelledAccountSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onCancelledAccountFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
