/*
 * Fetches the detail of one order by its id and passes the MyOrderDetailBean to MyOrderDetailView.
 * It uses the common service, the remote and lifecycle transformers, and a ToastObserver that
 * forwards either outcome.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyOrderDetailBean;
import com.yz.zl.contract.AppContract;

public class MyOrderDetailPresenterImpl extends BasePresenter<AppContract.MyOrderDetailView> implements AppContract.MyOrderDetailPresenter {
    /**
     * orderId is a long and goes to the service unchanged; no check for zero or negative ids is
     * made here.
     */
    @Override
    public void getMyOrderDetail(long orderId) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyOrderDetail(orderId)
                .compose(new RemoteTransformer<MyOrderDetailBean>(getContext()))
                .compose(new LifeCycleTransformer<MyOrderDetailBean>(getView()))
                .subscribe(new ToastObserver<MyOrderDetailBean>(getContext()) {
                    @Override
                    public void onCatchNext(MyOrderDetailBean response) throws Exception {
                        getView().onGetMyOrderDetailSuccess(response);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base ToastObserver error handling runs first, then the view receives
                        // errorCode and errorMessage.
                        super.onError(e);
                        getView().onGetMyOrderDetailFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
