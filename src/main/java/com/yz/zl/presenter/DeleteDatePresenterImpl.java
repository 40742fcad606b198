/*
 * Deletes a record by id on the server and tells the view which list position to drop once the
 * server confirms it. The id goes to the service while the position stays in the observer, and the
 * reply body is ignored. Failures report the code and message without a position, after the base
 * observer's error handling.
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

public class DeleteDatePresenterImpl extends BasePresenter<AppContract.DeleteDateView> implements AppContract.DeleteDatePresenter {

    @Override
    public void deleteDate(long id, final int position) {
        ServiceFactory.createCommonService(AppApiService.class)
                .deleteDate(id)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        getView().onDeleteDateSuccess(position);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onDeleteDateFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
