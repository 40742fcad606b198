/*
 * Submits a registration request and hands the resulting RegisterBean, or the error code and
 * message, to the attached RegisterView. The service is created per call from ServiceFactory, and
 * the Observable is composed with RemoteTransformer and then LifeCycleTransformer. The
 * ToastObserver's overrides then route each outcome to one view method.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.contract.AppContract;

public class RegisterPresenterImpl extends BasePresenter<AppContract.RegisterView> implements AppContract.RegisterPresenter {

    @Override
    public void userRegister(RegisterRequestBean requestBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // register receives the caller's RegisterRequestBean as is, with no checks in this method.
        service.register(requestBean)
                .compose(new RemoteTransformer<RegisterBean>(getContext()))
                .compose(new LifeCycleTransformer<RegisterBean>(getView()))
                .subscribe(new ToastObserver<RegisterBean>(getContext()) {
                    @Override
                    public void onCatchNext(RegisterBean registerBean) throws Exception {
                        // The RegisterBean is passed through without being stored, so keeping any
                        // returned data is the view's job.
                        getView().onRegisterSuccess(registerBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // The base observer's error handling runs before the view's failure
                        // callback.
                        super.onError(exception);
                        getView().onRegisterFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
