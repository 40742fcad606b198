/*
 * Empty event class; only its arrival matters, since nothing is carried.
 */
package com.yz.live.livecp.event;

public class EnableVerticalScrollEvent {
    public EnableVerticalScrollEvent() {
    }

}
