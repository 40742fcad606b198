package com.yz.live.basicres.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * An {@link io.reactivex.Observable} which emits an initial value to each new observer.
 *
 * @param <T> the value type
 * @see io.reactivex.Observable
 */
public abstract class InitialValueObservable<T> extends Observable<T> {

    /**
     * Subclasses must override to supply the initial value. This will be executed in
     * {@link io.reactivex.ObservableSource#subscribe(Observer)}.
     */
    public abstract T getInitialValue();

    /**
     * Override to subscribe your {@link Observer} for values as normal. Whatever values are
     * emitted after you begin listening here will come after the initial value, which is emitted
     * automatically.
     */
    public abstract void subscribeUpstream(Observer<? super T> observer);

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        subscribeUpstream(observer);
        observer.onNext(getInitialValue());
    }

    /** An observable that does not emit the initial value. */
    public final Observable<T> skipInitialValue() {
        return new Skipped();
    }

    public final class Skipped extends Observable<T> {
        @Override
        public void subscribeActual(Observer<? super T> observer) {
            subscribeUpstream(observer);
        }
    }
}
