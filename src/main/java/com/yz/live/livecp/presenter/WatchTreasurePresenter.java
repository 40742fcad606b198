/*
 * Loads one page of watch-treasure results and passes the unwrapped list to the WatchTreasureView.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.WatchTreasureResultBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.ArrayList;

public class WatchTreasurePresenter extends BasePresenter<LiveApiContract.WatchTreasureView> {

    /**
     * pageNo is forwarded unchanged, with no range check here.
     */
    public void loadWatchTreasure(int pageNo) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getWatchTreasure(pageNo)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<ArrayList<WatchTreasureResultBean>>>() {
                    @Override
                    public void onData(BaseData<ArrayList<WatchTreasureResultBean>> data) throws Exception {
                        // This checks for a non-null view instead of calling isViewAttached. It
                        // then unwraps BaseData, so the view receives only the ArrayList.
                        if (getView() != null) {
                            getView().onWatchTreasure(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This only delegates to super, so a failed page gets ToastObserver's
                        // default handling and the view is not told.
                        super.onError(e);
                    }
                });
    }


}
