/*
 * Composes OptionalTransformer with the io/main-thread schedulers, so a
 * BaseResponseWithNoErrorCheck request arrives on the main thread as an Optional, or as a
 * BusinessException when its code is non-zero. When a presenter is set, the stream is also bound
 * to the lifecycle of the presenter's view.
 */
package com.yz.live.basicres.net.transformer;

import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.net.BaseResponseWithNoErrorCheck;
import com.yz.live.basicres.net.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

/**
 * 对接的数据结构为BaseResponseWithNoErrorCheck,这个数据结构会根据请求返回的code去判断是否成功.
 * 有presenter时,按其view的生命周期结束请求.
 * @param <T> 需要解析的类型
 */
public class CommonTransformer<T> implements ObservableTransformer<BaseResponseWithNoErrorCheck<T>, Optional<T>> {
    /**
     * This field is public and is read when apply runs, not when the object is built, so changing
     * it afterwards changes which lifecycle binding is used.
     */
    public IPresenter presenter;

    public CommonTransformer() {
        this(null);
    }

    public CommonTransformer(@Nullable IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<Optional<T>> apply(Observable<BaseResponseWithNoErrorCheck<T>> upstream) {
        // The mapping is composed ahead of subscribeOn, and subscribeOn moves subscription to io,
        // so the request and the code check both run off the main thread.
        Observable<Optional<T>> observable = upstream.compose( new OptionalTransformer<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (presenter == null) {
            return observable;
        } else {
            // The view is handed to LifeCycleTransformer, which stops emitting on its destroy-view
            // event, or leaves the stream unbound if the view is not a supported type.
            return observable.compose(new LifeCycleTransformer<>(presenter.getView()));

        }
    }
}
