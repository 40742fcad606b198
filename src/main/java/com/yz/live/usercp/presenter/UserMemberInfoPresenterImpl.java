/*
 * Fetches a user's member information for the given uid through the default UserApiService and
 * reports the outcome to the attached UserMemberInfoView. The call runs through RemoteTransformer,
 * then a LifeCycleTransformer built from the current view, and is consumed by a ToastObserver
 * whose two callbacks forward to the view only while it is still attached.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.UserMemberInfoBean;
import com.yz.live.usercp.contract.UserContract;

public class UserMemberInfoPresenterImpl extends BasePresenter<UserContract.UserMemberInfoView> implements UserContract.UserMemberInfoPresenter {

    @Override
    public void getGetUserMemberInfo(String uid) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getUserMemberInfo(uid)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UserMemberInfoBean>() {

                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // The response can arrive after the view has detached; in that case the
                        // base handling still runs but nothing is forwarded.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the fact of failure reaches the view; the exception details stay
                        // here.
                        getView().onGetUserMemberInfoFail();
                    }

                    @Override
                    public void onData(UserMemberInfoBean o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetUserMemberInfo(o);
                    }

                });
    }

}
