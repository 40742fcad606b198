/*
 * Requests video auth info for the given type and passes the VideoAuthInfoBean to the
 * VideoAuthInfoView. The call goes through RemoteTransformer, then LifeCycleTransformer, then a
 * ToastObserver. On success the bean goes straight to the view. On error the base onError runs
 * first, then the code and message are reported. The type is not passed back with the result.
 */
package com.yz.zl.presenter;

import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.VideoAuthInfoBean;
import com.yz.zl.contract.AppContract;

public class VideoAuthInfoPresenterImpl extends BasePresenter<AppContract.VideoAuthInfoView> implements AppContract.VideoAuthInfoPresenter {

    @Override
    public void getVideoAuthInfo(int type) {
        ServiceFactory.createCommonService(AppApiService.class).getVideoAuthInfo(type)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<VideoAuthInfoBean>(getContext()) {
                    @Override
                    public void onCatchNext(VideoAuthInfoBean videoAuthInfoBean) throws Exception {
                        getView().onVideoAuthInfoSuccess(videoAuthInfoBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onVideoAuthInfoFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
