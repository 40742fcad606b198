/*
 * Sends a text message to a member through femaleSendMsg and reports the outcome to
 * FemaleSendMsgView. The ImChatBean passed in is never sent to the server; the anonymous observer
 * holds it and hands it back on success or failure, so the view can update that same chat entry.
 */
package com.yz.zl.presenter;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class FemaleSendMsgPresenterImpl extends BasePresenter<AppContract.FemaleSendMsgView> implements AppContract.FemaleSendMsgPresenter {
    @Override
    public void femaleSendMsg(long memberId, String content, ImChatBean chatBean) {
        ServiceFactory.createCommonService(AppApiService.class)
                .femaleSendMsg(memberId, content)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<Object>(getContext()) {
                    @Override
                    public void onCatchNext(Object response) throws Exception {
                        getView().onFemaleSendMsgSuccess(chatBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        // The base onError is not called here, so only the view receives the
                        // failure, together with the original chatBean.
                        getView().onFemaleSendMsgFailure(e.errorCode, e.errorMessage, chatBean);
                    }
                });
    }
}
