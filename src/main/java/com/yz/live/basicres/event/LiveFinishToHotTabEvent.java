/*
 * No fields; receivers act only on the event's class.
 */
package com.yz.live.basicres.event;

public class LiveFinishToHotTabEvent {
    public LiveFinishToHotTabEvent() {
    }
}
