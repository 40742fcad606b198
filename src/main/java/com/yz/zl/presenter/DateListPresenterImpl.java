/*
 * Loads one page of AppointmentListBean entries and hands the list to the view. getDateList
 * forwards the page number to the service unchanged and passes the received list straight through
 * on success. The class is marked deprecated, so the compiler warns wherever it is still
 * referenced.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AppointmentListBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

@Deprecated
public class DateListPresenterImpl extends BasePresenter<AppContract.DateListView> implements AppContract.DateListPresenter {

    @Override
    public void getDateList(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getDateList(page)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<AppointmentListBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<AppointmentListBean> list) throws Exception {
                        getView().onLoadDateListSuccess(list);
                    }

                    // No super.onError call here, so the base observer's error handling is
                    // bypassed and onLoadDateListFailure alone gets the code and message.
                    @Override
                    public void onError(ErrorException e) {
                        getView().onLoadDateListFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
