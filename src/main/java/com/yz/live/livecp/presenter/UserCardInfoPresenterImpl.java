/*
 * Fetches the card info for targetUserId as seen by currentUserId in roomId, and shows a loading
 * dialog while the request runs. Before the result goes to the UserCardInfoView it is tagged with
 * whether the target is in another room; an API error triggers onUserCardInfoFail.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basiclib.widget.MLoadingDialog;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.UserCardInfoBean;
import com.yz.live.livecp.bean.UserCardInfoRequestBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class UserCardInfoPresenterImpl extends BasePresenter<LiveApiContract.UserCardInfoView> implements LiveApiContract.UserCardInfoPresenter {

    @Override
    public void getUserCardInfo(String currentUserId, String roomId, String targetUserId, boolean isOtherRoom) {
        UserCardInfoRequestBean requestBean = new UserCardInfoRequestBean(currentUserId, roomId, targetUserId);
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getUserCardInfo(requestBean)
                .compose(new RemoteTransformer<>())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs when the chain is subscribed, so the dialog appears
                    // before the request goes out.
                    MLoadingDialog.showLoading(getContext2());
                })
                .doFinally(() -> {
                    // doFinally runs once after completion, error or disposal. The dialog is
                    // therefore dismissed on every exit, even when the lifecycle transformer below
                    // disposes the chain.
                    MLoadingDialog.cancel2(getContext2());
                })
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<UserCardInfoBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onUserCardInfoFail();
                    }

                    @Override
                    public void onData(UserCardInfoBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // isOtherRoom is not part of the request. It is copied from the caller
                        // onto the bean here, so the view can read it from the result.
                        data.setOtherRoomUser(isOtherRoom);
                        getView().onUserCardInfo(data);
                    }
                });

    }

}
