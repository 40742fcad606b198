package com.yz.baselib.event;

/**
 * Desc:  全局关闭消息提醒
 */
public class CloseMsgTipEvent {
}
