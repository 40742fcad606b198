/*
 * Sends an UpdateUserSiteRequestBean to the server and reports the result to the
 * UpdateUserSiteView. The reply body is typed as Object and discarded. Unlike the info update, the
 * failure path does not call the base ToastObserver onError. It forwards only the error code and
 * message to the view.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UpdateUserSiteRequestBean;
import com.yz.zl.contract.AppContract;

public class UpdateUserSitePresenterImpl extends BasePresenter<AppContract.UpdateUserSiteView> implements AppContract.UpdateUserSitePresenter {

    @Override
    public void updateUserSite(UpdateUserSiteRequestBean bean) {
        ServiceFactory.createCommonService(AppApiService.class).updateUserSite(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onUpdateUserSiteSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // No super.onError here, so any failure display is left to the view.
                        getView().onUpdateUserSiteFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
