package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.contract.AppContract;

/**
 * Logs in with mobile and SMS code (failures report kind 1 with the request), with a one-key
 * token (kind 2) or with a WeChat openId (kind 3); kinds 2 and 3 report the server's response, whose
 * data holds the mobile or openId and a token when the code is 103 (not registered).
 */
public class LoginPresenterImpl extends BasePresenter<AppContract.LoginView> implements AppContract.LoginPresenter {

    @Override
    public void login(String phone, String code) {
        final LoginRequestBean request = new LoginRequestBean();
        request.mobile = phone;
        request.code = code;
        userLogin(request, 1);
    }

    @Override
    public void login(String token) {
        LoginRequestBean request = new LoginRequestBean();
        request.token = token;
        userLogin(request, 2);
    }

    @Override
    public void loginWx(String code) {
        LoginRequestBean request = new LoginRequestBean();
        request.openId = code;
        userLogin(request, 3);
    }

    private void userLogin(final LoginRequestBean request, final int kind) {
        ServiceFactory.createCommonService(AppApiService.class)
                .userLogin(request)
                .compose(new RemoteTransformer<RegisterBean>(getContext()))
                .compose(new LifeCycleTransformer<RegisterBean>(getView()))
                .subscribe(new ToastObserver<RegisterBean>(getContext()) {
                    @Override
                    public void onCatchNext(RegisterBean registerBean) throws Exception {
                        getView().onLoginSuccess(registerBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        if (kind == 1) {
                            // LoginAct shows nothing itself for codes other than 103.
                            super.onError(exception);
                            getView().onLoginFailure(exception.errorCode, exception.errorMessage, request, kind);
                        } else {
                            getView().onLoginFailure(exception.errorCode, exception.errorMessage, exception.response, kind);
                        }
                    }
                });
    }
}
