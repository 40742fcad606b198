/*
 * Sends a praise action for one dynamic and, on success, tells the attached PraiseDynamicView
 * which dynamic and list position it applied to. Only dynamicId and praiseType go to the server.
 * The anonymous observer captures position, together with dynamicId, for the success callback.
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

public class PraiseDynamicPresenterImpl extends BasePresenter<AppContract.PraiseDynamicView> implements AppContract.PraiseDynamicPresenter {
    @Override
    public void praiseDynamic(int dynamicId, int praiseType, int position) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // position is not part of the request; it only travels through the observer.
        service.praiseDynamic(dynamicId, praiseType)
                .compose(new RemoteTransformer<Void>(getContext()))
                .compose(new LifeCycleTransformer<Void>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException exception) {
                        // super.onError runs before the view is handed the error code and message.
                        super.onError(exception);
                        getView().onPraiseDynamicFailure(exception.errorCode, exception.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        // The Void argument is ignored. The captured dynamicId and position tell
                        // the view which item the result belongs to.
                        getView().onPraiseDynamicSuccess(dynamicId, position);
                    }
                });
    }
}
