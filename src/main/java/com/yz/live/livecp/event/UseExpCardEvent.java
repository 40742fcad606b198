/*
 * Field-less event; posting it is the entire message.
 */
package com.yz.live.livecp.event;

public class UseExpCardEvent {
    public UseExpCardEvent() {
    }
}
