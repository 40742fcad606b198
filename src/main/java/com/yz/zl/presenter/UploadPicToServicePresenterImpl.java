/*
 * Registers an uploaded picture's key string with the server and tells the UploadPicToServiceView
 * the outcome. The key goes to the service as is. The Object reply is ignored. Failures go to the
 * view without the base ToastObserver onError being run.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class UploadPicToServicePresenterImpl extends BasePresenter<AppContract.UploadPicToServiceView> implements AppContract.UploadPicToServicePresenter{

    @Override
    public void uploadPicToService(String key) {
        ServiceFactory.createCommonService(AppApiService.class).uploadPicUrlToService(key)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // Success carries no data; the view is only told that the key was
                        // accepted.
                        getView().onUploadPicToServiceSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        getView().onUploadPicToServiceFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
