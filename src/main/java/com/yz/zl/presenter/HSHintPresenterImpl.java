/*
 * Fetches hints for the given type once per call and passes the bean or the error to the attached
 * view; nothing is stored between calls.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.HSHintBean;
import com.yz.zl.contract.AppContract;

/**
 * Loads the hints of the script editor for a type (1 detail page, 2 edit page).
 */
public class HSHintPresenterImpl extends BasePresenter<AppContract.HSHintView>
        implements AppContract.HSHintPresenter {

    @Override
    public void getHSHint(int type) {
        // type goes to the service unchanged; the chain composes RemoteTransformer, then
        // LifeCycleTransformer with the view taken at call time, so attach the view before
        // calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .getHSHint(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<HSHintBean>(getContext()) {
                    @Override
                    public void onCatchNext(HSHintBean data) throws Exception {
                        getView().onGetHSHintSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs before the view's failure callback, so the base
                        // handling precedes the view's reaction.
                        super.onError(e);
                        getView().onHSHintFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
