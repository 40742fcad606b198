/*
 * Posts a flower gift from a user in a room. It reports either success with the server response,
 * or failure with the count that was attempted.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.AddFlowerRequestBean;
import com.yz.live.livecp.bean.AddFlowerResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class AddFlowerAndGoldCardPresenterImpl extends BasePresenter<LiveApiContract.AddFlowerView> implements LiveApiContract.AddFlowerAndGoldCardPresenter {
    @Override
    public void addFlower(String uid, String roomId, final int flowerCount) {
        // The request bean takes roomId first and then uid, which is the reverse of this method's
        // parameter order.
        AddFlowerRequestBean requestBean=new AddFlowerRequestBean(roomId,uid,flowerCount);
        // The transformer receives an extra true flag alongside the view, as enterRoom's does.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .addFlowers(requestBean)
                .compose(new RemoteTransformer<AddFlowerResponseBean>())
                .compose(new LifeCycleTransformer<>(getView(),true))
                .subscribe(new ToastObserver<AddFlowerResponseBean>() {
                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        // onApiError is overridden without calling super, so only the view's
                        // failure callback runs here. flowerCount is final so the anonymous
                        // callback can hand the attempted count back.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onAddFlowerFailed(flowerCount);
                    }

                    @Override
                    public void onData(AddFlowerResponseBean responseBean) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The response bean is forwarded as it is, with no null check.
                        getView().onAddFlowerSuccess(responseBean);
                    }
                });
    }
}
