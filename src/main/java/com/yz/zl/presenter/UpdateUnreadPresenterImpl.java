package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

/**
 * Clears the unread count of one notice type on the server.
 */
public class UpdateUnreadPresenterImpl extends BasePresenter<AppContract.UpdateUnreadMsgView> implements AppContract.UpdateUnreadPresenter {

    @Override
    public void update(final int type) {
        ServiceFactory.createCommonService(AppApiService.class).updateMsgUnread(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onCatchNext(Void v) throws Exception {
                        getView().onUpdateSuccess(type);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onUpdateFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
