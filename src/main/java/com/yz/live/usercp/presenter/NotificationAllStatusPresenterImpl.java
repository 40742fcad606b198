/*
 * Fetches the status of all notification settings from the user API and passes it to the view. On
 * success the view gets the response bean; on an API error it gets the code and message. The call
 * goes through RemoteTransformer and is tied to the view's lifecycle by LifeCycleTransformer.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.NotificationAllStatusRequestBean;
import com.yz.live.usercp.bean.NotificationAllStatusResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class NotificationAllStatusPresenterImpl extends BasePresenter<UserContract.NotificationAllStatusView> implements UserContract.NotificationAllStatusPresenter {
    @Override
    public void getNotificationAllStatus(NotificationAllStatusRequestBean notificationAllStatusRequestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getNotificationAllStatus(notificationAllStatusRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NotificationAllStatusResponseBean>() {
                    @Override
                    public void onApiError(ErrorException errorException) {
                        // The base handling runs before the attachment check, so it happens even
                        // after the view is gone. The code and message are then forwarded to the
                        // view unchanged.
                        super.onApiError(errorException);

                        if (!isViewAttached()) return;

                        getView().onGetNotificationAllStatusFailure(errorException.code, errorException.message);
                    }

                    @Override
                    public void onData(NotificationAllStatusResponseBean responseBean) throws Exception {
                        // A response that arrives after the view detached is dropped here and
                        // never delivered.
                        if (!isViewAttached()) return;

                        getView().onGetNotificationAllStatusSuccess(responseBean);
                    }
                });
    }
}
