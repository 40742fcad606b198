/*
 * Deletes a dynamic by its int id and reports the caller's list position back to the view on
 * success. Only the id is sent, and the Void-typed observer carries no payload, so reaching
 * onCatchNext is the success signal. On error the base handling runs first, then
 * onDeleteDynamicFailure receives the code and message without the position.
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

public class DeleteDynamicPresenterImpl extends BasePresenter<AppContract.DeleteDynamicView>
        implements AppContract.DeleteDynamicPresenter {

    @Override
    public void deleteDynamic(int id, final int position) {
        ServiceFactory.createCommonService(AppApiService.class)
                .deleteDynamic(id)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onDeleteDynamicFailure(e.errorCode, e.errorMessage);
                    }

                    // position here is the value captured when deleteDynamic was called, not
                    // anything returned by the server.
                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onDeleteDynamicSuccess(position);
                    }
                });
    }
}
