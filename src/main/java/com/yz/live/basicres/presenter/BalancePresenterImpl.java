/*
 * Fetches the balance for a caller-supplied user id and delivers it to the BalanceView. It
 * composes RemoteTransformer and a LifeCycleTransformer on the current view before subscribing.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BalanceResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class BalancePresenterImpl extends BasePresenter<CommonContract.BalanceView> implements CommonContract.BalancePresenter {

    @Override
    public void getBalance(long userId) {

        // When the user is not logged in, no request is made and neither view callback fires, so
        // the view gets no failure notice in that case. Login state is read from YzUserManager,
        // while the id used comes from the caller.
        if(!YzUserManager.isStatusLogin())
            return;

        ServiceFactory.getDefaultService(CommonApiService.class)
                .getBalance(userId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BalanceResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        // A failure that arrives after the view has detached is dropped, after the
                        // base handling has run.
                        if(!isViewAttached())
                            return;
                        getView().onGetBalanceFailure();
                    }

                    @Override
                    public void onData(BalanceResponseBean balanceResponseBean) {
                        // The same attachment check applies to success.
                        if(!isViewAttached())
                            return;
                        getView().onGetBalanceSuccess(balanceResponseBean);
                    }
                });
    }

}
