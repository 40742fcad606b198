/*
 * Requests the pickable script types for a user and type once per call and hands the list to the
 * attached view; each call goes to the server again.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.HSLXBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Loads the script types a user can pick for greetings (1) or replies (2).
 */
public class HSLXPresenterImpl extends BasePresenter<AppContract.HSLXView>
        implements AppContract.HSLXPresenter {

    @Override
    public void getHSLX(long userId, int type) {
        // userId and type are passed to the service unchanged; RemoteTransformer is composed
        // before LifeCycleTransformer, which is bound to the view returned at call time, so the
        // view must already be attached.
        ServiceFactory.createCommonService(AppApiService.class)
                .getHSLX(userId, type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<HSLXBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<HSLXBean> data) throws Exception {
                        getView().onGetHSLXSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs before the view is told of the failure.
                        super.onError(e);
                        getView().onGetHSLXFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
