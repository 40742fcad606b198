/*
 * Holds no data; the event's class is its entire payload.
 */
package com.yz.live.basicres.event;

public class FetchGiftSuccessEvent {
    public FetchGiftSuccessEvent() {
    }
}
