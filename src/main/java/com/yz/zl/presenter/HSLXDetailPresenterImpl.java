/*
 * Requests the detail list for one user, script id and type per call, and forwards the list or the
 * error to the attached view; no results are kept here.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Loads the groups and messages of one script type of the user.
 */
public class HSLXDetailPresenterImpl extends BasePresenter<AppContract.HSLXDetailView>
        implements AppContract.HSLXDetailPresenter {

    @Override
    public void getHSLXDetail(long userId, long hslxId, int type) {
        // The three arguments are passed to the service in the same order; RemoteTransformer and
        // LifeCycleTransformer follow, the latter bound to getView() at call time, so the view
        // must be attached first.
        ServiceFactory.createCommonService(AppApiService.class)
                .getHSLXDetail(userId, hslxId, type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<HSLXDetailBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<HSLXDetailBean> data) throws Exception {
                        getView().onGetHSLXDetailSuccess(data);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling first, then the view receives the error code and
                        // message.
                        super.onError(e);
                        getView().onGetHSLXDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
