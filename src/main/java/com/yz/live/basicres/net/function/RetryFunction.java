/*
 * Retry policy for retryWhen: each upstream error becomes either a delay timer, whose tick makes
 * retryWhen resubscribe, or an AppException that ends the stream. The retry count lives on the
 * instance and is never reset, so one instance's budget covers every error it sees.
 */
package com.yz.live.basicres.net.function;

import com.yz.live.basicres.net.exception.type.AppException;
import com.yz.live.basicres.net.exception.type.RetryException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    public int maxRetryCount = 3;
    public int retryCount = 0;

    public RetryFunction() {
    }

    public RetryFunction(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int retryDelay = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // An IOException that is not a RetryException fails at once and uses none of the
                // retry budget.
                if (!(throwable instanceof RetryException) && throwable instanceof IOException) {
                    ///io 异常先不进行修复
                    return Observable.error(new AppException("未知错误"));
                } else {
                    if (retryCount < maxRetryCount) {
                        retryCount++;
                        // The delay grows linearly. With the default budget of 3, retries wait
                        // 500, 1000 and 1500 ms, and the fourth error gives up.
                        retryDelay = retryCount * 500;
                        return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(new AppException("重试次数已超过设置次数 = " + retryCount + "，即 不再重试->" + throwable.toString()));
                }
            }
        });
    }
}
