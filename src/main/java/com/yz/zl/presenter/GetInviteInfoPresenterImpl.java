/*
 * Fetches invite information as an InviteInfoResBean and passes it, or the error, to
 * GetInviteInfoView through the usual remote and lifecycle transformers.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.InviteInfoResBean;
import com.yz.zl.contract.AppContract;

public class GetInviteInfoPresenterImpl extends BasePresenter<AppContract.GetInviteInfoView> implements AppContract.GetInviteInfoPresenter {
    @Override
    public void getInviteInfo() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getInviteInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<InviteInfoResBean>() {
                    @Override
                    public void onCatchNext(InviteInfoResBean inviteInfoResBean) throws Exception {
                        getView().onGetInviteInfoSuccess(inviteInfoResBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The inherited onError runs before the view is told of the failure with
                        // the exception's code and message.
                        super.onError(e);
                        getView().onGetInviteInfoFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
