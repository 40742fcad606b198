/*
 * Empty event class whose type alone carries the signal.
 */
package com.yz.live.basicres.event;

public class DismissPopwindowEvent {
    public DismissPopwindowEvent() {
    }
}
