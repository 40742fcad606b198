/*
 * Tells the server that the logged-in user has left a room's live session and reports the outcome
 * to the LeaveRoomView. The room and live ids are packed into a LeaveRoomRequestBean; if the user
 * is not logged in, nothing is sent. The call goes through RemoteTransformer and then a
 * LifeCycleTransformer built with false, while several other presenters here pass true. A
 * ToastObserver maps errors to onLeaveRoomFail and data to onLeaveRoom.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LeaveRoomBean;
import com.yz.live.livecp.bean.LeaveRoomRequestBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class LeaveRoomPresenterImpl extends BasePresenter<LiveApiContract.LeaveRoomView>
           implements LiveApiContract.LeaveRoomPresenter {

    @Override
    public void leaveRoom(String roomId, String liveId) {
        // When the user is not logged in this returns silently, so neither onLeaveRoom nor
        // onLeaveRoomFail is called.
        if(!YzUserManager.isStatusLogin()) {
            return;
        }

        // The ids are placed into the bean in the order roomId, liveId.
        LeaveRoomRequestBean requestBean = new LeaveRoomRequestBean(roomId, liveId);
        ServiceFactory.getDefaultService(LiveApiService.class)
                .leaveRoom(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), false))
                .subscribe(new ToastObserver<LeaveRoomBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // The base error handling runs even if the view has already detached.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onLeaveRoomFail();
                    }

                    @Override
                    public void onData(LeaveRoomBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // onLeaveRoom takes no argument, so the LeaveRoomBean contents never reach
                        // the view.
                        getView().onLeaveRoom();
                    }
                });
    }

}
