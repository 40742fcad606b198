/*
 * Retry policy for Flowable uploads. An IOException ends the stream at once with a plain
 * Throwable. Any other error gets one retry after 500 ms, and a second such error ends the stream.
 */
package com.yz.live.basicres.net.function;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 上传日志的重试器
 */
public class UploadLogRetryFunction implements Function<Flowable<Throwable>, Publisher<?>> {

    public final int maxRetryCount = 1; // 最大重试次数
    /**
     * The count is kept per instance. OssService builds a new instance for each file, so every
     * file has its own single retry.
     */
    public int retryCount = 0;
    public int retryDelay = 0;

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
        return throwableFlowable.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) throws Exception {
                if (throwable instanceof IOException) {  //非服务器错误，诸如网络异常等
                    return Flowable.error(new Throwable("发生了网络异常（I/O异常）"));
                } else {
                    if (retryCount < maxRetryCount) {
                        retryCount++;
                        retryDelay = retryCount * 500;
                        // The emitted item only tells retryWhen to resubscribe upstream; its value
                        // is ignored.
                        return Flowable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                    }
                    return Flowable.error(new Throwable("重试次数已超过设置次数 = " + retryCount + "，即 不再重试"));
                }
            }
        });
    }
}
