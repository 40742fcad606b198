/*
 * Requests the list of PeiWan types, with no arguments, and forwards the list, or the error code
 * and message, to the attached PeiWanTypeView. The Observable from the service is composed with
 * RemoteTransformer and then LifeCycleTransformer. It is then subscribed with a ToastObserver,
 * whose two overrides are the only paths back to the view.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.PeiWanTypeBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class PeiWanTypePresenterImpl extends BasePresenter<AppContract.PeiWanTypeView> implements AppContract.PeiWanTypePresenter {
    @Override
    public void getPeiWanType() {
        // The service comes from the factory on each call instead of being kept in a field.
        AppApiService service= ServiceFactory.createCommonService(AppApiService.class);
        service.getPeiWanType()
                .compose(new RemoteTransformer<List<PeiWanTypeBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<PeiWanTypeBean>>(getView()))
                .subscribe(new ToastObserver<List<PeiWanTypeBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<PeiWanTypeBean> responseBean) throws Exception {
                        // The list is forwarded whole, and any empty-list handling belongs to the
                        // view.
                        getView().onGetPeiWanTypeSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException exception) {
                        // The base observer's error handling runs before the view's failure
                        // callback.
                        super.onError(exception);
                        getView().onGetPeiWanTypeFailure(exception.errorCode,exception.errorMessage);
                    }
                });
    }
}
