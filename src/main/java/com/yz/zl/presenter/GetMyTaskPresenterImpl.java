/*
 * Loads a single MyTaskBean and passes it to GetMyTaskView, with errors reported as a code and
 * message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MyTaskBean;
import com.yz.zl.contract.AppContract;

public class GetMyTaskPresenterImpl extends BasePresenter<AppContract.GetMyTaskView> implements AppContract.GetMyTaskPresenter {
    @Override
    public void getMyTask() {
        // Remote transformer first, lifecycle transformer second, then the subscription; each of
        // these presenters uses the same order.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyTask()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MyTaskBean>(getContext()) {
                    @Override
                    public void onCatchNext(MyTaskBean item) throws Exception {
                        // A single object is emitted rather than a list, and it is forwarded
                        // unchanged.
                        getView().onGetMyTaskSuccess(item);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // Base onError runs before the view's failure callback.
                        super.onError(e);
                        getView().onGetMyTaskFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
