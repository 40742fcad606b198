/*
 * Fetches the LocChange settle data for one page of a chat room and gives it to the LocChangeView.
 * locChange passes chatRoomId and page straight to getLocChangeSettle. A non-null response goes to
 * onLocChangeSettle, and an API error gets only the base ToastObserver handling.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LocChangeSettleBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class LocChangePresenterImpl extends BasePresenter<LiveApiContract.LocChangeView> implements LiveApiContract.LocChangePresenter {

    @Override
    public void locChange(String chatRoomId,int page) {
        // Nothing is cached or merged between pages; each call is an independent request.
        ServiceFactory.getDefaultService(LiveApiService.class).getLocChangeSettle(chatRoomId,page)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<LocChangeSettleBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // The view has no failure callback in this flow, so after the base
                        // handling nothing else happens on error.
                        super.onApiError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onData(LocChangeSettleBean response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response is dropped without notifying the view, so the view
                        // cannot tell it apart from a request still in flight.
                        if(response!=null){
                            getView().onLocChangeSettle(response);
                        }
                    }
                });
    }
}
