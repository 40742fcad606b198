/*
 * Submits bank-card binding details and tells the BindCardView whether binding succeeded; the
 * response body is not used.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.BindCardReqBean;
import com.yz.zl.contract.AppContract;

/**
 * 绑定银行卡
 */
public class BindCardPresenterImpl extends BasePresenter<AppContract.BindCardView> implements AppContract.BindCardPresenter {

    @Override
    public void bindCard(BindCardReqBean bindCardReqBean) {
        // The request bean is sent exactly as the caller built it; this presenter does not
        // validate its fields.
        ServiceFactory.create(AppApiService.class)
                .bindCard(bindCardReqBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // Success carries no data, so the view learns only that binding went
                        // through.
                        getView().onBindCardSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs before the view's failure callback receives the
                        // code and message.
                        super.onError(e);
                        getView().onBindCardFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
