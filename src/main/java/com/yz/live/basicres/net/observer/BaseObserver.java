/*
 * RxJava observer for results wrapped in Optional. onNext sends each value to onData, or to
 * onDataWithError when an error is attached. An exception thrown by those handlers is sent into
 * onError. onError converts the throwable through ExceptionEngine and passes it to onApiError.
 */
package com.yz.live.basicres.net.observer;

import com.yz.live.basicres.net.Optional;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.exception.ExceptionEngine;
import com.yz.live.basicres.net.exception.type.AppException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<Optional<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Optional<T> tOptional) {
        // Wrapping handler failures in AppException lets subclasses report them through the same
        // onApiError path as network errors.
        try {
            if (tOptional.getError() == null) {
                onData(tOptional.getValueOrNull());
            } else {
                onDataWithError(tOptional.getValueOrNull(), tOptional.getError());
            }
        } catch (Exception e) {
            onError(new AppException(e.toString()));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            ErrorException exception = ExceptionEngine.toErrorException(throwable);
            onApiError(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Does nothing by default, so a result that carries an error is dropped unless a subclass
     * overrides this.
     */
    public void onDataWithError(T data, Optional.ErrorContain error) throws Exception {
    }
    ;

    public abstract void onData(T data) throws Exception;

    public abstract void onApiError(ErrorException errorException) throws Exception;

}
