/*
 * Has no data; receivers respond to the class of this event.
 */
package com.yz.live.basicres.event;

/**
 *
 * 执行登出
 *
 */
public class PerformLogoutEvent {
    public PerformLogoutEvent() {
    }
}
