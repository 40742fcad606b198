/*
 * Loads the samples for one chatTypeId per call and passes the list or the error to the attached
 * view; no samples are cached between calls.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.HSLXSampleBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Loads the sample messages of a script type.
 */
public class HSSamplePresenterImpl extends BasePresenter<AppContract.HSSampleView>
        implements AppContract.HSSamplePresenter {

    @Override
    public void getHSSample(long chatTypeId) {
        // chatTypeId is the only request argument; the chain composes RemoteTransformer and then
        // LifeCycleTransformer with the view taken at call time, so attach the view before
        // calling.
        ServiceFactory.createCommonService(AppApiService.class)
                .getHSSample(chatTypeId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<HSLXSampleBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<HSLXSampleBean> data) throws Exception {
                        getView().onGetHSSampleSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs first, then the view's failure callback receives the
                        // code and message.
                        super.onError(e);
                        getView().onGetHSSampleFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
