/*
 * Charges a chat message against the server and, on success, returns both the server's
 * ChatConsumeResponse and the caller's ImChatBean to the view. The chat bean is never sent to the
 * service. The observer only holds it so the view can match the response to the message that
 * triggered it. Errors reach onChatFailed.
 */
package com.yz.zl.presenter;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

public class ChatConsumePresenterImpl extends BasePresenter<AppContract.ChatView> implements AppContract.ChatPresenter {


    @Override
    public void chatConsume(long userId, String orderId, String freeOrderId, final ImChatBean chatBean) {
        ServiceFactory.createCommonService(AppApiService.class)
                .chatConsume(userId, orderId, freeOrderId)
                .compose(new RemoteTransformer<ChatConsumeResponse>(getContext()))
                .compose(new LifeCycleTransformer<ChatConsumeResponse>(getView()))
                .subscribe(new ToastObserver<ChatConsumeResponse>(getContext()) {

                    // This override does not call super.onError, so the base observer's error
                    // handling is skipped and onChatFailed alone receives the error code and
                    // message.
                    @Override
                    public void onError(ErrorException e) {
                        getView().onChatFailed(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(ChatConsumeResponse response) throws Exception {
                        getView().onChatSuccess(response, chatBean);
                    }
                });
    }
}
