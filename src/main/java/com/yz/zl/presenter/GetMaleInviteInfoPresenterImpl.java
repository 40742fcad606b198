/*
 * Requests the male-side invite information as a MaleInviteInfoResBean and delivers the result to
 * GetMaleInviteInfoView. It differs from GetInviteInfoPresenterImpl only in the endpoint, the bean
 * type, and the observer being built with the context.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MaleInviteInfoResBean;
import com.yz.zl.contract.AppContract;

public class GetMaleInviteInfoPresenterImpl extends BasePresenter<AppContract.GetMaleInviteInfoView> implements AppContract.GetMaleInviteInfoPresenter {
    @Override
    public void getMaleInviteInfo() {
        // No identifying argument is sent by this code, so what comes back is decided by the
        // service.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMaleInviteInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MaleInviteInfoResBean>(getContext()) {
                    @Override
                    public void onCatchNext(MaleInviteInfoResBean maleInviteInfoResBean) throws Exception {
                        // The bean is passed through untouched.
                        getView().onGetMaleInviteInfoSuccess(maleInviteInfoResBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Runs the base error handling before reporting the code and message to
                        // the view.
                        super.onError(e);
                        getView().onGetMaleInviteInfoFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
