/*
 * Fetches one page of the newest rooms, passing page and size through as strings, and reports the
 * response bean or a failure to the view. No paging state is kept here, so the caller chooses each
 * page. Both callbacks check that the view is still attached before using it.
 */
package com.yz.live.recommendcp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.recommendcp.apiservice.RecommendApiService;
import com.yz.live.recommendcp.bean.NewestRoomBean;
import com.yz.live.recommendcp.contract.RecommendContract;

public class GetNewestRoomPresenterImpl extends BasePresenter<RecommendContract.GetNewestRoomView> implements RecommendContract.GetNewestRoomPresenter {
    @Override
    public void getNewestRoom(String page,String size) {
        ServiceFactory.getDefaultService(RecommendApiService.class)
                .getNewestRoomList(page,size)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<NewestRoomBean>() {
                    @Override
                    public void onData(NewestRoomBean t) throws Exception {
                        // The view may have been detached while the request was running, so the
                        // result is dropped in that case.
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onGetNewestRoomSuccess(t);
                    }

                    @Override
                    public void onApiError(ErrorException throwable) {
                        // The base observer handles the error first, and the failure callback
                        // follows only if the view is still attached.
                        super.onApiError(throwable);
                        if (!isViewAttached()){
                            return;
                        }
                        getView().onGetNewestRoomFailure();
                    }
                });
    }
}
