/*
 * Sends an UpdateHSRequestBean to the update endpoint and reports the outcome to the UpdateHSView.
 * The reply body is typed as Object and discarded, so the success callback carries no data. On
 * failure the base ToastObserver onError runs first, then the view gets the error code and
 * message. The request passes through RemoteTransformer and then LifeCycleTransformer before the
 * observer.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UpdateHSRequestBean;
import com.yz.zl.contract.AppContract;

public class UpdateHSPresenterImpl extends BasePresenter<AppContract.UpdateHSView> implements AppContract.UpdateHSPresenter {

    @Override
    public void updateHS(UpdateHSRequestBean bean) {
        ServiceFactory.createCommonService(AppApiService.class).updateHSLXContent(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // Any reply that reaches onCatchNext counts as success, whatever its body
                        // holds.
                        getView().onUpdateHsSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onUpdateHsFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
