/*
 * Carries one int type code set in the constructor, read through getType.
 */
package com.yz.live.livecp.event;

public class UseBarragePropEvent {

    public UseBarragePropEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int type; // 0 普通弹幕 1 彩色弹幕
}
