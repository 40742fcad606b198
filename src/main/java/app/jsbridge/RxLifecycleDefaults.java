/*
 * Supplies the single non-empty default in this group: a lifecycle transformer bound to the
 * caller's own subject and event.
 */
package app.jsbridge;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.yz.live.basicres.RxCustomLifecycle;

/**
 * RxCustomLifecycle 接口默认方法的实现
 */
public final class RxLifecycleDefaults {
    public static LifecycleTransformer $default$bindUntilEvent(RxCustomLifecycle rxCustomLifecycle) {
        // Both getters are called on every invocation, so the event reported at that moment
        // decides when the stream ends.
        return RxLifecycle.bindUntilEvent(rxCustomLifecycle.getLifecycleSubject(), rxCustomLifecycle.getEvent());
    }
}
