/*
 * Requests the anchor notification list through UserApiService and routes the outcome to the
 * attached view. The chain composes RemoteTransformer, then a LifeCycleTransformer built from the
 * current view, and subscribes a ToastObserver that overrides both the error and data callbacks.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.apiservice.UserApiService;
import com.yz.live.usercp.bean.AnchorNotificationRequestBean;
import com.yz.live.usercp.bean.AnchorNotificationResponseBean;
import com.yz.live.usercp.contract.UserContract;

public class AnchorNotificationListPresenterImpl extends BasePresenter<UserContract.AnchorNotificationListView> implements UserContract.AnchorNotificationListPresenter {
    @Override
    public void getAnchorNotificationList(AnchorNotificationRequestBean requestBean) {
        ServiceFactory.getDefaultService(UserApiService.class)
                .getAnchorNotificationList(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AnchorNotificationResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The base handling runs before the attachment check, so it happens even
                        // when no view is left.
                        super.onApiError(e);
                        // A reply can arrive after the view detaches; returning here keeps the
                        // callback from reaching it.
                        if (!isViewAttached()) return;
                        // Both the server code and the message are passed on, so the view can tell
                        // failures apart.
                        getView().onGetAnchorNotificationListFailure(e.code, e.message);
                    }

                    @Override
                    public void onData(AnchorNotificationResponseBean datas) throws Exception {
                        if (!isViewAttached()) return;
                        getView().onGetAnchorNotificationListSuccess(datas);
                    }
                });
    }
}
