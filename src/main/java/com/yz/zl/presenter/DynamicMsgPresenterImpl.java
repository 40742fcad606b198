/*
 * Requests one page of dynamic messages and reports the list or the error to the attached
 * DynamicMsgView. The page number goes straight to getDynamicMsgList with no checks, so paging
 * state, such as which page comes next, is kept by the caller.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.DynamicMsgResponseBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class DynamicMsgPresenterImpl extends BasePresenter<AppContract.DynamicMsgView> implements AppContract.DynamicMsgPresenter {
    @Override
    public void getDynamicMsg(int page) {
        ServiceFactory.createCommonService(AppApiService.class)
                .getDynamicMsgList(page)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<DynamicMsgResponseBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<DynamicMsgResponseBean> items) throws Exception {
                        // The list for the requested page is forwarded as received; nothing here
                        // merges it with earlier pages.
                        getView().onGetDynamicMsgSuccess(items);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base error handling runs first, then the failure is reported; the view
                        // is not told which page failed, so the caller must track that itself.
                        super.onError(e);
                        getView().onGetDynamicMsgFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
