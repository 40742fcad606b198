/*
 * Fetches one dynamic's detail by id and passes the resulting DynamicDetailBean to the view
 * unchanged. getDynamicDetail sends only the id, and the reply passes through the remote
 * transformer and the view-bound lifecycle transformer. The ToastObserver then calls
 * onGetDynamicDetailSuccess with the bean, or, after the base error handling,
 * onGetDynamicDetailFailure with the code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DynamicDetailBean;
import com.yz.zl.contract.AppContract;

public class DynamicDetailPresenterImpl extends BasePresenter<AppContract.DynamicDetailView>
        implements AppContract.DynamicDetailPresenter {

    @Override
    public void getDynamicDetail(int dynamicId) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getDynamicDetail(dynamicId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<DynamicDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(DynamicDetailBean detailBean) throws Exception {
                        getView().onGetDynamicDetailSuccess(detailBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base handling runs before the view callback, and both receive the
                        // same ErrorException.
                        super.onError(e);
                        getView().onGetDynamicDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
