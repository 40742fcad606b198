/*
 * Loads room configuration through two endpoints, getEvbeRoConfig and getRoomConfig, and both
 * deliver a RoomConfigResponseBean to the same view callbacks. Otherwise the two pipelines match:
 * RemoteTransformer, then a LifeCycleTransformer built with the view and true, then a
 * ToastObserver that reports success or failure while the view is attached.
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
import com.yz.live.livecp.bean.RoomConfigResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class RoomConfigPresenterImpl extends BasePresenter<LiveApiContract.RoomConfigView>
        implements LiveApiContract.RoomConfigPresenter {


    /**
     * Unlike getRoomConfig, this method makes no login check, so it sends the request whether or
     * not a user is signed in.
     */
    public void fetchEvbeRoConfig(String anchorId) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getEvbeRoConfig(anchorId)
                .compose(new RemoteTransformer<RoomConfigResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<RoomConfigResponseBean>() {
                    @Override
                    public void onData(RoomConfigResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRoomConfigSuccess(data);

                    }

                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRoomConfigFail();
                    }
                });
    }

    @Override
    public void getRoomConfig(String actorId) {
        // A signed-out user gets no request and no view callback at all, so neither
        // onGetRoomConfigSuccess nor onGetRoomConfigFail fires in that state.
        if (!YzUserManager.isStatusLogin()) {
            return;
        }
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getRoomConfig(actorId)
                .compose(new RemoteTransformer<RoomConfigResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<RoomConfigResponseBean>() {

                    // Both endpoints report errors through onGetRoomConfigFail, so the view cannot
                    // tell which request failed.
                    @Override
                    public void onApiError(ErrorException e) {
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRoomConfigFail();
                    }

                    @Override
                    public void onData(RoomConfigResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetRoomConfigSuccess(data);
                    }
                });

    }

}
