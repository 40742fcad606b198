/*
 * Fetches notification counts through UserApiService and passes them to the attached
 * GetNotificationNumView. The presenter implements the contract's GetNotificationNumPresenten
 * interface under that exact name. Its chain composes RemoteTransformer and a LifeCycleTransformer
 * from the current view, then subscribes a ToastObserver that calls the view's failure method with
 * code and message, or its success method with the response.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.NotificationNumRequestBean;
import com.yz.live.usercp.bean.NotificationNumResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class GetNotificationNumPresenterImpl extends BasePresenter<UserContract.GetNotificationNumView> implements UserContract.GetNotificationNumPresenten {
    @Override
    public void getNotificationNum(NotificationNumRequestBean requestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getNotificationNum(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NotificationNumResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The base error handling is kept and runs before the view check.
                        super.onApiError(e);
                        // Replies that come after the view detached are ignored.
                        if (!isViewAttached()) return;
                        getView().onGetNotificationNumFailure(e.code, e.message);
                    }

                    @Override
                    public void onData(NotificationNumResponseBean notificationNumResponseBean) throws Exception {
                        if (!isViewAttached()) return;
                        // The counts bean is forwarded as is; no totals are computed here.
                        getView().onGetNotificationNumSuccess(notificationNumResponseBean);
                    }
                });
    }
}
