/*
 * Sends a withdrawal request with a type and an hsb amount, and tells the WithdrawView the
 * outcome. The observer is typed as Void, so success carries no data. On failure the base onError
 * runs before the view gets the error code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class WithdrawPresenterImpl extends BasePresenter<AppContract.WithdrawView> implements AppContract.WithdrawPresenter{

    @Override
    public void withdraw(int type, long hsb) {
        // type and hsb go to the service unchanged; no range or sign check is made here.
        ServiceFactory.createCommonService(AppApiService.class).withdraw(type,hsb)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onWithdrawSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onWithdrawFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
