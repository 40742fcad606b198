package com.yz.zl.event;

/**
 * 刷新我的资料事件
 */

public class RefreshMineDataEvent {
}
