/*
 * Fetches one list bean per call for a user and a status value and forwards it or the error to the
 * attached view; the presenter holds no state.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.HSLXListBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the script types the user has set up for greetings (1) or replies (2), with the hints.
 */
public class HSLXListPresenterImpl extends BasePresenter<AppContract.HSLXListView>
        implements AppContract.HSLXListPresenter {

    @Override
    public void getHSLXList(long userId, int status) {
        // userId and status go to the service as given; RemoteTransformer runs before
        // LifeCycleTransformer, and the latter takes the view returned at call time, so attach the
        // view before calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .getHSLXList(userId, status)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<HSLXListBean>(getContext()) {
                    @Override
                    public void onCatchNext(HSLXListBean data) throws Exception {
                        getView().onGetHSLXListSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs first, then the view's failure callback gets the code
                        // and message.
                        super.onError(e);
                        getView().onGetHSLXListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
