/*
 * Fetches an attention or fans list from CommonApiService and delivers it to the attached
 * AttentionAndFansView. The path and map go to the service unchanged. The reply then passes
 * RemoteTransformer and a LifeCycleTransformer made from the current view before a ToastObserver
 * reports success or failure.
 */
package com.yz.live.usercp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.AttentionAndFansResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.usercp.contract.UserContract;

import java.util.Map;

public class AttentionAndFansPresenterImpl extends BasePresenter<UserContract.AttentionAndFansView> implements UserContract.AttentionAndFansPresenter {

    @Override
    public void getAttentionOrFansList(String path, Map<String, Long> map) {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .getAttentionOrFansList(path, map)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AttentionAndFansResponseBean>() {

                    @Override
                    public void onApiError(ErrorException e) {
                        // Base error handling runs first and is not skipped when the view is gone.
                        super.onApiError(e);
                        // Guards against replies that land after the view has detached.
                        if (!isViewAttached()) return;
                        // The failure callback takes no arguments, so the error's code and message
                        // stop here.
                        getView().onGetAttentionOrFansFailure();
                    }

                    @Override
                    public void onData(AttentionAndFansResponseBean datas) throws Exception {
                        if (!isViewAttached()) return;
                        getView().onGetAttentionOrFansSuccess(datas);
                    }
                });
    }
}
