package com.yz.baselib.event;

/**
 * A shop order was paid: the chat partner (targetId) and the order's sn.
 */
public class ShoppingPayEvent {
    public long targetId;
    public long sn;

    public ShoppingPayEvent(long targetId, long sn) {
        this.targetId = targetId;
        this.sn = sn;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getSn() {
        return sn;
    }
}
