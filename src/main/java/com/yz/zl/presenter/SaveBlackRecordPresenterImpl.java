/*
 * Saves a black record for userId with the given type and reports plain success, or the error code
 * and message, to the attached SaveBlackRecordView. As in the other Object-typed presenters, the
 * transformer types are inferred and the response content never reaches the view.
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

public class SaveBlackRecordPresenterImpl extends BasePresenter<AppContract.SaveBlackRecordView> implements AppContract.SaveBlackRecordPresenter{
    @Override
    public void saveBlackRecord(long userId, int type) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // userId and type are passed through unchanged, and their allowed values are not checked
        // here.
        service.saveBlackRecord(userId,type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // The Object result is ignored, and only success is signalled.
                        getView().onSaveBlackRecordSuccess();
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // ToastObserver's error handling runs before the view is told.
                        super.onError(exception);
                        getView().onSaveBlackRecordFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
