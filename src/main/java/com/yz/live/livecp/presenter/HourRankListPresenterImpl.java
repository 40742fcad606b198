/*
 * Fetches the hour rank list for a private room and passes it to the HourRankListView, but only
 * for a logged-in user. A fixed type string and the room id are sent through RemoteTransformer and
 * a LifeCycleTransformer built with true. A ToastObserver maps errors to onGetHourRankListFailed
 * and data to onGetHourRankListSuccess.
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
import com.yz.live.livecp.bean.HourRankListBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class HourRankListPresenterImpl extends BasePresenter<LiveApiContract.HourRankListView>
        implements LiveApiContract.HourRankListPresenter {

    @Override
    public void getHourRankList(String privateRoomId) {
        // When the user is not logged in, this returns with no request and no view callback of
        // either kind.
        if(!YzUserManager.isStatusLogin()) {
            return;
        }

        // String.valueOf(0) yields "0", so the type argument is always the string "0"; it is sent
        // before the room id.
        final String type = String.valueOf(0);
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getHourRankList(type, privateRoomId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(), true))
                .subscribe(new ToastObserver<HourRankListBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // The base error handling runs first whether or not the view is attached.
                        if (isViewAttached()) {
                            getView().onGetHourRankListFailed();
                        }
                    }

                    @Override
                    public void onData(HourRankListBean data) throws Exception {
                        // Data is dropped without a callback when the view has detached.
                        if (isViewAttached()) {
                            getView().onGetHourRankListSuccess(data);
                        }
                    }
                });
    }

}
