/*
 * Loads the users offered for an automatic greeting as FriendRecommendBean items and passes them
 * to GetAutoSayHelloUserView. No arguments are sent and the presenter keeps nothing between calls,
 * so each call issues a fresh request.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.FriendRecommendBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class GetAutoSayHelloUserPresenterImpl extends BasePresenter<AppContract.GetAutoSayHelloUserView> implements AppContract.GetAutoSayHelloUserPresenter {
    @Override
    public void getAutoSayHelloUser() {
        ServiceFactory.createCommonService(AppApiService.class)
                .getAutoSayHelloUser()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<FriendRecommendBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<FriendRecommendBean> friendRecommendBeanList) throws Exception {
                        // The list is forwarded as received; the presenter neither filters it nor
                        // checks it for null or emptiness.
                        getView().onGetAutoSayHelloUserSuccess(friendRecommendBeanList);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // This override does not call super.onError, so the base observer's error
                        // handling is skipped and only the view's callback sees the failure.
                        getView().onGetAutoSayHelloUserFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
