/*
 * Event carrying an int type; an instance made with the no-argument constructor keeps type at 0.
 */
package com.yz.live.basicres.event;

/**
 * 刷新个人中心
 *
 */
public class UpdateUserInfoEvent {

    public int type;

    public UpdateUserInfoEvent() {

    }

    public int getType() {
        return type;
    }

    public UpdateUserInfoEvent(int type) {
        this.type = type;
    }
}
