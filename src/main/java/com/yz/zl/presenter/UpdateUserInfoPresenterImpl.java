/*
 * Posts an UpdateUserInfoRequestBean to the server and tells the UpdateUserInfoView whether it
 * worked. The reply is typed as Object and ignored, so success has no payload. The observer's
 * onError calls the base handling before passing the error code and message to the view.
 * RemoteTransformer and LifeCycleTransformer are applied in that order ahead of the subscription.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UpdateUserInfoRequestBean;
import com.yz.zl.contract.AppContract;

public class UpdateUserInfoPresenterImpl extends BasePresenter<AppContract.UpdateUserInfoView> implements AppContract.UpdateUserInfoPresenter {

    @Override
    public void updateUserInfo(UpdateUserInfoRequestBean bean) {
        ServiceFactory.createCommonService(AppApiService.class).updateUserInfo(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // o is not read; the view only learns that the update was accepted.
                        getView().onUpdateUserInfoSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onUpdateUserInfoFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
