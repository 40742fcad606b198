/*
 * Holds no fields; sending an instance is the entire signal.
 */
package com.yz.live.livecp.event;

public class EnableLiveRoomRefreshEvent {


    public EnableLiveRoomRefreshEvent() {
    }
}
