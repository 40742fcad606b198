/*
 * Implements the chat presenter. chatConsume builds the API service and sends the request, then
 * reports either the parsed response or the error code and message to the attached view.
 */
package com.netease.nim.avchatkit.ext;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

public class ChatConsumeInAVChatPresenterImpl extends BasePresenter<AVChatContract.ChatView> implements AVChatContract.ChatPresenter {
    @Override
    public void chatConsume(long imId, String keys, String chatId, ImChatBean message) {
        // The ImChatBean is never sent to the server. The observer only holds on to it and hands
        // it back with the response.
        ServiceFactory.createCommonService(AVChatApiService.class).chatConsume(imId, keys, chatId)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ChatConsumeResponse>(getContext()) {
                    @Override
                    public void onError(ErrorException e) {
                        // Reports the failure straight to the view and does not call the base
                        // observer's onError.
                        getView().onChatFailed(e.errorCode, e.errorMessage);
                    }

                    @Override
                    public void onCatchNext(ChatConsumeResponse data) throws Exception {
                        getView().onChatSuccess(data, message);
                    }
                });
    }
}
