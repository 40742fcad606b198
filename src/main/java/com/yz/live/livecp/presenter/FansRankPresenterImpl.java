/*
 * Fetches the fans rank list for one private room and anchor and passes the result to the attached
 * FansRankView. The service call is composed with RemoteTransformer and then a
 * LifeCycleTransformer built from the current view. A ToastObserver sends API errors to
 * onGetFansRankListFailure and data to onGetFansRankListSuccess.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.FansRankListBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class FansRankPresenterImpl extends BasePresenter<LiveApiContract.FansRankView>
        implements LiveApiContract.FansRankPresenter {

    @Override
    public void getFansRankList(String privateRoomId, String anchorId) {

        // Both ids go to the service unchanged; no null or empty check is done here.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getFansRankList(privateRoomId, anchorId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<FansRankListBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // The base error handling runs first, so it still runs when the view has
                        // already detached.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansRankListFailure();
                    }

                    @Override
                    public void onData(FansRankListBean data) throws Exception {
                        // The view is reached only while isViewAttached() is true; otherwise the
                        // result is dropped with no callback.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetFansRankListSuccess(data);
                    }
                });
    }

}
