/*
 * Fetches one page of system messages and hands the list to the SysMsgView. The request passes
 * through RemoteTransformer and LifeCycleTransformer. On success the ToastObserver gives the
 * parsed list to the view. On failure it runs its base onError and then reports the error code and
 * message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.SysMsgResponseBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class SysMsgPresenterImpl extends BasePresenter<AppContract.SysMsgView> implements AppContract.SysMsgPresenter {

    @Override
    public void getSysMsg(int currentPage) {
        // currentPage goes to the service unchanged, with no range check here.
        ServiceFactory.createCommonService(AppApiService.class).getSysMsgList(currentPage)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<SysMsgResponseBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<SysMsgResponseBean> sysMsgResponseBeans) throws Exception {
                        getView().onGetSysMsgSuccess(sysMsgResponseBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetSysMsgFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
