package com.yz.baselib.event;

/**
 * Desc:  全局刷新钻石
 */
public class RefreshDiamondEvent {
}
