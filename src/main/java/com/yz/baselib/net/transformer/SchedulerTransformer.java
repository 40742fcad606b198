/*
 * RxJava transformer that runs the upstream's subscription work on the io pool and delivers every
 * emission on the Android main thread.
 */
package com.yz.baselib.net.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    public static <T> SchedulerTransformer<T> create() {
        return new SchedulerTransformer<>();
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        // subscribeOn applies wherever it sits in the chain, but observeOn affects only what
        // follows, so any operator a caller adds after compose runs on the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
