/*
 * Queries the blacklist state for two user ids and passes the BlackStateBean, or the error code
 * and message, to the BlackStateView. Unlike the other presenters here, it calls CommonApiService
 * from the base library rather than AppApiService.
 */
package com.yz.zl.presenter;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.contract.AppContract;

/**
 * 获取黑名单状态
 */
public class BlackStatePresenterImpl extends BasePresenter<AppContract.BlackStateView> implements AppContract.BlackStatePresenter {


    @Override
    public void getBlackState(long fUid, long uId) {
        // fUid and uId go to getBlackState in the order received; the presenter does not check
        // either for zero.
        ServiceFactory.create(CommonApiService.class)
                .getBlackState(fUid, uId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BlackStateBean>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs before the view is told of the failure.
                        super.onError(e);
                        getView().onGetBlackStateFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(BlackStateBean blackStateBeen) throws Exception {
                        getView().onGetBlackStateSuccess(blackStateBeen);
                    }
                });
    }
}
