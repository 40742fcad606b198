/*
 * Asks the server whether the lucky gift should be shown for a channel and passes a non-null
 * answer to the view's onGameShow. A one-argument overload fixes the type to 1 and forwards to the
 * two-argument form, which does the request.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.CheckLuckyGiftShowResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class LuckyGiftPresenterImpl extends BasePresenter<LiveApiContract.LuckyGiftView> implements LiveApiContract.LuckyGiftPresenter {

    /**
     * 检查是否打开幸运礼物
     */
    @Override
    public void checkLuckyGiftShow(String channelId) {
        // Callers of this overload always query with type 1.
        checkLuckyGiftShow(channelId, 1);
    }

    /**
     * Sends channelId and type as given to checkLuckyGiftResponse; every call is a new request
     * with no cached result.
     */
    @Override
    public void checkLuckyGiftShow(String channelId, int type) {
        ServiceFactory.getDefaultService(LiveApiService.class).checkLuckyGiftResponse(channelId,type)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<CheckLuckyGiftShowResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The view has no failure callback here, so an error gets only the base
                        // observer's handling.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(CheckLuckyGiftShowResponseBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response is dropped, so onGameShow is only ever called with a
                        // real bean.
                        if (response != null) {
                            getView().onGameShow(response);
                        }
                    }
                });
    }
}
