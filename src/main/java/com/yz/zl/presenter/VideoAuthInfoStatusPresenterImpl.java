/*
 * Fetches the current video auth status, with no arguments, and gives the VideoAuthInfoStatusBean
 * to the VideoAuthInfoStatusView. The reply passes through RemoteTransformer and
 * LifeCycleTransformer before the ToastObserver. On success the bean goes to the view unchanged.
 * On failure the base onError runs, then the error code and message go to
 * onVideoAuthInfoStatusFailure.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.VideoAuthInfoStatusBean;
import com.yz.zl.contract.AppContract;

public class VideoAuthInfoStatusPresenterImpl extends BasePresenter<AppContract.VideoAuthInfoStatusView> implements AppContract.VideoAuthInfoStatusPresenter {

    @Override
    public void getVideoAuthInfoStatus() {
        ServiceFactory.createCommonService(AppApiService.class).getVideoAuthInfoStatus()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<VideoAuthInfoStatusBean>(getContext()) {
                    @Override
                    public void onCatchNext(VideoAuthInfoStatusBean videoAuthInfoStatusBean) throws Exception {
                        getView().onVideoAuthInfoStatusSuccess(videoAuthInfoStatusBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onVideoAuthInfoStatusFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
