/*
 * An event with no payload, told apart from others only by its class.
 */
package com.yz.live.basicres.event;

/**
 *
 * 更新好友列表
 *
 */
public class FragmentUpdateEvent {
    public FragmentUpdateEvent() {
    }
}
