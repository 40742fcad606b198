/*
 * Empty event class; receiving it is the signal, and there is nothing to read.
 */
package com.yz.live.livecp.event;

public class StartPKEvent {
    public StartPKEvent() {
    }
}
