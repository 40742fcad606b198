/*
 * Requests the avatar status and gives the AvatarStatusBean, or the error code and message, to the
 * AvatarStatusView. The call passes through RemoteTransformer and LifeCycleTransformer before
 * reaching a ToastObserver.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AvatarStatusBean;
import com.yz.zl.contract.AppContract;

/**
 * 获取头像状态
 */
public class AvatarStatusPresenterImpl extends BasePresenter<AppContract.AvatarStatusView> implements AppContract.AvatarStatusPresenter {

    @Override
    public void getAvatarStatus() {
        ServiceFactory.create(AppApiService.class)
                .getAvatarStatus()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AvatarStatusBean>(getContext()) {
                    @Override
                    public void onCatchNext(AvatarStatusBean avatarStatusBean) throws Exception {
                        // The bean is passed on as-is; the view is left to interpret the status.
                        getView().onGetAvatarStatusSuccess(avatarStatusBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base observer handles the error first, then the view receives the
                        // code and message.
                        super.onError(e);
                        getView().onGetAvatarStatusFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
