/*
 * Data-free event; receivers react to its type and nothing else.
 */
package com.yz.live.livecp.event;

public class DisableVerticalScrollEvent {
    public DisableVerticalScrollEvent() {
    }
}
