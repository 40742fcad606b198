/*
 * Fetches the user's invite list as MyInviteResBean items and forwards it to MyInviteView. It uses
 * the shared pattern of a service call, two composed transformers and a ToastObserver subclass.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyInviteResBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class MyInvitePresenterImpl extends BasePresenter<AppContract.MyInviteView> implements AppContract.MyInvitePresenter {
    @Override
    public void getMyInviteList() {
        // Unpaged call; each invocation issues a new request, and nothing from earlier responses
        // is kept in the presenter.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyInviteList()
                .compose(new RemoteTransformer<List<MyInviteResBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyInviteResBean>>(getView()))
                .subscribe(new ToastObserver<List<MyInviteResBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyInviteResBean> response) throws Exception {
                        getView().onGetMyInviteListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError keeps the base observer's failure handling, then
                        // onGetMyInviteListFailure receives the code and message.
                        super.onError(e);
                        getView().onGetMyInviteListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
