/*
 * Wraps a single int position, set once by the constructor and left public.
 */
package com.yz.zl.event;

/**
 * 删除图片事件
 */

public class PublishDelPicEvent {
    public int position;

    public PublishDelPicEvent(int position) {
        this.position = position;
    }
}
