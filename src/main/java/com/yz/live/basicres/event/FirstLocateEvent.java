/*
 * No fields; only the type of this event matters to receivers.
 */
package com.yz.live.basicres.event;

/**
 * 首次定位成功
 */
public class FirstLocateEvent {
    public FirstLocateEvent() {
    }
}
