package com.netease.nimlib.sdk.avchat;

/**
 * Stand-in for the NIM AVChat result callback.
 */
public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
