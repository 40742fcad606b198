/*
 * Fetches two paged histories of candy-bean records, consumption and receipt, from the common API
 * service and hands each result to the bound list view. Both methods build the same chain: the
 * service call, RemoteTransformer with the context, LifeCycleTransformer with the view, then a
 * ToastObserver subclass. That subclass forwards the list on success, or the error code and
 * message on failure, to matching view callbacks.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyBeansDetailBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

/**
 * Presenter bound to AppContract.MyBeansListView through BasePresenter; it holds no fields of its
 * own, so every call starts a fresh request and nothing is cached between pages.
 */
public class MyBeansListPresenterImpl extends BasePresenter<AppContract.MyBeansListView> implements AppContract.MyBeansListPresenter {
    /**
     * Passes page and pageSize to the service unchanged, with no range check here; for example,
     * page 0 or a negative size would reach the server as given.
     */
    @Override
    public void getCandyBeanConsumeList(int page, int pageSize) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getCandyBeanConsumeList(page, pageSize)
                .compose(new RemoteTransformer<List<MyBeansDetailBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyBeansDetailBean>>(getView()))
                .subscribe(new ToastObserver<List<MyBeansDetailBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyBeansDetailBean> response) throws Exception {
                        // getView() is read when the response arrives, not when the request
                        // starts, so the view bound at that moment receives the list.
                        getView().onGetCandyBeanConsumeListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base observer's error handling runs before the view is told, and the
                        // view then gets the code and message carried by the ErrorException.
                        super.onError(e);
                        getView().onGetCandyBeanConsumeListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    @Override
    public void getCandyBeanReceiveList(int page, int pageSize) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getCandyBeanReceiveList(page, pageSize)
                .compose(new RemoteTransformer<List<MyBeansDetailBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyBeansDetailBean>>(getView()))
                .subscribe(new ToastObserver<List<MyBeansDetailBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyBeansDetailBean> response) throws Exception {
                        getView().onGetCandyBeanReceiveListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetCandyBeanReceiveListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
