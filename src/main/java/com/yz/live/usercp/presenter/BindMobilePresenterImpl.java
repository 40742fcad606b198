/*
 * Sends a bind-mobile request through UserApiService and reports the result to the attached
 * BindMobileView. The call composes RemoteTransformer and a LifeCycleTransformer made from the
 * current view. A ToastObserver then turns API errors into onBindMobileFailure and data into
 * onBindMobileSuccess.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.BindMobileRequestBean;
import com.yz.live.usercp.bean.BindMobileResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class BindMobilePresenterImpl extends BasePresenter<UserContract.BindMobileView> implements UserContract.BindMobilePresenter {
    @Override
    public void bindMobile(BindMobileRequestBean requestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .bindMobile(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BindMobileResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The inherited handling runs first, even if the view has already gone.
                        super.onApiError(e);
                        // A late reply after detachment is dropped instead of reaching the view.
                        if (!isViewAttached()) return;
                        // Code and message are forwarded so the view can react to specific
                        // rejections.
                        getView().onBindMobileFailure(e.code, e.message);
                    }

                    @Override
                    public void onData(BindMobileResponseBean bindMobileResponseBean) throws Exception {
                        if (!isViewAttached()) return;
                        // The response bean is handed over as received, with no checks here.
                        getView().onBindMobileSuccess(bindMobileResponseBean);
                    }
                });
    }
}
