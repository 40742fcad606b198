/*
 * Turns a TextView's text changes into an RxJava stream. getInitialValue supplies the current
 * text, and each subscription attaches its own TextWatcher that forwards the new text on every
 * change. Disposing removes that watcher again. Subscribing off the main thread fails at once with
 * onError instead of attaching.
 */
package com.yz.live.basicres.utils;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * 输入框文字的变化; 订阅时先发当前文字.
 */
public class TextViewTextObservable extends InitialValueObservable<CharSequence> {
    private final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    public CharSequence getInitialValue() {
        return view.getText();
    }

    @Override
    public void subscribeUpstream(Observer<? super CharSequence> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException("Expected to be called on the main thread"));
            return;
        }
        Listener listener = new Listener(view, observer);
        // onSubscribe goes first so the observer holds the disposable before any change event can
        // reach it.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super CharSequence> observer;

        Listener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips callbacks that arrive after disposal.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread, where TextView listeners are
            // changed.
            view.removeTextChangedListener(this);
        }
    }
}
