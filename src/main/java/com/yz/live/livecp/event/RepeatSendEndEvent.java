/*
 * Data-free event class; its type is the only information it delivers.
 */
package com.yz.live.livecp.event;

public class RepeatSendEndEvent {
    public RepeatSendEndEvent() {
    }
}
