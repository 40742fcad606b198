package com.yz.zl.event;

/**
 * 刷新收益事件
 */

public class RefreshEarningsEvent {
}
