/*
 * Loads the user's candy-bean statistics as a single MyBeansStatisticsBean and passes it to the
 * view. It uses the same chain as the other presenters here: service call, RemoteTransformer,
 * LifeCycleTransformer and ToastObserver.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyBeansStatisticsBean;
import com.yz.zl.contract.AppContract;

public class MyBeansStatisticsPresenterImpl extends BasePresenter<AppContract.MyBeansStatisticsView> implements AppContract.MyBeansStatisticsPresenter {
    @Override
    public void getMyCandyBeanStatistics() {
        // ServiceFactory.createCommonService is called on every request, and this presenter keeps
        // no reference to the service between calls.
        ServiceFactory.createCommonService(AppApiService.class)
                .getCandyBeanStatistics()
                .compose(new RemoteTransformer<MyBeansStatisticsBean>(getContext()))
                .compose(new LifeCycleTransformer<MyBeansStatisticsBean>(getView()))
                .subscribe(new ToastObserver<MyBeansStatisticsBean>(getContext()) {
                    @Override
                    public void onCatchNext(MyBeansStatisticsBean response) throws Exception {
                        getView().onGetMyCandyBeansSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs first; the view then receives errorCode and
                        // errorMessage from the ErrorException.
                        super.onError(e);
                        getView().onGetMyCandyBeansFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
