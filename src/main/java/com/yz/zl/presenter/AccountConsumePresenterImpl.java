/*
 * Sends an account-consume request for a user and business type, then reports the server's
 * AccountConsumeBean, or the error code and message, to the AccountConsume view. RemoteTransformer
 * is composed with the context and LifeCycleTransformer with the view before a ToastObserver
 * subscribes.
 */
package com.yz.zl.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AccountConsumeBean;
import com.yz.zl.bean.AccountConsumeRequestBean;
import com.yz.zl.contract.AppContract;

/**
 * 账户消费
 */
public class AccountConsumePresenterImpl extends BasePresenter<AppContract.AccountConsume> implements AppContract.AccountConsumePresenter {

    @Override
    public void accountConsume(long chargeUserId, int businessType) {
        // A zero id is rejected on the client: a short toast is shown and neither view callback
        // runs, so the view gets no failure call in this case.
        if (chargeUserId == 0) {
            ToastUtils.showShort("用户id为空");
            return;
        }
        AccountConsumeRequestBean params = new AccountConsumeRequestBean(chargeUserId, businessType);
        ServiceFactory.create(AppApiService.class)
                .accountConsume(params)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AccountConsumeBean>(getContext()) {
                    @Override
                    public void onCatchNext(AccountConsumeBean accountConsumeBean) throws Exception {
                        getView().onAccountConsumeSuccess(accountConsumeBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Only the view's failure callback runs here; super.onError is not called,
                        // unlike several other presenters in this package.
                        getView().onAccountConsumeFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
