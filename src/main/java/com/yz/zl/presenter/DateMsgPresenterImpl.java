/*
 * Loads one page of DateMsgResponseBean records and passes the list to the view unchanged.
 * getDateMsg forwards the page number to getDateMsgList. The reply passes through the remote
 * transformer, then the lifecycle transformer tied to the view, before reaching the ToastObserver.
 * That observer sends the list to onGetDateMsgSuccess, or, after the base error handling, the
 * error code and message to onGetDateMsgFailure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DateMsgResponseBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class DateMsgPresenterImpl extends BasePresenter<AppContract.DateMsgView> implements AppContract.DateMsgPresenter {

    @Override
    public void getDateMsg(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getDateMsgList(page)
                .compose(new RemoteTransformer<List<DateMsgResponseBean>>(getContext()))
                .compose(new LifeCycleTransformer<List<DateMsgResponseBean>>(getView()))
                .subscribe(new ToastObserver<List<DateMsgResponseBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<DateMsgResponseBean> dateMsgResponseBeans) throws Exception {
                        getView().onGetDateMsgSuccess(dateMsgResponseBeans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetDateMsgFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
