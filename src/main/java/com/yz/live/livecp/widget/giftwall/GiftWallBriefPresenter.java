/*
 * Loads one gift-wall summary by id from CommonApiService and hands it to the attached
 * GiftWallBriefView's onSuccess; the request passes through RemoteTransformer and a
 * LifeCycleTransformer bound to the current view.
 */
package com.yz.live.livecp.widget.giftwall;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.GiftWallBriefBean;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class GiftWallBriefPresenter extends BasePresenter<GiftWallBriefView> {

    public void loadGiftWall(long id) {

        ServiceFactory.getDefaultService(CommonApiService.class)
                .fetchGiftWallBrief(id)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<GiftWallBriefBean>() {
                    @Override
                    public void onData(GiftWallBriefBean data) throws Exception {
                        // The view may have been detached by the time the response arrives, and
                        // the result is dropped then.
                        if (getView() != null) {
                            getView().onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are handled by ToastObserver's default onError only.
                        super.onError(t);
                    }
                });
    }
}
