/*
 * Sends a user report and signals the attached ReportUserView with a bare success call, or with
 * the error code and message on failure. The transformers' type arguments are left to inference,
 * and the observer reads the result as Object, because no part of the response reaches the view.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.ReportRequestBean;
import com.yz.zl.contract.AppContract;

public class ReportUserPresenterImpl extends BasePresenter<AppContract.ReportUserView> implements AppContract.ReportUserPresenter{
    @Override
    public void reportUser(ReportRequestBean requestBean) {
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        service.reportUser(requestBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // The Object result is ignored, and only the fact of success is reported.
                        getView().onReportSuccess();
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // ToastObserver's error handling runs first, then the view gets the code
                        // and message.
                        super.onError(exception);
                        getView().onReportFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
