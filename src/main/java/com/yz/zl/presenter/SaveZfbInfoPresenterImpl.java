/*
 * Saves Zfb account info from a SaveZfbAccountRequestBean and reports the outcome to the attached
 * SaveZfbInfoView. Success carries no data, and failure carries the error code and message. The
 * same chain as the other presenters is used: a per-call service, RemoteTransformer, then
 * LifeCycleTransformer, then a ToastObserver.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SaveZfbAccountRequestBean;
import com.yz.zl.contract.AppContract;

public class SaveZfbInfoPresenterImpl extends BasePresenter<AppContract.SaveZfbInfoView> implements AppContract.SaveZfbInfoPresenter {
    @Override
    public void saveZfbInfo(SaveZfbAccountRequestBean requestBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        // The account bean is forwarded as built by the caller, and nothing is checked or altered
        // here.
        service.saveZfbInfo(requestBean)
                .compose(new RemoteTransformer<Void>(getContext()))
                .compose(new LifeCycleTransformer<Void>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onError(ErrorException exception) {
                        // ToastObserver's error handling runs before the view's failure callback.
                        super.onError(exception);
                        getView().onSaveZfbInfoFailure(exception.errorCode,exception.errorMessage);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        // The Void argument is ignored, and the call alone signals success.
                        getView().onSaveZfbInfoSuccess();
                    }
                });
    }
}
