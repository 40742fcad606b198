/*
 * Updates one notification setting through the user API and reports back to the view. On success
 * it passes the response plus the list position the caller supplied; on an API error it passes the
 * error code and message. The call runs through RemoteTransformer and is tied to the view's
 * lifecycle.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.UpdateSingleNotificationRequestBean;
import com.yz.live.usercp.bean.UpdateSingleNotificationResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class UpdateSingleNotificationPresenterImpl extends BasePresenter<UserContract.UpdateSingleNotificationView> implements UserContract.UpdateSingleNotificationPresenter {
    @Override
    public void updateSingleNotification(UpdateSingleNotificationRequestBean updateSingleNotificationRequestBean, int position) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .updateSingleNotification(updateSingleNotificationRequestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UpdateSingleNotificationResponseBean>() {
                    @Override
                    public void onApiError(ErrorException errorException) {
                        // The base handling runs first, even when the view is detached. The code
                        // and message are then forwarded unchanged so the view can show or act on
                        // them.
                        super.onApiError(errorException);

                        if (!isViewAttached()) return;

                        getView().onUpdateSingleNotificationFailure(errorException.code, errorException.message);
                    }

                    @Override
                    public void onData(UpdateSingleNotificationResponseBean responseBean) throws Exception {
                        if (!isViewAttached()) return;

                        // position is not read here; it is echoed back so the view knows which row
                        // the response belongs to.
                        getView().onUpdateSingleNotificationSuccess(responseBean, position);
                    }
                });
    }
}
