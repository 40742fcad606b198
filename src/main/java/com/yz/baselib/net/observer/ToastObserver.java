package com.yz.baselib.net.observer;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.exception.ExceptionEngine;
import com.yz.baselib.net.transformer.RemoteTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for RemoteTransformer streams: data goes to onCatchNext, every failure is turned into an
 * ErrorException by ExceptionEngine and goes to onError(ErrorException), which by default toasts its
 * message (not for a token error or a disabled account: the app logs out for those).
 */
public abstract class ToastObserver<T> implements Observer<T> {

    public Context context;

    public ToastObserver() {
    }

    public ToastObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            onCatchNext(t == RemoteTransformer.NULL_DATA ? null : t);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onCatchNext(T t) throws Exception;

    public void onError(ErrorException e) {
        if (e.errorType == 4100 && (e.errorCode == ExceptionEngine.HTTP_UNAUTHORIZED || e.errorCode == ExceptionEngine.HTTP_FORBIDDEN)) {
            return;
        }
        ToastUtils.showShort(e.errorMessage);
    }
}
