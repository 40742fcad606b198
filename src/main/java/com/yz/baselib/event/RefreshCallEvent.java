package com.yz.baselib.event;

/**
 * Desc:  刷新来电
 */
public class RefreshCallEvent {
}
