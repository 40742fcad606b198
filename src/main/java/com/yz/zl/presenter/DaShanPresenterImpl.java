/*
 * Sends a request for a target user with a type code and reports the server's DaShanBean to the
 * view. The bean comes back together with the list position and dynamic id supplied by the caller.
 * Only userId and type reach the service. position and dynamicId stay in the observer so the view
 * can act on the matching item.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.contract.AppContract;

public class DaShanPresenterImpl extends BasePresenter<AppContract.DaShanView>
        implements AppContract.DaShanPresenter {

    @Override
    public void doDaShan(long userId, int type, final int position, final long dynamicId) {
        ServiceFactory.createCommonService(AppApiService.class)
                .daShan(userId, type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<DaShanBean>(getContext()) {
                    @Override
                    public void onCatchNext(DaShanBean daShanBean) throws Exception {
                        getView().onDaShanSuccess(daShanBean, position, dynamicId);
                    }

                    // super.onError is not called here, so only onDaShanFailure receives the
                    // error, together with the position so the view knows which item the failed
                    // request belonged to.
                    @Override
                    public void onError(ErrorException e) {
                        getView().onDaShanFailure(e.errorCode, e.errorMessage, position);
                    }
                });
    }
}
