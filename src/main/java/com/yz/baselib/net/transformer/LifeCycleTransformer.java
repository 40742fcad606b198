package com.yz.baselib.net.transformer;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.baselib.base.BaseBottomSheet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Ends the stream with its target: an activity at DESTROY, a fragment, dialog fragment or bottom sheet
 * at DESTROY_VIEW. Any other target (or null) leaves the stream unbound.
 */
public class LifeCycleTransformer<T> implements ObservableTransformer<T, T> {

    public Object target;

    public LifeCycleTransformer(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        if (target instanceof RxAppCompatActivity) {
            return upstream.compose(((RxAppCompatActivity) target).<T>bindUntilEvent(ActivityEvent.DESTROY));
        } else if (target instanceof RxFragment || target instanceof RxDialogFragment || target instanceof BaseBottomSheet) {
            return upstream.compose(((LifecycleProvider<FragmentEvent>) target).<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
        return upstream;
    }
}
