/*
 * Fetches the list of UserPeiWanBean entries for one user id and passes it to the UserPeiWanView.
 * The request goes through RemoteTransformer and LifeCycleTransformer. On success the list goes to
 * the view as received, with no empty or null check here. On failure the base onError runs before
 * the view is given the error code and message.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UserPeiWanBean;
import com.yz.zl.contract.AppContract;

import java.util.List;

public class UserPeiWanPresenterImpl extends BasePresenter<AppContract.UserPeiWanView> implements AppContract.UserPeiWanPresenter{

    @Override
    public void getUserPeiWanList(long userId) {
        ServiceFactory.createCommonService(AppApiService.class).getUserPeiWanList(userId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<List<UserPeiWanBean>>(getContext()) {
                    @Override
                    public void onCatchNext(List<UserPeiWanBean> beans) throws Exception {
                        getView().onGetUserPeiWanSuccess(beans);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onGetUserPeiWanFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
