/*
 * Carries no data; the event's type alone is the whole message.
 */
package com.yz.live.livecp.event;

public class DisableLiveRoomRefreshEvent {

    public DisableLiveRoomRefreshEvent() {
    }
}
