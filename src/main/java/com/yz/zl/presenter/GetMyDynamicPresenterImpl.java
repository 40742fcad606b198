/*
 * Fetches a list of dynamic items of a given type and passes it to GetMyDynamicView. It returns
 * the same DynamicItemBean type as DynamicListPresenterImpl but calls getMyDynamicList with a type
 * argument.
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

public class GetMyDynamicPresenterImpl extends BasePresenter<AppContract.GetMyDynamicView> implements AppContract.GetMyDynamicPresenter {
    @Override
    public void getMyDynamicList(int type) {
        // The type value is sent as is; the success callback does not echo it, so a view that
        // issues calls with different types cannot tell the responses apart from this callback
        // alone.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMyDynamicList(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<DynamicItemBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<DynamicItemBean> items) throws Exception {
                        getView().onGetMyDynamicSuccess(items);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // The inherited onError runs before the view is notified.
                        getView().onGetMyDynamicFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
