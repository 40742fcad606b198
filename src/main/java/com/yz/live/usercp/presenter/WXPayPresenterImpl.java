/*
 * Requests WeChat Pay parameters for a prepared request bean and hands the response to the
 * attached WXPayView. The call goes through RemoteTransformer and then a LifeCycleTransformer tied
 * to the current view. A ToastObserver then either passes the whole response bean to the view, or
 * reports a failure without any details.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.WXPayRequestBean;
import com.yz.live.usercp.bean.WXPayResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class WXPayPresenterImpl extends BasePresenter<UserContract.WXPayView> implements UserContract.WXPayPresenter {

    @Override
    public void getWXPayParams(WXPayRequestBean requestBean) {
        // The request bean is handed to the service as it is; how it is encoded depends on
        // UserApiService's method declaration.
        ServiceFactory.getDefaultService(UserApiService.class)
                .getWXPayParams(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WXPayResponseBean>() {

                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // A reply that arrives after the view has detached is dropped once the
                        // base error handling has run.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetWXPayParamsFailure();
                    }

                    @Override
                    public void onData(WXPayResponseBean o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetWXPayParamsSuccess(o);
                    }

                });
    }

}
