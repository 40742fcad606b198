/*
 * An empty class; instances carry no data and differ only by type.
 */
package com.yz.live.basicres.entity;

public class SystemMessageClearEvent {
    //消息未读清空事件
}
