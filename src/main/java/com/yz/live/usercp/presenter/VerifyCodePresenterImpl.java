/*
 * Sends a mobile number and its validation code to the server for checking and reports the result
 * to the attached VerifyCodeView. The two values are placed in a map, serialized by fastjson and
 * wrapped in a JSON request body, which then takes the same RemoteTransformer and
 * LifeCycleTransformer chain as the other presenters before a ToastObserver handles the reply.
 */
package com.yz.live.usercp.presenter;

import com.alibaba.fastjson.JSON;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.VerifyCodeRequestBean;
import com.yz.live.usercp.contract.UserContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VerifyCodePresenterImpl extends BasePresenter<UserContract.VerifyCodeView> implements UserContract.VerifyCodePresenter {

    @Override
    public void verifyCode(String mobile, String validateCode) {
        // The keys "mobile" and "validateCode" become the JSON field names. With fastjson's
        // default settings, a null value is left out of the output instead of being written as
        // null.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("validateCode", validateCode);
        // The content type is set explicitly to JSON in UTF-8 because the body is built by hand
        // rather than converted from a bean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(params));
        ServiceFactory.getDefaultService(UserApiService.class)
                .verifyMobileCode(body)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<VerifyCodeRequestBean>() {

                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the other failure paths here, the server's error code and message
                        // are passed on so the view can show the specific reason.
                        getView().onVerifyCodeFailure(exception.code, exception.message);
                    }

                    @Override
                    public void onData(VerifyCodeRequestBean o) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the check status is taken from the response bean; the rest of it is
                        // not used.
                        getView().onVerifyCodeSuccess(o.getCheckStatus());
                    }

                });
    }

}
