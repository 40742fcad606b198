package com.yz.zl.event;

/**
 * 刷新快速回复事件
 * */
public class RefreshQuickReplyEvent {
}
