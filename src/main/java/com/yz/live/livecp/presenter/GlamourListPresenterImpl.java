/*
 * Fetches the glamour list for one private room and anchor and passes it to the GlamourListView.
 * The call goes through RemoteTransformer and then a LifeCycleTransformer built from the view
 * alone. A ToastObserver routes errors to onGetGlamourListFailed and data to
 * onGetGlamourListSuccess.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class GlamourListPresenterImpl extends BasePresenter<LiveApiContract.GlamourListView>
        implements LiveApiContract.GlamourListPresenter {

    @Override
    public void getGlamourList(String privateRoomId, String anchorId) {
        // Both ids go to the service as given, without validation.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getGlamourList(privateRoomId, anchorId)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<GlamourListBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        // super.onApiError runs whether or not the view is still attached.
                        if (isViewAttached()) {
                            getView().onGetGlamourListFailed();
                        }
                    }

                    @Override
                    public void onData(GlamourListBean data) throws Exception {
                        // Data is dropped silently if the view has detached.
                        if (isViewAttached()) {
                            getView().onGetGlamourListSuccess(data);
                        }
                    }
                });
    }

}
