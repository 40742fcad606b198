/*
 * Holds no data; only the type of the posted instance matters.
 */
package com.yz.live.livecp.event;

public class StopPlayEvent {
    public StopPlayEvent() {
    }
}
