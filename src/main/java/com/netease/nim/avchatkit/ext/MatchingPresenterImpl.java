/*
 * Implements the matching presenter. getMatchingData posts the uid list, passes the result through
 * the shared remote and lifecycle transformers, and forwards the outcome to the attached view.
 */
package com.netease.nim.avchatkit.ext;

import com.netease.nim.avchatkit.ext.bean.MatchingResponseBean;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

import java.util.List;

public class MatchingPresenterImpl extends BasePresenter<AVChatContract.MatchingView> implements AVChatContract.MatchingPresenter{

    @Override
    public void getMatchingData(List<Long> uidList) {
        // The uid list is sent as the request body, not as query parameters.
        ServiceFactory.createCommonService(AVChatApiService.class).getMatchingAnchor(uidList)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MatchingResponseBean>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // Lets ToastObserver run its own error handling first, then hands the code
                        // and message to the view's failure callback.
                        super.onError(e);
                        getView().onGetMatchingDataFailure(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(MatchingResponseBean data) throws Exception {
                        // Gets the unwrapped MatchingResponseBean, not the BaseResponse envelope,
                        // because RemoteTransformer is composed upstream.
                        getView().onGetMatchingDataSuccess(data);
                    }
                });
    }
}
