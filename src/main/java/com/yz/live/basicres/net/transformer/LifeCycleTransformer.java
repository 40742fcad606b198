/*
 * Binds an Observable to the lifecycle of a UI target, so emission stops at that target's destroy
 * or destroy-view event. The constructor works out the target's kind once, by instanceof checks in
 * a fixed order where the first match wins, and stores it as an int code; apply then switches on
 * that code to pick the cast and the lifecycle event. Targets that are null or of unknown type get
 * -1, and their stream is returned unbound.
 */
package com.yz.live.basicres.net.transformer;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.live.basiclib.widget.BaseBottomSheet;
import com.yz.live.basicres.RxCustomLifecycle;
import com.yz.live.basicres.RxVerticalFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

/**
 * 按目标(Activity、Fragment、弹窗等)的生命周期结束Observable.
 */
public class LifeCycleTransformer<T, V> implements ObservableTransformer<T, T> {

    public V target;
    //表示目标类型
    public int targetKind;

    public LifeCycleTransformer(V target) {
        // Fragment-like targets default to ending at DESTROY_VIEW. Activities and
        // RxCustomLifecycle ignore the flag.
        this(target, true);
    }

    public LifeCycleTransformer(V target, boolean onlyDestroyView) {
        if (target == null) {
            targetKind = -1;
        } else if (target instanceof RxAppCompatActivity) {
            targetKind = 0;
        } else if (target instanceof RxFragment) {
            if (onlyDestroyView) {
                targetKind = 4;
            } else {
                targetKind = 1;
            }
        } else if (target instanceof RxDialogFragment) {
            if (onlyDestroyView) {
                targetKind = 5;
            } else {
                targetKind = 2;
            }
        } else if (target instanceof BaseBottomSheet) {
            if (onlyDestroyView) {
                targetKind = 6;
            } else {
                targetKind = 3;
            }
        } else if(target instanceof RxVerticalFragment){
            // For this type the numbering is the other way round from the other fragment kinds: 7
            // means DESTROY_VIEW and 8 means DESTROY.
            if (onlyDestroyView) {
                targetKind = 7;
            } else {
                targetKind = 8;
            }
        }else if(target instanceof RxCustomLifecycle){
            targetKind = 9;
        } else {
            targetKind = -1;
        }
        // targetKind is worked out only here, so assigning a new target later leaves the old code
        // in place, and apply would cast the new target to the old type.
        this.target = target;
    }

    public static <T, V> LifeCycleTransformer<T, V> of(V target) {
        return new LifeCycleTransformer<>(target);
    }

    @Override
    public Observable<T> apply(@NonNull Observable<T> upstream) {
        switch (targetKind) {
            case 0:
                return upstream.compose(((RxAppCompatActivity) target).bindUntilEvent(ActivityEvent.DESTROY));
            case 1:
                return upstream.compose(((RxFragment) target).bindUntilEvent(FragmentEvent.DESTROY));
            case 2:
                return upstream.compose(((RxDialogFragment) target).bindUntilEvent(FragmentEvent.DESTROY));
            case 3:
                return upstream.compose(((BaseBottomSheet) target).bindUntilEvent(FragmentEvent.DESTROY));
            case 4:
                return upstream.compose(((RxFragment) target).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            case 5:
                return upstream.compose(((RxDialogFragment) target).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            case 6:
                return upstream.compose(((BaseBottomSheet) target).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            case 7:
                return upstream.compose(((RxVerticalFragment) target).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            case 8:
                return upstream.compose(((RxVerticalFragment) target).bindUntilEvent(FragmentEvent.DESTROY));
            case 9:
                return upstream.compose(((RxCustomLifecycle) target).bindUntilEvent());
            default:
                break;
        }
        // Reached for -1 and any code outside 0–9: the stream is then never disposed by a
        // lifecycle event.
        return upstream;
    }
}
