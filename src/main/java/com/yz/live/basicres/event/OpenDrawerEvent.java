/*
 * Empty event class; its type is the whole signal.
 */
package com.yz.live.basicres.event;

/**
 * 开启DrawerLayout事件
 *
 */
public class OpenDrawerEvent {
    public OpenDrawerEvent() {

    }
}
