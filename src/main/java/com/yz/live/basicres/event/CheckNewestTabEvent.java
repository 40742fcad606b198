/*
 * Has no fields; receivers react to the class alone.
 */
package com.yz.live.basicres.event;

/**
 *
 * 将首页的最新Tab选中
 *
 */
public class CheckNewestTabEvent {
    public CheckNewestTabEvent() {

    }
}
