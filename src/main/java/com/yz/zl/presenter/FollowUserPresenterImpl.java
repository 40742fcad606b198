/*
 * Sends a follow-state change for one user and reports the result to FollowUserView. The presenter
 * keeps no state; followState is captured by the observer and echoed back on success.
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

public class FollowUserPresenterImpl extends BasePresenter<AppContract.FollowUserView> implements AppContract.FollowUserPresenter {
    @Override
    public void followUser(long userId, int followState) {
        ServiceFactory.createCommonService(AppApiService.class)
                .followUser(userId, followState)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object o) throws Exception {
                        // The response body is ignored; the view learns the new state from the
                        // followState value the caller sent, not from the server.
                        getView().onFollowUserSuccess(followState);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs before the view gets the code and message; the
                        // failure callback does not carry followState, so the view has to remember
                        // what it asked for.
                        super.onError(e);
                        getView().onFollowUserFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
