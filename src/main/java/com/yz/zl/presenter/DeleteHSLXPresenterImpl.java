/*
 * Sends a deletion for a HSLX record and reports the caller's list position to the view once the
 * server confirms it. id, uid and type go to the service; position stays in the observer. Failures
 * run the base error handling and then report the code and message through onDeleteHSLXFailure.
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

public class DeleteHSLXPresenterImpl extends BasePresenter<AppContract.DeleteHSLXView>
        implements AppContract.DeleteHSLXPresenter {

    @Override
    public void deleteHSLX(long id, long uid, int type, final int position) {
        ServiceFactory.createCommonService(AppApiService.class)
                .deleteHSLX(uid, id, type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onDeleteHSLXSuccess(position);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onDeleteHSLXFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
