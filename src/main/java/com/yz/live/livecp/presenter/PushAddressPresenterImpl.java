/*
 * Requests the push address for a room and reports the outcome to the attached view. The call is
 * composed with RemoteTransformer, then a LifeCycleTransformer bound to the view, and consumed by
 * a ToastObserver. API errors end in onGetPushAddressFail and data in onGetPushAddressSuccess,
 * each only while a view is still attached.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PushAddressRequestBean;
import com.yz.live.livecp.bean.PushAddressResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

/**
 * 开播前获取推流地址
 */
public class PushAddressPresenterImpl extends BasePresenter<LiveApiContract.PushAddressView> implements LiveApiContract.PushAddressPresenter {

    @Override
    public void getPushAddress(PushAddressRequestBean request) {
        ServiceFactory.getDefaultService(LiveApiService.class).getPushAddress(request)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PushAddressResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // Runs before the attachment check, so the base observer's error handling
                        // still happens when the view has already detached.
                        super.onApiError(e);
                        // The reply can come after the activity has finished; in that case no view
                        // callback is made.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetPushAddressFail();
                    }

                    @Override
                    public void onData(PushAddressResponseBean response) throws Exception {
                        // Same guard as the error path: a response arriving after detach is
                        // dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onGetPushAddressSuccess(response);
                    }
                });
    }
}
