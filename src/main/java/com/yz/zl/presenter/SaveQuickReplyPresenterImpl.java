/*
 * Saves a quick reply from a QuickReplyReqBean and tells the attached SaveQuickReplyView whether
 * it worked. Success carries no data, and failure carries the error code and message. The service
 * is created per call, and the Observable passes through RemoteTransformer and then
 * LifeCycleTransformer before the ToastObserver subscribes.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.QuickReplyReqBean;
import com.yz.zl.contract.AppContract;

public class SaveQuickReplyPresenterImpl extends BasePresenter<AppContract.SaveQuickReplyView> implements AppContract.SaveQuickReplyPresenter {
    @Override
    public void saveQuickReply(QuickReplyReqBean requestBean) {
        AppApiService service = ServiceFactory.createCommonService(AppApiService.class);
        // The request bean is sent exactly as the caller built it.
        service.saveQuickReply(requestBean)
                .compose(new RemoteTransformer<Void>(getContext()))
                .compose(new LifeCycleTransformer<Void>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException exception) {
                        // super.onError runs before the view's failure callback.
                        super.onError(exception);
                        getView().onSaveQuickReplyFailure(exception.errorCode, exception.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        // The Void argument is ignored, and the call itself is the success signal.
                        getView().onSaveQuickReplySuccess();
                    }
                });
    }
}
