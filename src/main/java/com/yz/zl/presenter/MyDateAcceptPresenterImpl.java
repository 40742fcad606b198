/*
 * Requests the list of date entries the user has accepted and delivers it as a List of MyDateBean
 * to MyDateAcceptView. Failures go to the view as an error code and message, after the base
 * observer's own error handling.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyDateBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class MyDateAcceptPresenterImpl extends BasePresenter<AppContract.MyDateAcceptView> implements AppContract.MyDateAcceptPresenter {
    @Override
    public void getMyDateAccept() {
        // No paging arguments are sent, so each call yields a single list, which the view receives
        // in one success callback.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyDateAccept()
                .compose(new RemoteTransformer<List<MyDateBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyDateBean>>(getView()))
                .subscribe(new ToastObserver<List<MyDateBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyDateBean> response) throws Exception {
                        // getView() is looked up at callback time, so whichever view is bound when
                        // the response arrives receives it.
                        getView().onGetMyDateAcceptSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetMyDateAcceptFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
