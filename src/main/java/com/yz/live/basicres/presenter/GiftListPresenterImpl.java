/*
 * Loads the gift list for a user through CommonApiService and forwards the response, or a failure
 * signal, to the attached GiftListView. The request is bound to the view through
 * LifeCycleTransformer, and each callback checks isViewAttached before calling the view.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class GiftListPresenterImpl extends BasePresenter<CommonContract
        .GiftListView> implements CommonContract.GetGiftListPresenter {
    @Override
    public void getGiftList(long userId) {
        ServiceFactory.create(CommonApiService.class)
                .getGiftList(userId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<GiftListResponse>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // super runs ToastObserver's default error handling before the view is
                        // told, and it still runs when the view has detached.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().onGetGiftListFail();
                    }

                    @Override
                    public void onData(GiftListResponse giftListResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The whole response object is passed to the view unchanged.
                        getView().onGetGiftList(giftListResponse);
                    }
                });
    }
}
