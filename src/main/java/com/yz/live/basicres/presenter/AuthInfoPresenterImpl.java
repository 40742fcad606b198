/*
 * Requests authentication info for a given user id and reports the result to the attached
 * AuthInfoView. getAuthInfo wraps the id in an AuthInfoRequestBean and composes RemoteTransformer,
 * then a LifeCycleTransformer on the current view. It then subscribes a ToastObserver whose
 * callbacks map to the view's success and failure methods.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.AuthInfoRequestBean;
import com.yz.live.basicres.entity.AuthInfoResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class AuthInfoPresenterImpl extends BasePresenter<CommonContract.AuthInfoView>implements CommonContract.AuthInfoPresenter{

    @Override
    public void getAuthInfo(long userId) {
        AuthInfoRequestBean authInfoRequestBean = new AuthInfoRequestBean(userId);
        ServiceFactory.getDefaultService(CommonApiService.class)
                .getAuthInfo(authInfoRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AuthInfoResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The base handling runs first, and only then is the view told about the
                        // failure, provided it is still attached.
                        super.onApiError(e);
                        if(!isViewAttached())
                            return;
                        getView().onGetAuthInfoFailure();
                    }

                    @Override
                    public void onData(AuthInfoResponseBean authInfoResponseBean) throws Exception {
                        // The response can arrive after the view has detached; in that case the
                        // result is dropped silently.
                        if(!isViewAttached())
                            return;
                        getView().onGetAuthInfoSuccess(authInfoResponseBean);
                    }
                });
    }

}
