/*
 * Claims a treasure map by id and passes the TreasureMapResponseBean to the TreasureMapView while
 * it is still attached.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.TreasureMapResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.HashMap;
import java.util.Map;

public class TreasureMapPresenter extends BasePresenter<LiveApiContract.TreasureMapView> {

    public void receiveTreasureMap2(int treasureId) {
        Map<String, String> map = new HashMap<>();
        // treasureId is sent as the string form field treasureMapId, so 42 becomes "42".
        map.put("treasureMapId", String.valueOf(treasureId));
        ServiceFactory.getDefaultService(LiveApiService.class)
                .receiveTreasureMap(map)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<TreasureMapResponseBean>() {
                    @Override
                    public void onData(TreasureMapResponseBean data) throws Exception {
                        // Only success is forwarded; a failure gets ToastObserver's default
                        // handling and no view callback.
                        if (isViewAttached()) {
                            getView().onReceiveTreasureMapSuccess(data);
                        }
                    }

                });
    }


}
