/*
 * Requests bottle info for a given type and reports the outcome to the TakeBottleView. Both
 * callbacks capture the type argument and hand it back with the result or the error. That way each
 * answer reaches the view with the type it was asked for, even when several requests are in
 * flight.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.contract.AppContract;

public class TakeBottlePresenterImpl extends BasePresenter<AppContract.TakeBottleView> implements AppContract.TakeBottlePresenter {

    @Override
    public void getBottleInfo(int type) {
        ServiceFactory.createCommonService(AppApiService.class).getBottleInfo(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<TakeBottleResBean>(getContext()) {
                    @Override
                    public void onCatchNext(TakeBottleResBean takeBottleResBean) throws Exception {
                        getView().onGetBottleSuccess(takeBottleResBean,type);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // ToastObserver's base onError is not called, so the view callback is the
                        // only handling of this failure.
                        getView().onGetBottleFailure(e.errorCode ,e.errorMessage,type);
                    }
                });
    }
}
