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
 * Marks the system notices as read.
 */
public class ReadSysMsgPresenterImpl extends BasePresenter<AppContract.ReadSysMsgView> implements AppContract.ReadSysMsgPresenter {

    @Override
    public void readSysMsg() {
        ServiceFactory.createCommonService(AppApiService.class).readSysMsg()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onReadSysMsgSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onReadSysMsgFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
