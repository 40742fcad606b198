/*
 * Asks UserApiService to send a mobile verification code and tells the attached GetMobileCodeView
 * whether it worked. The chain composes RemoteTransformer and a LifeCycleTransformer built from
 * the current view. A ToastObserver typed to NoDataResponse then turns errors into
 * onGetMobileCodeFailure and any delivered body into the argument-free onGetMobileCodeSuccess.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.NoDataResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.GetMobileCodeRequestBean;
import com.yz.live.usercp.contract.UserContract;

public class GetMobileCodePresenterImpl extends BasePresenter<UserContract.GetMobileCodeView> implements UserContract.GetMobileCodePresenter {
    @Override
    public void getMobileCode(GetMobileCodeRequestBean requestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getMobileCode(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NoDataResponse>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // Inherited error handling runs first, even after the view has gone.
                        super.onApiError(e);
                        // Drops the callback if the view detached before the reply came back.
                        if (!isViewAttached()) return;
                        getView().onGetMobileCodeFailure(e.code, e.message);
                    }

                    @Override
                    public void onData(NoDataResponse noDataResponse) throws Exception {
                        if (!isViewAttached()) return;
                        getView().onGetMobileCodeSuccess();
                    }
                });
    }
}
