/*
 * Sends the all-notifications setting request to the user API and reports the outcome to the view.
 * On success the view gets the parsed response; on an API error it gets the error code and
 * message. The request passes through RemoteTransformer and is bound to the view's lifecycle.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.NotificationAllSettingRequestBean;
import com.yz.live.usercp.bean.NotificationAllSettingResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class NotificationAllSettingPresenterImpl extends BasePresenter<UserContract.NotificationAllSettingView> implements UserContract.NotificationAllSettingPresenter {
    @Override
    public void notificationAllSetting(NotificationAllSettingRequestBean notificationAllSettingRequestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .notificationAllSetting(notificationAllSettingRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NotificationAllSettingResponseBean>() {
                    @Override
                    public void onApiError(ErrorException errorException) {
                        // The base observer's error handling runs first, whether or not the view
                        // is still attached. Only the view callback is skipped once the view has
                        // detached.
                        super.onApiError(errorException);

                        if (!isViewAttached()) return;

                        getView().onNotificationSettingFailure(errorException.code, errorException.message);
                    }

                    @Override
                    public void onData(NotificationAllSettingResponseBean responseBean) throws Exception {
                        // Returning early drops the response if the view detached while the
                        // request was in flight.
                        if (!isViewAttached()) return;

                        getView().onNotificationSettingSuccess(responseBean);
                    }
                });
    }
}
