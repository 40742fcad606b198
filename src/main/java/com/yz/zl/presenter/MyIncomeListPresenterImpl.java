/*
 * Loads two paged lists that share the MyIncomeItemBean item type, income entries and withdrawal
 * entries, and delivers each to its own pair of callbacks on MyIncomeListView. Both methods follow
 * one pattern: a service call with page and pageSize, RemoteTransformer, and LifeCycleTransformer
 * bound to the view. A ToastObserver subclass then forwards either the success data or the error
 * code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyIncomeItemBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class MyIncomeListPresenterImpl extends BasePresenter<AppContract.MyIncomeListView> implements AppContract.MyIncomeListPresenter {
    /**
     * page and pageSize pass straight through: getMyIncomeList(2, 20) sends exactly 2 and 20 to
     * the service, and whatever list comes back goes to onGetMyIncomeListSuccess unchanged.
     */
    @Override
    public void getMyIncomeList(int page, int pageSize) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyIncomeList(page, pageSize)
                .compose(new RemoteTransformer<List<MyIncomeItemBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyIncomeItemBean>>(getView()))
                .subscribe(new ToastObserver<List<MyIncomeItemBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyIncomeItemBean> response) throws Exception {
                        getView().onGetMyIncomeListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base ToastObserver error handling runs first, then the view's income
                        // failure callback receives the code and message.
                        super.onError(e);
                        getView().onGetMyIncomeListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    /**
     * Same chain as getMyIncomeList with a different endpoint and the withdrawal callbacks; the
     * item type is still MyIncomeItemBean.
     */
    @Override
    public void getMyWithdrawalList(int page, int pageSize) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyWithdrawalList(page, pageSize)
                .compose(new RemoteTransformer<List<MyIncomeItemBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyIncomeItemBean>>(getView()))
                .subscribe(new ToastObserver<List<MyIncomeItemBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyIncomeItemBean> response) throws Exception {
                        getView().onGetMyWithdrawalListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // As with the income list, super.onError precedes the view's withdrawal
                        // failure callback.
                        super.onError(e);
                        getView().onGetMyWithdrawalListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
