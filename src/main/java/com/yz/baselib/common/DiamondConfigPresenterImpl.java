/*
 * Loads the diamond purchase configuration through the getDiamondEvents service call and delivers
 * the DiamondConfigBean, or the error, to GetDiamondConfigView.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

/**
 * @描述:  获取钻石配置
 */
public class DiamondConfigPresenterImpl extends BasePresenter<CommonContact.GetDiamondConfigView> implements CommonContact.GetDiamondConfigPresenter {
    @Override
    public void getDiamondConfig() {
        // The service method is getDiamondEvents. Its result is typed as DiamondConfigBean by the
        // observer below and passes through the remote and lifecycle transformers in that order.
        ServiceFactory.create(CommonApiService.class)
                .getDiamondEvents()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<DiamondConfigBean>(getContext()) {

                    @Override
                    public void onCatchNext(DiamondConfigBean o) throws Exception {
                        // The bean goes to the view as received.
                        getView().onGetDiamondConfigSuccess(o);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // ToastObserver's own error handling runs before the view is told.
                        super.onError(e);
                        getView().onGetDiamondConfigFailure(e.errorCode,e.errorMessage);

                    }
                });
    }
}
