/*
 * Requests one page of the user's orders as MyOrderBean items and delivers the list to
 * MyOrderListView, or the error code and message on failure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyOrderBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class MyOrderListPresenterImpl extends BasePresenter<AppContract.MyOrderListView> implements AppContract.MyOrderListPresenter {
    /**
     * page and pageSize pass through to getMyOrderList untouched; the presenter keeps no page
     * counter, so the caller tracks which page to ask for next.
     */
    @Override
    public void getMyOrderList(int page, int pageSize) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyOrderList(page, pageSize)
                .compose(new RemoteTransformer<List<MyOrderBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<MyOrderBean>>(getView()))
                .subscribe(new ToastObserver<List<MyOrderBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<MyOrderBean> response) throws Exception {
                        getView().onGetMyOrderListSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // super.onError runs the ToastObserver's own handling before the view's
                        // failure callback is given the code and message.
                        super.onError(e);
                        getView().onGetMyOrderListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
