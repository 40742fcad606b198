/*
 * Loads either the lit or the unlit gift list for a gift-wall id and delivers both as
 * List<GiftWallGiftBean> to the attached GiftWallGiftView, so one screen and adapter can show
 * either. The lit endpoint already returns full entries; the unlit endpoint returns only gift
 * summaries, which are wrapped here.
 */
package com.yz.live.livecp.widget.giftwall;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.entity.GiftWallGiftBean;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import java.util.ArrayList;
import java.util.List;

public class GiftWallGiftPresenter extends BasePresenter<GiftWallGiftView> {

    public void loadColorfulList(long id) {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .fetchGiftWallColorfulList(id)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<List<GiftWallGiftBean>>>() {
                    @Override
                    public void onData(BaseData<List<GiftWallGiftBean>> data) throws Exception {
                        if (getView() != null) {
                            // Passes the response's list through unchanged, so a response without
                            // data reaches the view as null.
                            getView().onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go only to ToastObserver's default handling.
                        super.onError(t);
                    }
                });
    }


    public void loadGrayList(long id) {
        // Same request chain as loadColorfulList, but the response type is a list of gift
        // summaries.
        ServiceFactory.getDefaultService(CommonApiService.class)
                .fetchGiftWallGrayList(id)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BaseData<List<GiftWallGiftBean.GiftBriefVoBean>>>() {
                    @Override
                    public void onData(BaseData<List<GiftWallGiftBean.GiftBriefVoBean>> data) throws Exception {
                        if (getView() != null) {
                            // Each GiftBriefVoBean is wrapped in a new GiftWallGiftBean with only
                            // its gift part set; a null response or null list yields an empty
                            // list, so the view always gets a non-null list here.
                            List<GiftWallGiftBean> gifts = new ArrayList<>();
                            if (data != null && data.getData() != null) {
                                for (GiftWallGiftBean.GiftBriefVoBean giftBriefVo : data.getData()) {
                                    GiftWallGiftBean giftWallGiftBean =  new GiftWallGiftBean();
                                    giftWallGiftBean.setGiftBriefVo(giftBriefVo);
                                    gifts.add(giftWallGiftBean);
                                }
                            }
                            getView().onSuccess(gifts);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
