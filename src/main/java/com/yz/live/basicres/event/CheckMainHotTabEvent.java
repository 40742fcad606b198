/*
 * A marker event with no data; its type is the whole message.
 */
package com.yz.live.basicres.event;

/**
 *
 * 将首页的热门Tab选中
 *
 */
public class CheckMainHotTabEvent {
    public CheckMainHotTabEvent() {

    }
}
