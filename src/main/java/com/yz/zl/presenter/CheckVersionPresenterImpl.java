/*
 * Asks the server for update information and hands the resulting CheckUpdateResponseBean to the
 * view unchanged. checkVersion sends no parameters, and the reply passes through the remote and
 * lifecycle transformers before reaching the ToastObserver. Its success override forwards the
 * bean. Its error override runs the base handling first, then reports the code and message through
 * onCheckVersionFailure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.CheckUpdateResponseBean;
import com.yz.zl.contract.AppContract;

public class CheckVersionPresenterImpl extends BasePresenter<AppContract.CheckVersionView> implements AppContract.CheckVersionPresenter {

    @Override
    public void checkVersion() {
        ServiceFactory.createCommonService(AppApiService.class)
                .checkVersion()
                .compose(new RemoteTransformer<CheckUpdateResponseBean>(getContext()))
                .compose(new LifeCycleTransformer<CheckUpdateResponseBean>(getView()))
                .subscribe(new ToastObserver<CheckUpdateResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(CheckUpdateResponseBean updateResponseBean) throws Exception {
                        getView().onCheckVersionSuccess(updateResponseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onCheckVersionFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
