/*
 * Field-less event: posting an instance is itself the signal, with no data attached.
 */
package com.yz.live.livecp.event;

/**
 * 许愿池相关内容
 */
public class CancelWishesSuccessEvent {
    public CancelWishesSuccessEvent() {
    }
}
