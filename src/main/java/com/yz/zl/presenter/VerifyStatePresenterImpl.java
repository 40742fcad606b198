/*
 * Sends the ticket, rannum and randstr values to the verify-state endpoint and hands the
 * VerifyResponse to the VerifyStateView. Only RemoteTransformer is applied, with no
 * LifeCycleTransformer. For that reason each callback checks isViewAttached itself before touching
 * the view. The failure path skips the base ToastObserver onError.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.VerifyResponse;
import com.yz.zl.contract.AppContract;

public class VerifyStatePresenterImpl extends BasePresenter<AppContract.VerifyStateView> implements AppContract.VerifyStatePresenter{

    @Override
    public void getVerifyState(String ticket, int rannum, String randstr) {
        ServiceFactory.createCommonService(AppApiService.class).getVerifyState(ticket,rannum,randstr)
                .compose(new RemoteTransformer<>(getContext()))
                .subscribe(new ToastObserver<VerifyResponse>(getContext()) {
                    @Override
                    public void onCatchNext(VerifyResponse response) throws Exception {
                        // The reply can arrive after the view has detached, so getView is only
                        // called while a view is attached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onVerifySuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The same attach check guards the failure path; a detached view gets no
                        // callback at all.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onVerifyFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
