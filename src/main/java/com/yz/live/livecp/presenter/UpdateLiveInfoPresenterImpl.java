/*
 * Sends an UpdateLiveInfoRequestBean to LiveApiService and reports the outcome to the
 * UpdateLiveInfoView. An API error leads to onUpdateLiveInfoFailure and returned data leads to
 * onUpdateLiveInfoSuccess. Each callback first checks that the view is still attached.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.UpdateLiveInfoRequestBean;
import com.yz.live.livecp.bean.UpdateLiveInfoResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

public class UpdateLiveInfoPresenterImpl extends BasePresenter<LiveApiContract.UpdateLiveInfoView> implements LiveApiContract.UpdateLiveInfoPresenter {

    @Override
    public void updateLiveInfo(UpdateLiveInfoRequestBean requestBean) {
        ServiceFactory.getDefaultService(LiveApiService.class)
                .updateLiveInfo(requestBean)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UpdateLiveInfoResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        // super runs before the attachment check, so the base error handling
                        // happens even when there is no view left to notify.
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onUpdateLiveInfoFailure();
                    }

                    @Override
                    public void onData(UpdateLiveInfoResponseBean data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Unlike the sweet barrier calls, data is forwarded without a null check,
                        // so a null response is left for the view to handle.
                        getView().onUpdateLiveInfoSuccess(data);
                    }
                });

    }

}
