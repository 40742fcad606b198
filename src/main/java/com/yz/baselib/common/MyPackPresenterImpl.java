/*
 * Requests the user's pack list and forwards the resulting MyPackBean list to the view, or the
 * error code and message on failure. It uses the same chain as the other presenters in this
 * package: the service call, then RemoteTransformer, then LifeCycleTransformer, then a
 * ToastObserver.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

import java.util.List;

public class MyPackPresenterImpl extends BasePresenter<CommonContact.MyPackView> implements CommonContact.MyPackPresenter {
    @Override
    public void getMyPackList() {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getMyPackList()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<MyPackBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyPackBean> list) throws Exception {
                        // The list is passed on as received, with no filtering or empty check
                        // here, so an empty list still goes to onGetMyPackSuccess.
                        getView().onGetMyPackSuccess(list);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetMyPackFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
