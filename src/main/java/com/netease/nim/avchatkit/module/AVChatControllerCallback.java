/*
 * Reports the outcome of a call action: a value on success, or a code and message.
 */
package com.netease.nim.avchatkit.module;

/**
 * 音视频操作结果回调
 */
public interface AVChatControllerCallback<T> {
    void onSuccess(T t);

    void onFailed(int code, String errorMsg);
}
