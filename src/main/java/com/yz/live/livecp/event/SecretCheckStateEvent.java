/*
 * Field-less event; nothing is carried beyond the fact that it was posted.
 */
package com.yz.live.livecp.event;

/**
 * 主播运营对直播间可见状态更改成功，或者CC或者运营更改主播状态成功后，通知相关调用者刷新主播状态
 */
public class SecretCheckStateEvent {
    public SecretCheckStateEvent() {}
}
