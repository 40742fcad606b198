/*
 * Loads noble data for a room and hands it to the NobleView. fetchNoble builds a one-entry
 * parameter map from the channel id, sends it to getNoble, and calls onFetchSuccess only with a
 * non-null response. Errors get just the base ToastObserver handling.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.NobleApiBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike most presenters here, this class implements no contract presenter interface, so callers
 * must hold it by its own type.
 */
public class NoblePresenter extends BasePresenter<LiveApiContract.NobleView> {

    public void fetchNoble(String channelId) {
        Map<String, String> params = new HashMap<>();
        // The server receives the channel id under the key "roomId"; a null channelId is still put
        // into the map as a null value.
        params.put("roomId", channelId);
        ServiceFactory.getDefaultService(LiveApiService.class).getNoble(params)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NobleApiBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // There is no failure callback on NobleView in this flow; after the base
                        // handling the method does nothing more.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(NobleApiBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response is skipped, so onFetchSuccess never receives null.
                        if (response != null) {
                            getView().onFetchSuccess(response);
                        }
                    }
                });
    }
}
