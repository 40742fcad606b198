/*
 * Requests the flower rank list for one private room and forwards it to the FlowerRankListView.
 * The call goes through RemoteTransformer and then a LifeCycleTransformer built from the view and
 * true. A ToastObserver routes errors to onGetFlowerRankListFailed and data to
 * onGetFlowerRankListSuccess.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.FlowerRankListBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class FlowerRankListPresenterImpl extends BasePresenter<LiveApiContract.FlowerRankListView>
        implements LiveApiContract.FlowerRankListPresenter {

    @Override
    public void getFlowerRankList(String privateRoomId) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getFlowerRankList(privateRoomId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView(),true))
                .subscribe(new ToastObserver<FlowerRankListBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // The failure callback is skipped once the view is detached;
                        // super.onApiError has already run.
                        if(isViewAttached()) {
                            getView().onGetFlowerRankListFailed();
                        }
                    }

                    @Override
                    public void onData(FlowerRankListBean data) throws Exception {
                        // A response that arrives after the view detaches is dropped without a
                        // callback.
                        if(isViewAttached()) {
                            getView().onGetFlowerRankListSuccess(data);
                        }
                    }
                });
    }
}
