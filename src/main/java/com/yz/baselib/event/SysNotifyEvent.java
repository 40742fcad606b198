package com.yz.baselib.event;

/**
 * Desc:  系统通知消息
 */
public class SysNotifyEvent {
}
