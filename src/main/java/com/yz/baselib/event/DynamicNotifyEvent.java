package com.yz.baselib.event;

/**
 * Desc:  动态消息
 */
public class DynamicNotifyEvent {
}
