/*
 * No fields at all; sending an instance is the complete message.
 */
package com.yz.live.livecp.event;

public class RefreshLiveRoomBalanceEvent {

    public RefreshLiveRoomBalanceEvent() {

    }
}
