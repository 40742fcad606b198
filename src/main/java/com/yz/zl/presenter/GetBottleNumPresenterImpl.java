/*
 * Fetches the bottle count as a BottleNumberBean and passes it to GetBottleNumView, using the same
 * remote-then-lifecycle transformer chain as the other presenters in this package.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.BottleNumberBean;
import com.yz.zl.contract.AppContract;

public class GetBottleNumPresenterImpl extends BasePresenter<AppContract.GetBottleNumView> implements AppContract.GetBottleNumPresenter {
    @Override
    public void getBottleNum() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getBottleNum()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BottleNumberBean>(getContext()) {
                    @Override
                    public void onCatchNext(BottleNumberBean bottleNumberBean) throws Exception {
                        // The bean is forwarded without reading any of its fields; interpreting
                        // the counts is left to the view.
                        getView().onGetBottleNumSuccess(bottleNumberBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The inherited onError runs before the view's failure callback, which
                        // receives the code and message from the ErrorException.
                        super.onError(e);
                        getView().onGetBottleNumFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
