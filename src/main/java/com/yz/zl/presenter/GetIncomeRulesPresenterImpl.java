/*
 * Loads the income rule entries and hands them to GetIncomeRulesView, or hands over the error code
 * and message when the request fails. The presenter's context is given to both the remote
 * transformer and the observer.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.IncomeRulesBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class GetIncomeRulesPresenterImpl extends BasePresenter<AppContract.GetIncomeRulesView> implements AppContract.GetIncomeRulesPresenter {
    @Override
    public void getIncomeRules() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getIncomeRules()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<IncomeRulesBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<IncomeRulesBean> incomeRulesBeans) throws Exception {
                        // The whole list goes to the view in one call; an empty list is forwarded
                        // as is.
                        getView().onGetIncomeRulesSuccess(incomeRulesBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs first, then the view's failure callback with
                        // the exception's code and message.
                        super.onError(e);
                        getView().onGetIncomeRulesFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
