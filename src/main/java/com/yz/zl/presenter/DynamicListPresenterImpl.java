/*
 * Fetches the dynamic list through the common API service and hands the outcome to the attached
 * DynamicListView. The request runs through a remote transformer, then a lifecycle transformer
 * bound to the view, before a ToastObserver receives it.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DynamicItemBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class DynamicListPresenterImpl extends BasePresenter<AppContract.DynamicListView> implements AppContract.DynamicListPresenter {
    @Override
    public void getDynamicList() {
        // No request parameters are sent, and the presenter keeps no state between calls. The
        // remote transformer is applied before the lifecycle one, so the lifecycle step wraps the
        // already transformed stream.
        ServiceFactory.createCommonService(AppApiService.class)
                .getDynamicList()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<DynamicItemBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<DynamicItemBean> items) throws Exception {
                        getView().onGetDynamicListSuccess(items);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base handler runs first, then the view receives the error code and
                        // message taken from the ErrorException fields.
                        super.onError(e);
                        getView().onGetDynamicListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
