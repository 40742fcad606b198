/*
 * Reports a game's win or loss to the server and tells the view whether the report went through.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.GameResultBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class ReportGameResultPresenterImpl extends BasePresenter<CommonContact.ReportGameResultView> implements CommonContact.ReportGameResultPresenter {
    @Override
    public void reportGameResult(boolean win) {
        // The boolean is wrapped in a fresh GameResultBean on each call. Only victory is set here;
        // other fields stay as the bean's constructor left them.
        GameResultBean requestBean = new GameResultBean();
        requestBean.setVictory(win);
        ServiceFactory.createCommonService(CommonApiService.class)
                .reportGameResult(requestBean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {

                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // Each callback checks isViewAttached first, so a result that arrives
                        // after the view has gone is dropped instead of calling into it.
                        if (isViewAttached()) {
                            getView().onReportGameResultSuccess();
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Unlike the other presenters here, this does not call super.onError, so
                        // ToastObserver's own error handling is skipped and only the view's
                        // failure callback runs.
                        if (isViewAttached()) {
                            getView().onReportGameResultFailure(e.errorCode, e.errorMessage);
                        }
                    }
                });
    }
}
