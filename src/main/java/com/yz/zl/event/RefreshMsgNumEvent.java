package com.yz.zl.event;

/**
 * 刷新消息条数
 */

public class RefreshMsgNumEvent {
}
