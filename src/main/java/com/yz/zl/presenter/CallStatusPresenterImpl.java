/*
 * Fetches the current user's call switch status from the remote service and reports it to the
 * bound view. getStatus builds the request with the uid from UserManager and runs it through the
 * remote transformer, then the view-bound lifecycle transformer. A ToastObserver then routes the
 * SwithStatusBean to onGetStatusSuccess, or the error code and message to onGetStatusFailure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SwithStatusBean;
import com.yz.zl.contract.AppContract;

public class CallStatusPresenterImpl extends BasePresenter<AppContract.CallStatusView> implements AppContract.CallStatusPresenter {


    @Override
    public void getStatus() {
        // The uid is read from UserManager each time getStatus runs, so every call queries
        // whichever user is current at that moment.
        ServiceFactory.createCommonService(AppApiService.class)
                .getCallSwitchStatus(UserManager.getUid())
                .compose(new RemoteTransformer<SwithStatusBean>(getContext()))
                .compose(new LifeCycleTransformer<SwithStatusBean>(getView()))
                .subscribe(new ToastObserver<SwithStatusBean>(getContext()) {
                    @Override
                    public void onCatchNext(SwithStatusBean swithStatusBean) throws Exception {
                        getView().onGetStatusSuccess(swithStatusBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs first, so the base observer's own error handling
                        // happens before the view's failure callback.
                        super.onError(e);
                        getView().onGetStatusFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
