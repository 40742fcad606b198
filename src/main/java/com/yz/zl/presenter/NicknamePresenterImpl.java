/*
 * Fetches a NicknameBean from the common service and passes it to NicknameView. Failures are
 * routed to the view as an error code and message after the base observer's handling.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.NicknameBean;
import com.yz.zl.contract.AppContract;

public class NicknamePresenterImpl extends BasePresenter<AppContract.NicknameView> implements AppContract.NicknamePresenter {

    @Override
    public void getNickname() {
        // No input is sent; each call issues a fresh request through the service obtained here.
        ServiceFactory.createCommonService(AppApiService.class)
                .getNickname()
                .compose(new RemoteTransformer<NicknameBean>(getContext()))
                .compose(new LifeCycleTransformer<NicknameBean>(getView()))
                .subscribe(new ToastObserver<NicknameBean>(getContext()) {
                    @Override
                    public void onCatchNext(NicknameBean response) throws Exception {
                        // The bean is forwarded as received; none of its fields are read or
                        // altered in this presenter.
                        getView().onGetNicknameSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError comes first, so the base observer reacts before
                        // onGetNicknameFailure receives the code and message.
                        super.onError(e);
                        getView().onGetNicknameFailure(e.errorCode, e.errorMessage);
                    }
                });
    }


}
