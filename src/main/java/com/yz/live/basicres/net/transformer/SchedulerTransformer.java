package com.yz.live.basicres.net.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs subscription, which for a request means the call itself, on the io scheduler and delivers
 * every event on the Android main thread. Operators composed after this transformer also run on
 * the main thread.
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    public static <T> SchedulerTransformer<T> create(){
        return new SchedulerTransformer<>();
    }
    @Override
    public Observable<T> apply(@NonNull Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
