package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.GoDateRequestBean;
import com.yz.zl.contract.AppContract;

/**
 * Responds to an appointment. Success reports the appointment id. The views handle the failure
 * codes themselves (balance, paid response, free responses used up, verification, VIP) and show
 * any other message, so the base toast is skipped.
 */
public class GoDatePresenterImpl extends BasePresenter<AppContract.GoDateView>
        implements AppContract.GoDatePresenter {

    @Override
    public void goDate(GoDateRequestBean bean) {
        goDate(bean, false, 0);
    }

    /**
     * The list form: position is echoed through the four-argument failure callback.
     */
    @Override
    public void goDate(GoDateRequestBean bean, int position) {
        goDate(bean, true, position);
    }

    private void goDate(final GoDateRequestBean bean, final boolean withPosition, final int position) {
        ServiceFactory.createCommonService(AppApiService.class)
                .goDate(bean)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Void>(getContext()) {
                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        getView().onGoDateSuccess(bean.getId());
                    }

                    @Override
                    public void onError(ErrorException e) {
                        if (withPosition) {
                            getView().onGoDateFailure(e.errorCode, e.errorMessage, bean, position);
                        } else {
                            getView().onGoDateFailure(e.errorCode, e.errorMessage, bean);
                        }
                    }
                });
    }
}
