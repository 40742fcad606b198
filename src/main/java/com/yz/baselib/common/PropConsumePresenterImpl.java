/*
 * Sends a prop-consume request and reports the outcome to the view together with the request that
 * caused it. The chain runs from the service call through RemoteTransformer and
 * LifeCycleTransformer to a ToastObserver.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class PropConsumePresenterImpl extends BasePresenter<CommonContact.PropConsumeView> implements CommonContact.PropConsumePresenter {

    @Override
    public void propConsume(PropConsumeRequestBean requestBean) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .propConsume(requestBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PropConsumeResBean>(getContext()) {
                    @Override
                    public void onCatchNext(PropConsumeResBean responseBean) throws Exception {
                        // requestBean is captured by the observer and passed in both callbacks, so
                        // the view can match each outcome to the request it made when several are
                        // in flight.
                        getView().onPropConsumeSuccess(requestBean,responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // On failure the request comes third, after code and message, while on
                        // success it comes first.
                        getView().onPropConsumeFailure(e.errorCode,e.errorMessage, requestBean);
                    }
                });
    }


}
