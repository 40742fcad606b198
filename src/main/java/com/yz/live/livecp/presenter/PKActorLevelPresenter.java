/*
 * Loads the PK level overview for a room and passes the result to the PKActorLevelView.
 * fetchPKLevelOverview sends the room id to queryPKLevelOverview, composes the response, and calls
 * onFetchPKLevelOverviewSuccess while the view is attached. No error callback is overridden, so
 * failures get only the base ToastObserver handling.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PKLevelOverviewResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import io.reactivex.functions.Consumer;

/**
 * Implements no contract presenter interface; callers use this concrete type directly.
 */
public class PKActorLevelPresenter extends BasePresenter<LiveApiContract.PKActorLevelView> {

    /**
     * 获取PK用户等级信息
     */
    public void fetchPKLevelOverview(String roomId) {
        // The raw BaseResponse is seen first, and only after RemoteTransformer does the observer
        // receive the unwrapped PKLevelOverviewResponseBean.
        ServiceFactory.getDefaultService(LiveApiService.class).queryPKLevelOverview(roomId)
                .doOnNext(new Consumer<BaseResponse<PKLevelOverviewResponseBean>>() {
                    @Override
                    public void accept(BaseResponse<PKLevelOverviewResponseBean> response) throws Exception {

                    }
                })
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PKLevelOverviewResponseBean>() {
                    // The data is passed through without a null check; the only guard is the
                    // attachment check.
                    @Override
                    public void onData(PKLevelOverviewResponseBean data) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onFetchPKLevelOverviewSuccess(data);
                    }
                });
    }
}
