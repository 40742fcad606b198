/*
 * Fetches the beauty-show data from the common API service and hands it to the attached view. The
 * call goes through RemoteTransformer built with the presenter's context, then
 * LifeCycleTransformer built with the view, and a ToastObserver consumes it. A response reaches
 * onGetBeautyShowSuccess. An error reaches onGetBeautyShowFailure with its code and message.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.BeautyShowResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class GetBeautyShowPresenterImpl extends BasePresenter<CommonContact.GetBeautyShowView> implements CommonContact.GetBeautyShowPresenter {
    @Override
    public void getBeautyShow() {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getBeautyShow()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<BeautyShowResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(BeautyShowResponseBean responseBean) throws Exception {
                        getView().onGetBeautyShowSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // This runs after super.onError, so ToastObserver's own error handling
                        // comes before the view sees the failure.
                        getView().onGetBeautyShowFailure(e.errorCode, e.errorMessage);
                    }
                });
    }
}
