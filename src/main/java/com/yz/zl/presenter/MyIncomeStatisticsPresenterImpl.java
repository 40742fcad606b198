/*
 * Retrieves the user's income statistics as one MyIncomeStatisticsBean and passes it to
 * MyIncomeStatisticsView. Failures are reported through the view after the base observer's error
 * handling.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyIncomeStatisticsBean;
import com.yz.zl.contract.AppContract;

public class MyIncomeStatisticsPresenterImpl extends BasePresenter<AppContract.MyIncomeStatisticsView> implements AppContract.MyIncomeStatisticsPresenter {
    @Override
    public void getMyIncomeStatistics() {
        // No parameters are sent; the type argument on both transformers and the observer must
        // stay MyIncomeStatisticsBean, matching what onCatchNext passes to the view.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyIncomeStatistics()
                .compose(new RemoteTransformer<MyIncomeStatisticsBean>(getContext()))
                .compose(new LifeCycleTransformer<MyIncomeStatisticsBean>(getView()))
                .subscribe(new ToastObserver<MyIncomeStatisticsBean>(getContext()) {
                    @Override
                    public void onCatchNext(MyIncomeStatisticsBean response) throws Exception {
                        getView().onGetMyIncomeStatisticsSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base ToastObserver error handling runs first; the view then gets
                        // errorCode and errorMessage from the ErrorException.
                        super.onError(e);
                        getView().onGetMyIncomeStatisticsFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
