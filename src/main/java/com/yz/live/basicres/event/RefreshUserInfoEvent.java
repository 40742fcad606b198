/*
 * An empty event, identified by its class alone.
 */
package com.yz.live.basicres.event;

/**
 *
 * 刷新个人中心
 *
 */
public class RefreshUserInfoEvent {
    public RefreshUserInfoEvent() {
    }
}
