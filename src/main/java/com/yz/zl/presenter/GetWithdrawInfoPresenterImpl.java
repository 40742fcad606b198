/*
 * Sends one request per call for the withdrawal data and reports the bean or the error to the
 * attached view; the presenter keeps no state between calls.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyWithDrawBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the withdrawable amount and the bound bank cards. The view shows the failure message itself.
 */
public class GetWithdrawInfoPresenterImpl extends BasePresenter<AppContract.GetWithdrawInfoView>
        implements AppContract.GetWithdrawInfoPresenter {

    @Override
    public void getWithdrawInfo() {
        // Composes RemoteTransformer and LifeCycleTransformer in that order; the latter receives
        // getView() when this method runs, so the view is attached first.
        ServiceFactory.createCommonService(AppApiService.class)
                .getWithdrawInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MyWithDrawBean>(getContext()) {
                    @Override
                    public void onCatchNext(MyWithDrawBean data) throws Exception {
                        getView().onGetWithdrawInfoSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError is not called here, unlike the other loaders in this
                        // package, so the base handling is skipped and only the view reacts to the
                        // error code and message.
                        getView().onGetWithdrawInfoFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
