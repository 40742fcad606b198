/*
 * Requests the rooms near the given latitude and longitude, both passed as strings, and sends the
 * resulting list to the view, or tells the view the request failed. The chain is bound to the
 * view's lifecycle through LifeCycleTransformer.
 */
package com.yz.live.recommendcp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.DataObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.NearRoomBean;
import com.yz.live.recommendcp.contract.RecommendContract;

import java.util.List;

public class GetNearRoomPresenterImpl extends BasePresenter<RecommendContract.GetNearRoomView> implements RecommendContract.GetNearRoomPresenter {
    @Override
    public void getNearRoom(String latitude,String longitude) {
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .getNearbyList(latitude,longitude)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new DataObserver<List<NearRoomBean>>() {
                    @Override
                    public void onDataReceived(List<NearRoomBean> nearRoomBeans) {
                        getView().onGetNearRoomSuccess(nearRoomBeans);
                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        // Base error handling runs before the attach check, so it happens even
                        // when the view is gone. The failure callback reaches only an attached
                        // view.
                        super.onApiError(throwable);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetNearRoomFailure();
                    }
                });
    }
}
